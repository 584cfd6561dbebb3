/*
 * Collects a user's gender, nickname and optional avatar and saves them to the account. On start
 * loadData fetches the user record to prefill nickname and avatar and to remember the loaded
 * nickname; choosing a gender and entering a nickname enables submit. Picking a photo fetches an
 * OSS STS token, compresses the image with Luban, uploads it on a worker thread and stores the
 * resulting path in uploadedIconPath. Submitting sends the edit, clears isFirst and calls loadData
 * again, whose second branch copies the saved fields into UserManager and moves to the main
 * screen.
 */
package com.drarerix.voice.ui.activity.account;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.android.material.imageview.ShapeableImageView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.mine.UserEditorData;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.event.LoginEvent;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.login.LoginActivity;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.image.GlideImageLoader;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Layout2(layoutId = R.layout.activity_set_info)
public class SetInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.tv_submit)
    RoundTextView tvSubmit;
    @BindView(R.id.rl_boy)
    RelativeLayout rlBoy;
    @BindView(R.id.rl_girl)
    RelativeLayout rlGirl;
    private String source;//来源
    /**
     * -1 until a gender is chosen; the boy row sets 1 and the girl row 2, and submit stays
     * disabled while it is -1.
     */
    private int sex = -1;
    /**
     * Server path of the avatar, set from the OSS object key when an upload succeeds; null
     * otherwise, and sent as userIcon either way.
     */
    private String uploadedIconPath;
    /**
     * True until a submit succeeds; loadData uses it to choose between prefilling the form and
     * finishing the flow.
     */
    private boolean isFirst = true;//是否首次加载信息
    /**
     * Nickname returned by the first load, compared in submitInfo to decide whether nickName is
     * sent.
     */
    String originalNickName;
    /**
     * 100 dp converted to pixels, the size used for both the prefilled and the picked avatar.
     */
    private int avatarSize = DensityUtil2.dp2px(100);

    @Override
    protected boolean isFullScreen() {
        return false;
    }
    @Override
    protected void releaseData() {
    }
    @Override
    protected String getPageName() {
        return null;
    }
    @Override
    protected void initViews() {
        // Recorded as the parent page in the tracking event.
        source =  getIntent().getStringExtra("source");
        rlBoy.setOnClickListener(v -> {
            rlBoy.setBackgroundResource(R.drawable.set_sex_selected_bg);
            rlGirl.setBackgroundResource(R.drawable.set_sex_bg);
            sex = 1;
            checkButtonStatus();
        });

        rlGirl.setOnClickListener(v -> {
            rlBoy.setBackgroundResource(R.drawable.set_sex_bg);
            rlGirl.setBackgroundResource(R.drawable.set_sex_selected_bg);
            sex = 2;
            checkButtonStatus();
        });
        sivUserAvatar.setOnClickListener(v -> selectAvatar());
        tvSubmit.setOnClickListener(v -> {
            if (ClickUtils.isViewFastClick(v))
                return;
            submitInfo();
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the prefill setText in loadData, so the button
                // reflects a loaded nickname.
                checkButtonStatus();
            }
        });
        ivBack.setOnClickListener(v -> onBackPressed());
        // isFirst is still true here, so this first response only fills the form.
        loadData();
    }

    private void checkButtonStatus() {
        // Enabled only with a gender chosen and a non-empty nickname; whitespace alone counts as
        // content.
        if (sex != -1 && contentEdit.getText().toString().length() > 0) {
            updateButtonStyle(true);
        } else {
            updateButtonStyle(false);
        }
    }

    /**
     * Enabled uses a two-colour gradient and disabled a flat grey; apply pushes the colours and
     * orientation to the view.
     */
    private void updateButtonStyle(boolean enabled) {
        RoundHelper helper = tvSubmit.getHelper();
        if (enabled) {
            tvSubmit.setEnabled(true);
            tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.white));
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_E997FF));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_B972FF));
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_E9E9E9));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_E9E9E9));
        }
        helper.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        helper.apply();
    }

    private void selectAvatar() {
        try {
            EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance())
                    .setFileProviderAuthority("com.loyo.voice.fileProvider")
                    .a(1)
                    .d(false)
                    .b(false)
                    .e(false)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginalImage) {
                            // Only the first selected photo is used: its local path is shown in
                            // the avatar at once while requestToken starts the upload
                            // asynchronously.
                            if (resultPhotos != null && resultPhotos.size() >= 1) {
                                //弹窗显示正在上传
                                requestToken(resultPhotos.get(0).path);
                                //加载图片
                                ImageLoadUtils.loadRoundedImage(sivUserAvatar ,resultPhotos.get(0).path, avatarSize, R.drawable.default_avatar_bg);
                            }
                        }

                        @Override
                        public void onCancel() {
                            LogUtil.d(className, "onCancel");
                        }
                    });
        } catch (Exception e) {
            // Errors while building or starting the picker are printed and the tap does nothing
            // further.
            e.printStackTrace();
        }
    }

    //获取阿里云服务发放的 Token
    private void requestToken(String localPath) {
        try {
            // The loading indicator shown here is dismissed by each failure branch of
            // compressAndUploadOss and by both upload callbacks.
            LoadingHelper.show(this);
            String json = "{\"imageType\":\"h\"}";
            // The token response is handed straight to compressAndUploadOss, which does its own
            // success and null checks.
            httpApi.getOssStsToken(json, (DataResponseListener<OssData>) data -> compressAndUploadOss(localPath, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void compressAndUploadOss(String localPath, ResponseData<OssData> data) {
        if (data.check()) {
            if (data.data != null) {
                OssData ossData = data.data;
                // ignoreBy(100) tells Luban to leave images below 100 KB uncompressed; the
                // listener then receives the file used to name the upload.
                Luban.with(this)
                        .load(localPath)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The object key is built from the compressed file's absolute
                                // path; uploadFile receives that key together with the album path.
                                String localFile = file.getAbsolutePath();
                                String filename = MediaOssUtils.buildMediaObjectKey(localFile);
                                Log.e("ALBUM", "filename: " + filename);
                                uploadFile(ossData, localPath, filename);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingHelper.dismiss();
                                ToastUtils.showShort("压缩失败");
                            }
                        }).launch();
            } else {
                LoadingHelper.dismiss();
                ToastUtils.showShort("获取oss信息异常");
            }
        } else{
            LoadingHelper.dismiss();
            ToastUtils.showShort(data.msg);
        }
    }

    private void uploadFile(OssData ossData, String localPath, String filename) {
        try {
            // The upload runs on the compute pool so network I/O stays off the UI thread.
            Runnable runnable = () -> {
                performOssUpload(ossData, filename, localPath);
            };
            ThreadPools.getComputePool().execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void performOssUpload(OssData ossData, String filename, String localPath) {
        OssUploader.uploadFile(
                ossData.aliyunBucketUrl,
                ossData.bucket,
                filename,
                localPath,
                ossData.aliyunSTSToken.accessKeyId,
                ossData.aliyunSTSToken.accessKeySecret,
                ossData.aliyunSTSToken.securityToken,
                new OssTransferCallback(){
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The object key is prefixed with File.separator, so a key like
                        // "dir/a.jpg" is stored as "/dir/a.jpg"; UI work is posted with
                        // runOnUiThread so it runs on the main thread whichever thread delivers
                        // the callback.
                        uploadedIconPath = File.separator + request.getObjectKey();
                        runOnUiThread(() -> {
                            // 更新ui
                            hideLoading();
                        });

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        runOnUiThread(() -> {
                            // 更新ui
                            showUploadFailure();
                        });
                    }
                });
    }

    private void showUploadFailure() {
        ToastUtils.showShort("上传失败");
        LoadingHelper.dismiss();
    }

    private void hideLoading() {
        LoadingHelper.dismiss();
    }

    private void submitInfo(){
        Map<String,Object> jsonMap = new HashMap<>();
        // nickName is sent when no name was loaded or the text differs from the loaded name.
        if(originalNickName == null || !originalNickName.equals(contentEdit.getText().toString())){
            jsonMap.put("nickName",contentEdit.getText().toString());
        }
        jsonMap.put("userSex", sex);
        // Null when no avatar upload has succeeded.
        jsonMap.put("userIcon",uploadedIconPath);
        jsonMap.put("userId",UserManager.getUserId());
        httpApi.editUser(gson2.toJson(jsonMap),data -> {
             if(data.success()){
                 // Clearing isFirst before reloading makes loadData take its finishing branch.
                 isFirst = false;
                 loadData();
             }else{
                 ToastUtils.showShort(data.msg);
             }
        });
    }
    private void loadData(){
        try {
            Map<String,Object> jsonMap = new HashMap<>();
            jsonMap.put("userId",UserManager.getUserId());
            httpApi.showUserData(gson2.toJson(jsonMap), data -> {
                if(data.check()) {
                    // Tracked on each successful load, both the initial one and the reload after
                    // submit.
                    trackInfoEvent();
                    UserEditorData userEditorData = data.data;
                    // First load: prefill only, with a null nickname shown as empty text.
                    if (isFirst == true){
                        originalNickName = userEditorData.nickName;
                        ImageLoadUtils.loadRoundedImage(sivUserAvatar ,userEditorData.userIcon,  avatarSize, R.drawable.default_avatar_bg);
                        contentEdit.setText(userEditorData.nickName != null ? userEditorData.nickName : "");
                    }
                    else{
                        // After submit: gender is always synced, the icon and nickname only when
                        // their state is 1, then EmUtils login and local data refresh run before
                        // the main screen opens and the login screens close.
                        UserManager.setUserSex(userEditorData.userSex);
                        if(userEditorData.userIconState == 1) {
                            UserManager.setUserIcon(userEditorData.userIcon);
                        }
                        if(userEditorData.nickNameState == 1){
                            UserManager.setNickName(userEditorData.nickName);
                        }
                        EmUtils.login();
                        EmUtils.setLocalData();//刷新本地用户数据
                        activityRouter.openMain().open(activityContext);
                        GlobalApplication.finishActivity(LoginActivity.class);
                        eventBus.post(new LoginEvent());
                        finish();
                    }
                }else {
                    // A failed reload after submit still opens the main screen; a failed first
                    // load changes nothing.
                    if(!isFirst){
                        activityRouter.openMain().open(activityContext);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; exitAppAction runs first, then this screen and any
        // MainActivity are finished.
        exitAppAction();
        finish();
        GlobalApplication.finishActivity(MainActivity.class);
    }
    /**
     * 资料设置页埋点
     */
    private void trackInfoEvent() {
        // Failures are caught and printed so tracking never breaks loading.
        try {
            BuryingPointEntity buryingPointEntity = BuryingPointUtils.createBaseEntity();
            buryingPointEntity.setEventCode("upd_info_firstpage");
            buryingPointEntity.setFromParentPage(source);
            buryingPointEntity.setFromCurrentPage(this.getClass().getSimpleName());
            BuryingPointUtils.save(buryingPointEntity);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
