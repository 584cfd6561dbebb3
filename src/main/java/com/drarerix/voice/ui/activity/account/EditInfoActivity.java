/*
 * Shows the signed-in user's profile as editable rows under a header that holds the avatar and its
 * review state, and saves each change to the server. On every resume two requests run in parallel:
 * getEditorInfo fills editorData, and getBindingState fills the two binding flags. Either may
 * finish first, so each one redraws using whatever the other has already stored. Edits come back
 * as EditInfoCallBackEvent, are saved one field at a time through editUser, and then the profile
 * is fetched again. A new avatar goes through the album, then cropping (or a size check for GIFs),
 * optional compression, an STS token, an OSS upload on a worker pool, and finally editUser with
 * the object path.
 */
package com.drarerix.voice.ui.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.common.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.EditInfoAdapter;
import com.drarerix.voice.data.BindingState;
import com.drarerix.voice.data.EditInfoData;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.mine.UserEditorData;
import com.drarerix.voice.data.mine.UserLabelData;
import com.drarerix.voice.enums.EnumInfo;
import com.drarerix.voice.event.EditInfoCallBackEvent;
import com.drarerix.voice.event.QQLoginEvent;
import com.drarerix.voice.event.UserInfoChangeEvent;
import com.drarerix.voice.event.UserInfoEvent;
import com.drarerix.voice.event.WXLoginEvent;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.listener.QQLoginListener;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.recycleview.RCWrapperAdapter;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ColorUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.BitmapUtil;
import com.drarerix.voice.util.image.GlideImageLoader;
import com.drarerix.voice.util.share.TencentHelper;
import com.drarerix.voice.view.expandabletextview.util.FileNameGenerator;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ScreenUtils;
import aldevel.appbase.util.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Layout2(layoutId = R.layout.activity_edit_info)
public class EditInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by EditInfoActivity_ViewBinding from the inflated layout, and set back to null when it
     * unbinds.
     */
    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Wraps adapter so that headView is shown above the field rows, while adapter keeps its own
     * positions starting at 0.
     */
    private RCWrapperAdapter wrapperAdapter;
    private EditInfoAdapter adapter;
    private View headView;
    private ShapeableImageView avatarView;
    private ShapeableImageView shadowView;
    ArrayList<Photo> photos = new ArrayList<>();
    ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Computed once, and used as the target size both for the remote icon and for the local file
     * shown after an upload.
     */
    private int avatarSize = DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 475f);
    /**
     * Stays null until the first showUserData response passes check(). Until then onClick ignores
     * avatar taps and getBindingState only stores its flags.
     */
    private UserEditorData editorData;
    /**
     * Set by any successful field save. releaseData reads it to decide whether to post
     * UserInfoChangeEvent.
     */
    private boolean dataChanged = false;
    /**
     * A value of 1 shows the account as bound; 0 and any other value show it as unbound. Both
     * start at 0 and are set by getBindingState or by a successful bindThirdParty.
     */
    public int wxBindingState, qqBindingState;

    private TextView stateText;

    /**
     * initRecycler must run first, because it inflates headView and assigns avatarView.
     * setListeners would otherwise call setOnClickListener on a null field.
     */
    @Override
    protected void initViews() {
        initRecycler();
        setListeners();
    }

    /**
     * Both requests run each time the screen returns, for example after the crop screen or an edit
     * page closes. The rows and the review overlay then match the server again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBindingState();
        getEditorInfo();
    }

    private void initRecycler() {
        // Inflated with no parent because the wrapper adapter attaches it as a header row, not
        // this call.
        headView = LayoutInflater.from(activityContext).inflate(R.layout.edit_info_head, null);
        avatarView = headView.findViewById(R.id.siv_user_avatar);
        shadowView = headView.findViewById(R.id.iv_shadow);
        stateText = headView.findViewById(R.id.tv_state);

        mRecycler.setLayoutManager(new LinearLayoutManager(activityContext));
        adapter = new EditInfoAdapter(activityContext);
        wrapperAdapter = new RCWrapperAdapter(adapter);
        wrapperAdapter.addHeaderView(headView);
        mRecycler.setAdapter(wrapperAdapter);
    }

    /**
     * When the response fails check(), editorData, the rows and the header overlay all keep their
     * previous contents.
     */
    private void getEditorInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        httpApi.showUserData(gson.toJson(map), responseData -> {
            if (responseData.check()) {
                editorData = responseData.data;
                showEditorInfo(editorData);
                // States 0 and 2 show the overlay and label. Any other state hides them.
                if (editorData.userIconState == 0) {
                    stateText.setText("审核中");
                    shadowView.setVisibility(View.VISIBLE);
                    stateText.setVisibility(View.VISIBLE);
                } else if (editorData.userIconState == 2) {
                    stateText.setText("未通过");
                    shadowView.setVisibility(View.VISIBLE);
                    stateText.setVisibility(View.VISIBLE);
                } else {
                    shadowView.setVisibility(View.GONE);
                    stateText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * If this arrives before the profile, only the two flags are stored, and the later
     * showEditorInfo call in getEditorInfo reads them.
     */
    private void getBindingState() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        httpApi.getBindingState(gson.toJson(map), responseData -> {
            if (responseData.success()) {
                wxBindingState = responseData.data.wxBindingState;
                qqBindingState = responseData.data.qqBindingState;
                if (editorData != null) {
                    showEditorInfo(editorData);
                }
            }
        });
    }

    /**
     * Rebuilds the whole row list on every call. Row order sets adapter positions from 0
     * (nickname) to 7 (QQ), and onEditCallBack uses event.code as a position in this same order.
     */
    private void showEditorInfo(UserEditorData data) {
        // A null or negative age gives empty text, so the hint shows instead; for example, 25
        // gives "25岁".
        String age = (data.age != null && data.age.intValue() > -1) ? data.age + "岁" : "";

        // An empty icon skips loading, so the view keeps its current image.
        if (!TextUtils.isEmpty(data.userIcon)) {
            ImageLoadUtils.loadRoundedImage(avatarView, data.userIcon, avatarSize, R.drawable.default_avatar_bg);
        }

        List<EditInfoData> list = new ArrayList<>();
        list.add(new EditInfoData("昵称", data.nickName, "设置您的昵称", EnumInfo.NICKNAME));
        // The count comes from the list size, for example 3 images give "(3/5)". A null list gives
        // "(0/5)" and no album JSON, so the album page starts empty.
        EditInfoData imageData = new EditInfoData("上传形象照（最多传5张）",
                data.lifeImages == null ? "(0/5)" : "(" + data.lifeImages.size() + "/5)",
                "（0/5）", data.lifeImages == null ? null : gson.toJson(data.lifeImages), EnumInfo.IMAGE_PHOTO);
        list.add(imageData);
        list.add(new EditInfoData("年龄", age, "编辑您的年龄", EnumInfo.AGE));
        // A null or -1 sex gives empty text, 1 gives "男生", and any other value, such as 2, gives
        // "女生". saveField maps these labels back to "1" and "2".
        EditInfoData sexData = new EditInfoData(
                "性别",
                (data.userSex == null || data.userSex.intValue() == -1) ? "" : (data.userSex.intValue() == 1 ? "男生" : "女生"),
                "请选择你的性别",
                data.sexState,
                EnumInfo.SEX
        );
        list.add(sexData);
        list.add(new EditInfoData("个性签名", data.skillTextDesc, "设置您的个性签名", EnumInfo.SIGN));
        // A null labels value gives "0" both as the shown text and as the count. A value of 2
        // gives "(2/3)" and "2".
        EditInfoData tagData = new EditInfoData("标签选择",
                (data.labels == null ? "0" : "(" + data.labels + "/3)"), "请选择标签",
                (data.labels == null ? "0" : data.labels + ""), "",
                EnumInfo.LABEL);
        list.add(tagData);
        // The row value is the stored account string, and the hint text depends only on the
        // binding flag.
        list.add(new EditInfoData("微信", data.wx, wxBindingState == 1 ? "已绑定" : "未绑定", EnumInfo.WX));
        list.add(new EditInfoData("QQ", data.qq, qqBindingState == 1 ? "已绑定" : "未绑定", EnumInfo.QQ));
        adapter.setData(list);
    }

    private void setListeners() {
        mBackView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    /**
     * An empty value stops here and nothing is saved. Every code except 3 first refreshes that row
     * with a payload, and the whole list is rebuilt again once the save succeeds and getEditorInfo
     * returns.
     */
    @Event(runOn = ThreadType.MAIN)
    void onEditCallBack(EditInfoCallBackEvent event) {
        if (TextUtils.isEmpty(event.value)) {
            return;
        }
        if (event.code != 3) {
            adapter.notifyItemChanged(event.code, 1);
        }
        saveField(event.infoType, event.value);
    }

    /**
     * Sends exactly one field plus userId. An infoType that matches no branch sends userId alone,
     * so the request changes nothing named here.
     */
    private void saveField(EnumInfo infoType, String value) {
        Map<String, Object> map = new HashMap<>();
        if (EnumInfo.NICKNAME.equals(infoType)) {
            map.put("nickName", value);
        } else if (EnumInfo.AGE.equals(infoType)) {
            map.put("age", value);
        } else if (EnumInfo.SEX.equals(infoType)) {
            // Any value other than "男生" is sent as "2".
            map.put("userSex", value.equals("男生") ? "1" : "2");
        } else if (EnumInfo.SIGN.equals(infoType)) {
            map.put("skillTextDesc", value);
        } else if (EnumInfo.LABEL.equals(infoType)) {
            // For labels, value is a JSON array of UserLabelData, and only each userLabelId is
            // sent. For example, two selected labels become a two-element list of their ids.
            List<UserLabelData> list = gson.fromJson(value, new TypeToken<List<UserLabelData>>() {
            }.getType());
            List<Object> labels = new ArrayList<>();
            for (UserLabelData item : list) {
                labels.add(item.userLabelId);
            }
            map.put("userLabels", labels);
        } else if (EnumInfo.WX.equals(infoType)) {
            map.put("wx", value);
        } else if (EnumInfo.QQ.equals(infoType)) {
            map.put("qq", value);
        }
        map.put("userId", UserManager.getUserId());

        // On success the local UserManager copy is updated and the profile is fetched again, which
        // redraws the rows and the review overlay. On failure only the server message is shown,
        // and the rows change only when the next fetch runs.
        httpApi.editUser(gson.toJson(map), responseData -> {
            if (responseData.success()) {
                dataChanged = true;
                UserManager.updateField(infoType, value);
                getEditorInfo();
                // EmUtils.setLocalData runs only for avatar or nickname changes.
                if (EnumInfo.AVATAR.equals(infoType) || EnumInfo.NICKNAME.equals(infoType)) {
                    EmUtils.setLocalData();
                }
                eventBus.post(new UserInfoEvent());
            } else {
                ToastUtils.showShort(responseData.msg);
            }
        });
    }

    /**
     * Opens the EasyPhotos album with the chained settings, and only the first returned photo is
     * used. Any exception is printed and swallowed, so the screen stays as it was.
     */
    private void pickAvatar() {
        try {
            EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance())
                    .setFileProviderAuthority("com.loyo.voice.fileProvider").a(1)
                    .c(true).d(false)
                    .b(false)
                    .e(false)
                    .start(new SelectCallback() {
                        @Override
                        public void onCancel() {
                            LogUtil.d("EditInfoActivity", "onCancel");
                        }

                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                            // A null or empty result does nothing.
                            if (resultPhotos == null || resultPhotos.size() < 1) {
                                return;
                            }
                            // GIFs are uploaded without cropping, so their size is limited
                            if (TextUtils.equals("image/gif", resultPhotos.get(0).type)) {
                                // A GIF above this byte count is rejected with a toast. A smaller
                                // one is uploaded straight from its path with isCrop false, so
                                // compression is skipped.
                                if (resultPhotos.get(0).size > 522240L) {
                                    ToastUtils.showShort("请上传小于500KB的头像哦~");
                                    return;
                                }
                                uploadImage(resultPhotos.get(0).path, false);
                            } else {
                                // Every other type is cropped first, and the upload then continues
                                // from onActivityResult.
                                cropAvatar(resultPhotos.get(0).uri);
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the crop output across the trip to the crop screen, because the result comes back only
     * through onActivityResult, which reads this path.
     */
    private File cropFile;

    private void cropAvatar(Uri uri) {
        try {
            // Each crop writes to a newly generated PNG name under the image directory.
            UCrop uCrop = UCrop.of(uri, Uri.fromFile(cropFile = new File(BitmapUtil.getImageDir() + "Crop_"
                    + FileNameGenerator.generate().concat(".png"))));
            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);
            options.setToolbarColor(ColorUtils.getColorById(R.color.color_835FEC));
            options.setStatusBarColor(ColorUtils.getColorById(R.color.color_835FEC));
            // The result is square and at most the screen width on each side.
            uCrop.withAspectRatio(1, 1);
            uCrop.withMaxResultSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
            uCrop.withOptions(options);
            uCrop.start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An unrecognized extension is rejected before the loading dialog opens. Each failure branch
     * after that dismisses the dialog itself, and a successful path leaves it open until
     * saveAvatarUrl or showUploadFailure closes it.
     */
    private void uploadImage(String path, boolean isCrop) {
        try {
            String ext = MediaOssUtils.getImageExtensionOrEmpty(path);
            if (TextUtils.isEmpty(ext)) {
                ToastUtils.showShort("上传的图片格式不支持，请重新上传");
                return;
            }
            LoadingHelper.show(this);
            String dataJson = "{\"imageType\":\"h\"}";
            // Fetches temporary OSS credentials for this upload, and the request JSON is the same
            // on every call.
            httpApi.getOssStsToken(dataJson, responseData -> {
                if (responseData.check()) {
                    if (responseData.data != null) {
                        OssData ossData = responseData.data;
                        if (isCrop) {
                            // Cropped images go through Luban, which leaves files of 100 KB or
                            // less uncompressed. Its onSuccess builds the object key from the
                            // returned file's path.
                            Luban.with(this)
                                    .load(path)
                                    .ignoreBy(100)
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            String filename = MediaOssUtils.buildMediaObjectKey(file.getAbsolutePath());
                                            Log.e("ALBUM", "filename: " + filename);
                                            uploadInBackground(ossData, path, filename);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            LoadingHelper.dismiss();
                                            ToastUtils.showShort("压缩失败");
                                        }
                                    }).launch();
                        } else {
                            String filename = MediaOssUtils.buildMediaObjectKey(path);
                            Log.e("ALBUM", "filename: " + filename);
                            uploadInBackground(ossData, path, filename);
                        }
                    } else {
                        LoadingHelper.dismiss();
                        ToastUtils.showShort("获取oss信息异常");
                    }
                } else {
                    LoadingHelper.dismiss();
                    ToastUtils.showShort(responseData.msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the upload to the compute pool so it runs off the calling thread. An exception while
     * submitting is only printed.
     */
    private void uploadInBackground(OssData ossData, String path, String filename) {
        try {
            Runnable runnable = () -> {
                uploadToOss(ossData, filename, path);
            };
            ThreadPools.getComputePool().execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the endpoint and bucket from ossData, the generated key, the local path and the three
     * STS credential values.
     */
    private void uploadToOss(OssData ossData, String filename, String path) {
        OssUploader.uploadFile(
                ossData.aliyunBucketUrl,
                ossData.bucket,
                filename,
                path,
                ossData.aliyunSTSToken.accessKeyId,
                ossData.aliyunSTSToken.accessKeySecret,
                ossData.aliyunSTSToken.securityToken,
                new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The stored icon URL is File.separator followed by request.getObjectKey().
                        String url = File.separator + request.getObjectKey();
                        saveAvatarUrl(path, url);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Moves to the UI thread before showing the toast and dismissing the
                        // loading dialog.
                        runOnUiThread(EditInfoActivity::showUploadFailure);
                    }
                }
        );
    }

    /**
     * Static because it only uses static helpers, which is what lets the method reference above
     * work without an instance.
     */
    private static void showUploadFailure() {
        ToastUtils.showShort("上传失败");
        LoadingHelper.dismiss();
    }

    /**
     * On success the local file is shown at once instead of fetching the profile again, so the
     * review overlay keeps its old state until the next getEditorInfo. The loading dialog is
     * dismissed in both branches.
     */
    private void saveAvatarUrl(String path, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("userIcon", url);
        map.put("userId", UserManager.getUserId());

        httpApi.editUser(gson.toJson(map), responseData -> {
            if (responseData.success()) {
                ToastUtils.showShort("头像已提交");
                ImageLoadUtils.loadRoundedImage(avatarView, path, avatarSize, R.mipmap.default_head_circular);
            } else {
                ToastUtils.showShort(responseData.msg);
            }
            LoadingHelper.dismiss();
        });
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {
        // Posts only if at least one field save succeeded while this screen was open. Avatar saves
        // do not set the flag.
        if (dataChanged) {
            eventBus.post(new UserInfoChangeEvent());
        }
    }

    /**
     * Fast repeat clicks are dropped. Back always works, but the avatar needs editorData to be
     * loaded first.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        if (v == mBackView) {
            finish();
            return;
        }
        if (editorData == null) {
            return;
        }
        if (v == avatarView) {
            pickAvatar();
        }
    }

    /**
     * Filled by the login events just before bindThirdParty reads them.
     */
    private String wxCode, qqToken, qqOpenId;

    @Event(runOn = ThreadType.MAIN)
    void wxLogin(WXLoginEvent event) {
        if (event != null) {
            wxCode = event.code;
            bindThirdParty(1);
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void qqLogin(QQLoginEvent event) {
        if (event != null) {
            qqOpenId = event.openId;
            qqToken = event.token;
            bindThirdParty(2);
        }
    }

    /**
     * Type 1 sends code, and type 2 sends openId and qqToken. On success only the matching local
     * flag is set to 1, and the rows are redrawn from the stored editorData.
     */
    private void bindThirdParty(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("bindType", type);
        if (type == 1) {
            map.put("code", wxCode);
        }
        if (type == 2) {
            map.put("openId", qqOpenId);
            map.put("qqToken", qqToken);
        }
        map.put("userId", UserManager.getUserId());
        httpApi.bindThirdParty(gson.toJson(map), responseData -> {
            if (responseData.success()) {
                if (type == 1) {
                    wxBindingState = 1;
                } else {
                    qqBindingState = 1;
                }
                showEditorInfo(editorData);
            } else {
                ToastUtils.showShort(responseData.msg);
            }
        });
    }

    /**
     * A successful QQ login result goes to the Tencent SDK with a new QQLoginListener. A
     * successful crop uploads cropFile with isCrop true, so it is compressed first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11101: QQ login request code
        if (requestCode == 11101 && resultCode == RESULT_OK) {
            TencentHelper.getTencent().handleLoginData(data, new QQLoginListener());
        }
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            uploadImage(cropFile.getPath(), true);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    protected String getPageName() {
        return "EditInfoActivity";
    }
}
