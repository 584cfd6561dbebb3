/*
 * Lets the user write a moment of up to 200 displayed characters and attach either up to nine
 * pictures or one video, uploading each file to OSS before the moment itself is posted. Picked
 * pictures are compressed with Luban, uploaded with a shared STS token, and recorded in
 * metaRequests and publishData under a generated key. A video goes through frame capture,
 * compression, a cover upload and a video upload, each step started from the callback of the step
 * before. The publish button is enabled only while there is trimmed text or at least one uploaded
 * entry. Publishing sends the text, the metadata of every entry in insertion order and the user id
 * as JSON.
 */
package com.drarerix.voice.ui.activity.moment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.moment.PublishMomentAdapter;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.PublishMomentData;
import com.drarerix.voice.data.request.MomentMetaData;
import com.drarerix.voice.data.request.MomentMetaRequest;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.BitmapUtil;
import com.drarerix.voice.util.image.GlideImageLoader;
import com.drarerix.voice.view.roundview.RoundFrameLayout;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.vincent.videocompressor.h;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen for composing a moment; the layout comes from the annotation, and the bound views are
 * injected before initViews runs.
 */
@Layout2(layoutId = R.layout.activity_publish_moment)
public class PublishMomentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_moment_content)
    EditText etMomentContent;

    @BindView(R.id.tv_content_length)
    TextView tvContentLength;

    @BindView(R.id.rcv_publish_moment)
    RecyclerView rcvPublishMoment;

    @BindView(R.id.iv_moment_picture)
    ImageView ivMomentPicture;

    @BindView(R.id.iv_moment_video)
    ImageView ivMomentVideo;

    @BindView(R.id.ll_moment_selector)
    LinearLayout llMomentSelector;

    @BindView(R.id.cl_moment_video)
    ConstraintLayout clMomentVideo;

    @BindView(R.id.iv_moment_video_del)
    ImageView ivVideoDelete;

    @BindView(R.id.iv_video)
    ImageView ivVideo;

    @BindView(R.id.tv_publish)
    RoundTextView tvPublish;

    @BindView(R.id.fl_picture_video)
    RoundFrameLayout flPictureVideo;

    /**
     * Adapter for the picture grid; its list is always rebuilt from publishData plus an optional
     * trailing add tile, so adapter positions match publishData indexes.
     */
    private PublishMomentAdapter momentAdapter;

    /**
     * Local thumbnails of uploaded pictures, each paired with the key of its entry in metaRequests
     * so a delete can remove both.
     */
    private List<PublishMomentData> publishData = new ArrayList<>();

    /**
     * Upload metadata keyed by generated keys; the LinkedHashMap keeps insertion order, which is
     * the order uploads finished, and that order is what gets posted.
     */
    private LinkedHashMap<String, MomentMetaRequest> metaRequests = new LinkedHashMap<>();

    /**
     * Key of the most recent video entry, kept so the video delete button can remove exactly that
     * entry.
     */
    private String currentMomentKey;

    private String selectedVideoPath;
    private String videoPath;

    /**
     * Number of pictures expected to end up in metaRequests; raised when a batch is picked and
     * lowered on every compression or upload failure.
     */
    private int selectedCount;

    /**
     * Set once the compressor callback a(float) reports a positive value; decides whether the
     * compressed file or the source video is uploaded.
     */
    private boolean videoCompressed = false;

    /**
     * Tells BaseActivity not to use full-screen mode for this page.
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {

        // 默认显示选择入口，隐藏图片列表
        switchSelectorMode(true);

        // Starts disabled because there is neither text nor an upload yet; refreshPublishState
        // takes over after the first edit or upload.
        tvPublish.setEnabled(false);

        releaseResources();

        setupListeners();
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected String getPageName() {
        // No page name is reported for this screen.
        return null;
    }

    /**
     * Despite its name this only sets up the picture grid: four columns and an adapter that starts
     * with no items.
     */
    private void releaseResources() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PublishMomentActivity.this, 4);
        rcvPublishMoment.setLayoutManager(gridLayoutManager);
        momentAdapter = new PublishMomentAdapter(null);
        rcvPublishMoment.setAdapter(momentAdapter);
    }

    private void setupListeners() {

        ivBack.setOnClickListener(this::onBackClick);

        // Only afterTextChanged does work; the counter and the publish button follow every edit.
        etMomentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is set only while the length is at most 200, e.g. 57 characters
                // shows "57/200"; the button state is refreshed for any length.
                if (s.length() >= 0 && s.length() <= 200) {
                    tvContentLength.setText(String.valueOf(s.length()) + "/" + "200");
                }
                refreshPublishState();
            }
        });

        // Child clicks are registered for the add tile, the thumbnail and the delete icon, but
        // onItemChildClick acts only on delete and add.
        momentAdapter.addChildClickViewIds(new int[] {R.id.siv_publish_moment_add, R.id.siv_publish_moment, R.id.iv_moment_del});
        momentAdapter.setOnItemChildClickListener(this::onItemChildClick);

        ivMomentPicture.setOnClickListener(this::onPictureClick);

        ivMomentVideo.setOnClickListener(this::onVideoClick);

        ivVideoDelete.setOnClickListener(this::onRetryClicked);

        // The publish button is wired to initStateManager, which posts the moment.
        tvPublish.setOnClickListener(this::initStateManager);

        // Tapping the video thumbnail opens the full-screen player on the selected source path.
        ivVideo.setOnClickListener(this::wrapWithStatusBar);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Handles grid child clicks; position indexes both the adapter list and publishData because
     * the adapter list is publishData with the add tile appended.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (view.getId() == R.id.iv_moment_del) {

            selectedCount--;

            // The key is read from the adapter item before publishData is changed and the list
            // rebuilt, since afterwards the position may point at another item.
            metaRequests.remove(momentAdapter.getData().get(position).getKeyimage());

            publishData.remove(position);

            // Rebuilding through withAddButton brings back the add tile if the count drops below
            // nine.
            momentAdapter.setList(withAddButton(publishData));

            refreshPublishState();

            // Size 1 means only the add tile is left, so the empty picker entry is shown again.
            if (momentAdapter.getData().size() <= 1) {
                switchSelectorMode(true);
            }

        } else if (view.getId() == R.id.siv_publish_moment_add) {
            openPicturePicker();
        }
    }

    private void onPictureClick(View view) {
        openPicturePicker();
    }

    private void onVideoClick(View view) {
        openVideoPicker();
    }

    /**
     * Despite its name this deletes the attached video: it drops the video's metadata entry,
     * re-evaluates the button and returns to the selector view.
     */
    private void onRetryClicked(View view) {

        // Removal uses currentMomentKey, which uploadCompressedVideo sets; if no video upload has
        // finished yet the key may be null and nothing matching is removed.
        if (metaRequests.size() > 0) {
            metaRequests.remove(currentMomentKey);
        }

        refreshPublishState();

        switchSelectorMode(true);
        clMomentVideo.setVisibility(View.GONE);
    }

    /**
     * Despite its name this posts the moment; the button stays disabled while the request is in
     * flight and is re-enabled when any response arrives.
     */
    private void initStateManager(View view) {

        // Repeated taps within ClickUtils' fast-click window are ignored so the same moment is not
        // posted twice.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        tvPublish.setEnabled(false);

        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("articleContent", etMomentContent.getText().toString().trim());

        // The image list key is added only when there is at least one upload, so a text-only
        // moment sends just content and userId.
        if (metaRequests.size() > 0) {
            stringMap.put("articleImageObj", toMetaDataList(metaRequests));
        }

        stringMap.put("userId", UserManager.getUserId());

        String body = gson2.toJson(stringMap);

        fileApi.saveMoment(body, data -> {

            // On success the toast is shown and the screen closes; otherwise the server message is
            // shown and the user can edit and retry.
            if (data.check()) {
                ToastUtils.showShort("发布成功");
                finish();
            } else {
                ToastUtils.showShort(data.msg);
            }
            tvPublish.setEnabled(true);
        });
    }

    private void wrapWithStatusBar(View view) {
        activityRouter.openFullScreenPlay(selectedVideoPath).start(this);
    }

    /**
     * Flattens each metadata request into the four fields the server expects, keeping the map's
     * insertion order.
     */
    private List<MomentMetaData> toMetaDataList (LinkedHashMap<String, MomentMetaRequest> metaRequests) {
        List<MomentMetaData> momentMetaData = new ArrayList<>();
        for (MomentMetaRequest momentMetaRequest : metaRequests.values()) {
            momentMetaData.add(new MomentMetaData(
                    momentMetaRequest.articleImageAliYunName,
                    momentMetaRequest.articleImageHigh,
                    momentMetaRequest.articleImageWide,
                    momentMetaRequest.articleVideoAliYunName
            ));
        }
        return momentMetaData;
    }

    /**
     * Builds the adapter list: a copy of every non-null entry, plus an add tile with an empty URL
     * while there are fewer than nine, e.g. four pictures give five items and nine give nine with
     * no add tile.
     */
    private List<PublishMomentData> withAddButton(List<PublishMomentData> current) {

        List<PublishMomentData> add = new ArrayList<>();

        for (PublishMomentData data : current) {
            if (data != null) {
                add.add(new PublishMomentData(data.getImageUrl(), data.getKeyimage()));
            }
        }

        if (add.size() < 9) {
            add.add(new PublishMomentData(""));
        }

        return add;
    }

    /**
     * Opens the album for pictures; 9 minus the number of uploaded entries is passed as the first
     * builder argument, e.g. 9 - 3 = 6.
     */
    private void openPicturePicker() {

        try {
            EasyPhotos.createAlbum(PublishMomentActivity.this, false, false, GlideImageLoader.getInstance())
                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                    .a(9 - metaRequests.size())
                    .d(false)
                    .b(false)
                    .e(false)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {

                            if (resultPhotos == null || resultPhotos.size() < 1) {
                                return;
                            }

                            // selectedCount is raised by the whole batch before any upload starts
                            // so finishPictureBatchIfDone waits for every picked file.
                            selectedCount += resultPhotos.size();

                            uploadPictures(resultPhotos);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the album for video; the chosen clip is shown and processed, and nothing happens on
     * cancel or an empty result.
     */
    private void openVideoPicker() {
        try {
            EasyPhotos.createAlbum(PublishMomentActivity.this, false, false, GlideImageLoader.getInstance())
                    .a()
                    .a(1)
                    .c(300)
                    .b(3)
                    .b(false)
                    .e(false)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {

                            if (resultPhotos == null || resultPhotos.size() < 1) {
                                return;
                            }

                            // The selector is hidden before the video panel is shown so both entry
                            // points cannot be used at once.
                            switchSelectorMode(false);
                            showSelectedVideo(resultPhotos);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One STS token is fetched for the whole batch, then each photo is compressed and uploaded on
     * its own; the loading dialog stays up until the batch completes.
     */
    private void uploadPictures(ArrayList<Photo> photos) {

        try {
            LoadingHelper.show(this);

            // The token callback must succeed and carry data before any compression starts; either
            // failure dismisses the loading dialog and shows a toast.
            fileApi.getOssStsToken("{\"imageType\":\"a\"}", pullData -> {

                if (pullData.check()) {

                    if (pullData.data != null) {

                        OssData data = pullData.data;

                        for (Photo photo : photos) {

                            //压缩图片
                            Luban.with(PublishMomentActivity.this)
                                    .load(photo.path)
                                    .ignoreBy(100)
                                    .setCompressListener(new OnCompressListener() {

                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File file) {

                                            // The OSS object name is derived from the compressed
                                            // file's path, not the original photo path.
                                            String ossPicturePath = MediaOssUtils.buildSquareImagePath(file.getAbsolutePath());

                                            uploadPicture(data, photo, file, ossPicturePath);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            LogUtil.d("MOMENT", "onError: " + e.getMessage());
                                            ToastUtils.showShort("压缩失败");
                                            // The counter is changed on the UI thread, where every
                                            // other change to it and to metaRequests in the
                                            // picture flow happens, so the batch check sees
                                            // consistent counts.
                                            runOnUiThread(() -> {
                                                selectedCount--;
                                                finishPictureBatchIfDone();
                                            });
                                        }
                                    }).launch();
                        }
                    } else {
                        LoadingHelper.dismiss();
                        ToastUtils.showShort("获取oss信息异常");
                    }
                } else {
                    LoadingHelper.dismiss();
                    ToastUtils.showShort(pullData.msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the video upload: shows the loading dialog and fetches a token for the cover
     * upload.
     */
    private void requestVideoToken(String videoCoverPicture, String videoPath) {

        try {

            LoadingHelper.show(this);

            fileApi.getOssStsToken("{\"imageType\":\"v\"}", data -> {
                uploadVideoWithToken(videoCoverPicture, videoPath, data);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the cover frame; only after it succeeds is a second token fetched for the video file
     * itself.
     */
    private void uploadVideoWithToken(String videoCoverPicture, String videoPath, ResponseData data) {

        if (data.check()) {

            if (data.data != null) {

                OssData ossData = (OssData) data.data;

                String ossCoverPicName = MediaOssUtils.buildSquareImagePath(videoCoverPicture);

                OssUploader.uploadFile(ossData.aliyunBucketUrl, ossData.bucket, ossCoverPicName, videoCoverPicture, ossData.aliyunSTSToken.accessKeyId, ossData.aliyunSTSToken.accessKeySecret, ossData.aliyunSTSToken.securityToken, new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The value from request.getObjectKey() is carried forward as videoCoverName and
                        // stored with the video entry.
                        requestCompressedVideoToken(request.getObjectKey(), videoPath);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        LogUtil.d("MOMENT", "clientException: " + clientException.getMessage());
                        runOnUiThread(() -> {
                            ToastUtils.showShort("上传失败");
                            LoadingHelper.dismiss();
                        });
                    }
                });
            } else {
                LoadingHelper.dismiss();
                ToastUtils.showShort("获取oss信息异常");
            }
        } else {
            LoadingHelper.dismiss();
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Fetches a fresh token before the video upload, reusing the cover's object key as
     * videoCoverName.
     */
    private void requestCompressedVideoToken(String videoCoverName, String videoPath) {

        try {

            fileApi.getOssStsToken("{\"imageType\":\"v\"}", data -> {
                uploadCompressedVideo(videoPath, videoCoverName, data);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the file at videoPath, which is the compressed output or the source clip as
     * compressVideo chose, and records it with the cover key and its dimensions.
     */
    private void uploadCompressedVideo(String videoPath, String videoCoverName, ResponseData data) {

        if (data.check()) {

            if (data.data != null) {

                OssData ossData = (OssData) data.data;

                String ossVideoName = MediaOssUtils.buildSquareVideoPath(videoPath);
                // Dimensions are read from the file that is uploaded, so a compressed clip reports
                // its compressed size.
                int width = MediaOssUtils.getVideoWidth(videoPath);
                int height = MediaOssUtils.getVideoHeight(videoPath);

                OssUploader.uploadFile(ossData.aliyunBucketUrl, ossData.bucket, ossVideoName, videoPath, ossData.aliyunSTSToken.accessKeyId, ossData.aliyunSTSToken.accessKeySecret, ossData.aliyunSTSToken.securityToken, new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        // Unlike picture keys, this key is not checked for collisions; it is also
                        // saved so the delete button can remove this entry.
                        currentMomentKey = System.currentTimeMillis() + "sweet";

                        metaRequests.put(currentMomentKey, new MomentMetaRequest(videoCoverName, height, width, request.getObjectKey(), currentMomentKey));

                        runOnUiThread(() -> {
                            LoadingHelper.dismiss();
                            // Refreshing enables publishing now that an uploaded entry exists.
                            refreshPublishState();
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        LogUtil.d("MOMENT", "ClientException: " + clientException.getMessage());
                        runOnUiThread(() -> {
                            ToastUtils.showShort("上传失败");
                            LoadingHelper.dismiss();
                        });
                    }
                });
            } else {
                LoadingHelper.dismiss();
                ToastUtils.showShort("获取oss信息异常");
            }
        } else {
            LoadingHelper.dismiss();
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Uploads one compressed picture; on success its metadata and thumbnail are recorded, on
     * failure the batch expects one fewer file.
     */
    private void uploadPicture(OssData ossData, Photo photo, File compressed, String ossPicturePath) {

        try {
            OssUploader.uploadFile(ossData.aliyunBucketUrl, ossData.bucket, ossPicturePath, compressed.getAbsolutePath(), ossData.aliyunSTSToken.accessKeyId, ossData.aliyunSTSToken.accessKeySecret, ossData.aliyunSTSToken.securityToken, new OssTransferCallback() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    // inJustDecodeBounds reads only the size without allocating pixels; it uses
                    // the original photo path, so the stored width and height are those of the
                    // uncompressed picture.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photo.path, options);

                    int width = options.outWidth;
                    int height = options.outHeight;

                    runOnUiThread(() -> {

                        // Keys are made unique by bumping the millisecond value, e.g. two uploads
                        // finishing at 1000 get "1000sweet" and "1001sweet"; this runs on the UI
                        // thread so the check and the put cannot interleave.
                        long millis = System.currentTimeMillis();
                        while (metaRequests.containsKey(millis + "sweet")) {
                            millis++;
                        }
                        String timeKey = millis + "sweet";

                        metaRequests.put(timeKey, new MomentMetaRequest(request.getObjectKey(), height, width, timeKey));

                        // The thumbnail shows the original local file and carries the same key so
                        // a delete removes both records.
                        publishData.add(new PublishMomentData(photo.path, timeKey));

                        // 所有选中的图片都上传完成后再刷新列表
                        finishPictureBatchIfDone();
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    runOnUiThread(() -> {
                        ToastUtils.showShort("上传失败");
                        // The dialog is dismissed here at once; finishPictureBatchIfDone dismisses
                        // it again when the batch count is reached.
                        LoadingHelper.dismiss();
                        selectedCount--;
                        finishPictureBatchIfDone();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes a batch when every expected picture has an entry, e.g. three picked with one
     * failed compression gives selectedCount 2, so the grid refreshes after the second successful
     * upload.
     */
    private void finishPictureBatchIfDone() {
        if (selectedCount == metaRequests.size()) {
            // An empty publishData after the batch, such as when all uploads failed, brings the
            // selector back instead of an empty grid.
            switchSelectorMode(publishData.isEmpty());
            momentAdapter.setList(withAddButton(publishData));
            LoadingHelper.dismiss();
            refreshPublishState();
        }
    }

    /**
     * true shows the picker entry at 183 dp and hides the grid; false shows the grid at 265 dp;
     * the cast requires flPictureVideo's parent to be a LinearLayout.
     */
    private void switchSelectorMode(boolean isPictureMode) {
        ViewGroup.LayoutParams layoutParams = flPictureVideo.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        if (isPictureMode) {
            // 显示选择入口，隐藏图片列表
            llMomentSelector.setVisibility(View.VISIBLE);
            rcvPublishMoment.setVisibility(View.GONE);
            params.height = DensityUtil2.dp2px(this, 183.0F);
        } else {
            // 隐藏选择入口，显示图片列表
            llMomentSelector.setVisibility(View.GONE);
            rcvPublishMoment.setVisibility(View.VISIBLE);
            params.height = DensityUtil2.dp2px(this, 265.0F);
        }
        flPictureVideo.setLayoutParams(params);
    }

    /**
     * Styles the publish button from the same rule that enables it: trimmed text or at least one
     * uploaded entry.
     */
    private void refreshPublishState() {

        RoundHelper helper = tvPublish.getHelper();

        if (!TextUtils.isEmpty(etMomentContent.getText().toString().trim()) || metaRequests.size() > 0) {

            tvPublish.setEnabled(true);
            tvPublish.setTextColor(ContextCompat.getColor(this, R.color.white));
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_A532FF));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_A532FF));
        } else {
            tvPublish.setEnabled(false);
            tvPublish.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
        }

        // apply is needed for the new gradient colours and orientation to be drawn.
        helper.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        helper.apply();
    }


    /**
     * Shows the picked video, sizes its thumbnail and starts compression once a cover frame has
     * been saved.
     */
    private void showSelectedVideo(ArrayList<Photo> photos) {

        try {
            clMomentVideo.setVisibility(View.VISIBLE);

            // Both path fields get the same source path; the full-screen player reads
            // selectedVideoPath.
            selectedVideoPath = photos.get(0).path;

            videoPath = photos.get(0).path;

            Bitmap videoFrame = MediaOssUtils.getVideoFrame(selectedVideoPath);

            // Glide loads asynchronously, so compression below starts without waiting for the
            // thumbnail.
            Glide.with(this).load(Uri.fromFile(new File(selectedVideoPath))).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                    ViewGroup.LayoutParams layoutParams = ivVideo.getLayoutParams();

                    // Portrait clips, where height is greater than width, get a 120 x 153 dp box
                    // and all others 130 x 100 dp.
                    if (resource.getIntrinsicHeight() > resource.getIntrinsicWidth()) {
                        layoutParams.width = DensityUtil2.dp2px(PublishMomentActivity.this, 120.0F);
                        layoutParams.height = DensityUtil2.dp2px(PublishMomentActivity.this, 153.0F);
                    } else {
                        layoutParams.width = DensityUtil2.dp2px(PublishMomentActivity.this, 130.0F);
                        layoutParams.height = DensityUtil2.dp2px(PublishMomentActivity.this, 100.0F);
                    }

                    ivVideo.setLayoutParams(layoutParams);

                    ivVideo.setImageDrawable(resource);
                }
            });

            String videoCoverPicture = BitmapUtil.saveBitmap(videoFrame, BitmapUtil.getImageDir() + MediaOssUtils.createJpgFileName());

            // If the frame could not be saved the path is empty and no upload starts, leaving the
            // panel shown with no entry recorded.
            if (!TextUtils.isEmpty(videoCoverPicture)) {

                compressVideo(videoCoverPicture, selectedVideoPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // 如果有过编辑、输入行为，提示用户是否退出
        if (etMomentContent.getText().length() > 0 || metaRequests.size() > 0) {
            // 显示退出提示对话框
            showExitDialog();
        } else {
            // 直接退出
            finish();
        }
    }

    /**
     * 显示退出提示对话框
     */
    private void showExitDialog() {

        // With no latest activity nothing is shown and the back press is swallowed, so the screen
        // stays open.
        if (GlobalApplication.getLatestActivity() == null) {
            return;
        }

        String title = "温馨提示";
        String message = "退出不会保存当前编辑内容，是否退出？";

        // Cancel leaves the user editing; confirm finishes without saving anything.
        DialogHelper.showTipsPopup(title, message, "取消", "确定", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {

                // 直接退出
                finish();
            }

            @Override
            public void onCancel() {
                // 取消退出，继续编辑
            }
        });
    }

    /**
     * 压缩视频后上传封面和视频
     */
    private void compressVideo(String videoCover, String videoPath) {

        try {
            // The output always goes to one fixed file in the public Downloads folder, so each
            // compression replaces the previous output.
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "sweet_moment_" + ".mp4";

            File file = new File(filePath);

            // An existing file is deleted first so stale output from a previous run is never
            // uploaded.
            if (file.exists()) {
                file.delete();
            }

            LogUtil.d(className, " compressVideoMedium destPath: " + filePath);
            LoadingHelper.show(this);
            //视频压缩
            videoCompressed = false;
            h.a(videoPath, filePath, new h.a() {
                @Override
                public void a() {
                    LogUtil.d(className, " compressVideoMedium onStart: ");
                }

                // b uploads the compressed file only when a(float) reported a positive value;
                // otherwise the source clip is uploaded.
                @Override
                public void b() {
                    LogUtil.d(className, " compressVideoMedium onSuccess: ");
                    // 有过压缩进度时才上传压缩后的文件，否则上传原视频
                    if (videoCompressed) {
                        requestVideoToken(videoCover, filePath);
                    } else {
                        requestVideoToken(videoCover, videoPath);
                    }
                }

                @Override
                public void c() {
                    LogUtil.d(className, " compressVideoMedium onFail: ");
                    requestVideoToken(videoCover, videoPath);
                }

                @Override
                public void a(float v) {

                    // Any positive value marks the output as usable, e.g. 0.0 leaves the flag
                    // false and 0.3 sets it.
                    if (v> 0) {
                        videoCompressed = true;
                    }
                    LogUtil.d(className, " compressVideoMedium onProgress: " + v);
                }
            });
        } catch (Exception e) {
            LogUtil.d(className, " Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
