/*
 * First step of a skill certification form, where the user picks a cover image and a skill level.
 * A picked image is previewed and its extension checked. The code then fetches an OSS STS token,
 * compresses the image with Luban and uploads it on a compute-pool thread, and on success stores
 * its object key. isNextEnabled needs both the key and the level text. setSkillsLevel must be
 * called after the views are bound and before the level popup can open, and the host activity is
 * cast to CertificationSkillActivity.
 */
package com.drarerix.voice.ui.fragment.enter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.drarerix.voice.R;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.skills.SkillsLevelData;
import com.drarerix.voice.data.skills.SkillsLevelItemData;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.popuwindow.SkillGamePopup;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.activity.enter.CertificationSkillActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.image.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ScreenUtils;
import aldevel.appbase.util.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Layout2(layoutId = R.layout.fragment_qualification_step1)
public class QualificationStep1Fragment extends BaseFragment implements View.OnClickListener, LazyLoadable{

    @BindView(R.id.cover_image)
    ImageView mCoverImage;

    @BindView(R.id.tip_layout)
    View mTipLayout;

    @BindView(R.id.tv_skill_level)
    TextView mValueText;

    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    @BindView(R.id.sample_image)
    ImageView mSampleImage;
    /**
     * Null until an upload succeeds, which keeps isNextEnabled false. It is written from the
     * upload callback, not the UI thread.
     */
    private String objectKey;
    /**
     * Null until setSkillsLevel runs, and while it is null, taps on the level text do nothing.
     */
    private SkillsLevelData skillsLevel;
    private String skillLevelId;

    /**
     * Preview size for the cover and sample images: if dp2px(30) is 90 and dp2px(170) is 510, a
     * 1080-pixel-wide screen gives 990 by 510.
     */
    int coverHeight = DensityUtil2.dp2px(170), coverWidth = ScreenUtils.getScreenWidth() - DensityUtil2.dp2px(30);
    private String  coverImagePath;

    public static QualificationStep1Fragment newInstance() {
        return new QualificationStep1Fragment();
    }

    @Override
    protected void initViews() {
        bindClickListeners();
    }

    /**
     * Uses mSampleImage, so it must be called after the views are bound.
     */
    public void setSkillsLevel(SkillsLevelData data) {
        this.skillsLevel = data;
        ImageLoadUtils.loadBorderedImageWithPlaceholder(mSampleImage, skillsLevel.getExampleImage(), 15,
                coverWidth, coverHeight, DensityUtil2.dp2px(10), ImageView.ScaleType.CENTER_CROP);

    }

    private void bindClickListeners() {
        mCoverImage.setOnClickListener(this);
        mValueText.setOnClickListener(this);
    }

    @Override
    public boolean isNextEnabled() {
        // Both conditions are needed: an upload that is still running or has failed leaves
        // objectKey empty even once a level is chosen.
        return !TextUtils.isEmpty(objectKey) && !TextUtils.isEmpty(mValueText.getText().toString());
    }

    @Override
    public void onClick(final View v) {
        // Repeated quick taps on the same view are dropped.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        if (v == mCoverImage) {
            pickCoverImage();
        } else if (v == mValueText) {
            showSkillPopup();

        }
    }

    private void showSkillPopup() {
        if (skillsLevel == null) {
            return;
        }
        new XPopup.Builder(context)
                .d(Boolean.valueOf(false))
                .d(true)
                .a(mValueText)
                .e(true)
                .a(new SkillGamePopup(context, skillsLevel.getSkillLvels(), data -> onSkillLevelSelected(data)))
                .i();
    }

    /**
     * The stored id is what getSkillLevelId later returns. The cast throws if the fragment sits in
     * any other activity.
     */
    private void onSkillLevelSelected(SkillsLevelItemData data) {
        skillLevelId = data.getSkillLevelId();
        mValueText.setText(data.getSkillLevelName());
        ((CertificationSkillActivity) getActivity()).releaseResources();
    }

    private void pickCoverImage() {
        EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance())
                .setFileProviderAuthority("com.loyo.voice.fileProvider")
                .a(1)
                .d(false)
                .c(false)
                .b(false)
                .e(false)
                .setOriginalMenu(true, true, null)
                .a(new com.huantansheng.easyphotos.a.b() {
                    @Override
                    public void a(ArrayList<Photo> photos, boolean original) {
                        // Only the first photo is used, and an empty list is ignored. The preview
                        // appears and the tip hides before the upload, so they stay even if the
                        // upload fails.
                        if (photos.size() > 0) {
                            coverImagePath = photos.get(0).path;
                            ImageLoadUtils.loadBorderedImage(mCoverImage, photos.get(0).path,
                                    coverWidth, coverHeight, DensityUtil2.dp2px(10), R.drawable.default_image_bg);
                            mTipLayout.setVisibility(View.GONE);
                            uploadImage(photos.get(0).path);
                        }
                    }

                    @Override
                    public void a() {

                    }
                });
    }

    private void uploadImage(String path) {
        String ext = MediaOssUtils.getImageExtensionOrEmpty(path);
        // Rejects unsupported formats before any network call, and no loading indicator is shown
        // in that case.
        if (TextUtils.isEmpty(ext)) {
            ToastUtils.showShort("上传的图片格式不支持，请重新上传");
            return;
        }
        // Every later branch is responsible for dismissing this indicator.
        LoadingHelper.show(getActivity());
        httpApi.getOssStsToken("{\"imageType\":\"s\"}", (DataResponseListener<OssData>) res -> compressAndUpload(path, res));
    }

    private void compressAndUpload(String path, ResponseData res) {
        // There are three outcomes: a failed check shows the server message, a missing payload
        // shows its own toast, and otherwise compression starts.
        if (res.check()) {
            if (res.data != null) {
                OssData ossData = (OssData) res.data;
                // Luban leaves files under 100 KB uncompressed and delivers the result file to the
                // listener.
                Luban.with(getActivity()).load(path).ignoreBy(100).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String compressImagePath = file.getAbsolutePath();
                        if (!TextUtils.isEmpty(compressImagePath)) {
                            startUpload(ossData, compressImagePath);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ToastUtils.showShort("压缩失败，请重新上传");
                    }
                }).launch();
                // Returns with the indicator still open, since it is dismissed only when the
                // upload finishes.
                return;
            }
            LoadingHelper.dismiss();
            ToastUtils.showShort("获取oss信息异常");
            return;
        }
        LoadingHelper.dismiss();
        ToastUtils.showShort(res.msg);
    }

    private void startUpload(final OssData ossData, final String filePath) {
        // The key is derived from the compressed file path, and the upload runs off the main
        // thread.
        final String objectKey = MediaOssUtils.buildImageObjectKey(filePath);
        ThreadPools.getComputePool().execute(() -> {
            uploadToOss(ossData, objectKey, filePath);

        });
    }

    private void uploadToOss(OssData ossData, String objectKey, String filePath) {
        OssUploader.uploadFile(ossData.aliyunBucketUrl, ossData.bucket, objectKey, filePath, ossData.aliyunSTSToken.accessKeyId,
                ossData.aliyunSTSToken.accessKeySecret, ossData.aliyunSTSToken.securityToken, new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Stored with a leading separator, so "a/b.jpg" becomes "/a/b.jpg". It is
                        // kept even if the fragment has since detached.
                        QualificationStep1Fragment.this.objectKey = File.separator + request.getObjectKey();
                        Activity activity = QualificationStep1Fragment.this.getActivity();
                        // A detached fragment has no activity to post UI work to, so it stops
                        // here.
                        if (activity == null) {
                            return;
                        }
                        ((CertificationSkillActivity) activity).releaseResources();
                        // UI work is posted to the main thread because this callback may run on
                        // another thread.
                        activity.runOnUiThread(() -> {
                            ToastUtils.showShort("上传成功");
                            LoadingHelper.dismiss();

                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // A failure leaves objectKey unchanged, so a key from an earlier
                        // successful upload is kept.
                        Activity activity = QualificationStep1Fragment.this.getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            ToastUtils.showShort("上传失败");
                            LoadingHelper.dismiss();

                        });
                    }
                });
    }

    /**
     * Read by the host to submit the uploaded image, and null before any successful upload.
     */
    public String getObjectKey(){
        return objectKey;
    }

    public String getSkillLevelId() {
        return skillLevelId;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String getPageName() {
        return "QualificationStep1Fragment";
    }

    @Override
    public void onHide() {

    }

}
