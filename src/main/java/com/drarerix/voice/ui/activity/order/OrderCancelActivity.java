/*
 * Lets the user cancel an order by choosing one of five fixed causes, writing a remark of up to
 * 200 characters and optionally attaching one image, then submitting. An attached image goes from
 * the album picker to an extension check, an STS token request, Luban compression and a background
 * OSS upload. When the upload succeeds, the object key becomes imageUrl and is sent as
 * cancelOrderCauseImg. updateConfirmButton enables confirm from the trimmed remark and imageUrl,
 * and stays frozen while cancelPending is set. That flag is set when the user submits and cleared
 * by a failed reply. A successful cancel posts OrderStateEvent(3) and closes the screen.
 */
package com.drarerix.voice.ui.activity.order;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.lxj.xpopup.XPopup;
import com.drarerix.voice.R;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.event.OrderStateEvent;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.OrderCancelCausePopup;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.image.GlideImageLoader;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Layout2(layoutId = R.layout.activity_order_cancel)
public class OrderCancelActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;

    @BindView(R.id.tv_order_cancel_type)
    TextView tvOrderCancelType;

    @BindView(R.id.et_order_cancel_text)
    EditText etOrderCancelText;

    @BindView(R.id.tv_order_cancel_count)
    TextView tvOrderCancelCount;

    @BindView(R.id.cl_add_order_cancel)
    ConstraintLayout clAddOrderCancel;

    @BindView(R.id.siv_order_reason)
    ShapeableImageView sivOrderReason;

    @BindView(R.id.tv_order_cancel_confirm)
    RoundTextView tvOrderCancelConfirm;

    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;

    @BindView(R.id.iv_del)
    ImageView ivDel;


    /**
     * Causes offered by the popup, filled once in releaseResources; the first entry is the default
     * selection.
     */
    private List<String> causeList = new ArrayList<>();
    /**
     * Cause sent with the cancel request; it starts as the first entry, so it is never null when
     * confirm is tapped.
     */
    private String cancelCause;
    private String cancelCauseRemark;
    /**
     * Read from the "orderId" intent extra and passed unchanged into the cancel request; it is
     * null when the extra is absent.
     */
    private String orderId;
    /**
     * Object path of the uploaded image. It is set only by a successful upload and cleared by the
     * delete button, and a non-empty value alone is enough to enable confirm.
     */
    private String imageUrl;
    private CharSequence lastText;
    private int selectionStart;                     //光标所在的开始为止
    private int selectionEnd;                       //光标所在的结束位置
    /**
     * The counter label in onTextChanged is the literal "/200", so changing this limit needs that
     * text changed too.
     */
    private int maxLength = 200;
    private String imagePath;
    /**
     * True from the moment confirm is tapped until a failed reply arrives; on success the screen
     * closes instead.
     */
    private boolean cancelPending;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("orderId");
        releaseResources();
        initListeners();
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Appends to causeList, so it relies on being called once; a second call would show each cause
     * twice.
     */
    private void releaseResources() {
        causeList.add("选错品类");
        causeList.add("忘记写备注");
        causeList.add("主播不接单");
        causeList.add("临时有事");
        causeList.add("其他原因");
        tvOrderCancelType.setText(causeList.get(0));
        cancelCause = causeList.get(0);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        etOrderCancelText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged trims, so typing the 201st character
                // briefly shows "201/200". The setText in afterTextChanged then fires again and
                // shows "200/200".
                tvOrderCancelCount.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read after the edit, so with no range selected both values sit just past the
                // character that was typed.
                selectionStart = etOrderCancelText.getSelectionStart();
                selectionEnd = etOrderCancelText.getSelectionEnd();

                // 超出最大长度时删除多余字符
                if (s.length() > maxLength) {
                    // With no range selected this removes the single character before the caret.
                    // Example: 200 characters with the caret at 50; typing makes the length 201
                    // with the caret at 51, and delete(50, 51) takes the new character out,
                    // leaving 200.
                    s.delete((selectionStart - 1), selectionEnd);
                    // setText 会再次触发 afterTextChanged，先保存光标位置
                    int end = selectionEnd;
                    // setText re-enters afterTextChanged; once the length is back within the
                    // limit, the nested call only refreshes the button.
                    etOrderCancelText.setText(s);
                    etOrderCancelText.setSelection(end);
                }
                // Runs on every edit so confirm follows whether the trimmed remark is blank.
                updateConfirmButton();
            }
        });
        // The arrow and the cause text both open the same popup anchored at the cause text; their
        // callbacks store the choice the same way.
        ivArrowDown.setOnClickListener(this::onArrowDownClick);
        tvOrderCancelType.setOnClickListener(this::onCauseTypeClick);
        clAddOrderCancel.setOnClickListener(this::onRetryClicked);
        ivDel.setOnClickListener(this::initStateManager);
        tvOrderCancelConfirm.setOnClickListener(this::wrapWithStatusBar);
    }

    private void onArrowDownClick(View view) {
        // Shows OrderCancelCausePopup over causeList; the picked cause comes back through
        // setCancelCause2.
        new XPopup.Builder(activityContext).e(true)
                                  .d(Boolean.valueOf(false)).d(true).a(tvOrderCancelType)
                                  .asCustom(new OrderCancelCausePopup(activityContext, causeList, cause -> setCancelCause2(cause)))
                                  .i();

    }

    /**
     * Stores and shows the picked cause. The cause plays no part in enabling confirm, so the
     * button is not refreshed here.
     */
    private void setCancelCause2(String cause) {
        cancelCause = cause;
        tvOrderCancelType.setText(cause);
    }

    private void onCauseTypeClick(View view) {
        new XPopup.Builder(activityContext).e(true)
                                  .d(Boolean.valueOf(false)).d(true).a(tvOrderCancelType)
                                  .asCustom(new OrderCancelCausePopup(activityContext, causeList, cause -> setCancelCause(cause)))
                                  .i();

    }

    private void setCancelCause(String cause) {
        cancelCause = cause;
        tvOrderCancelType.setText(cause);
    }

    private void onRetryClicked(View view) {
        openImagePicker();
    }

    /**
     * Delete-image handler: it brings back the add icon, hides the preview and delete icon, drops
     * imageUrl and rechecks confirm, which turns it off if the remark is also blank. imagePath is
     * left as it was.
     */
    private void initStateManager(View view) {
        ivAddImage.setVisibility(View.VISIBLE);
        sivOrderReason.setVisibility(View.GONE);
        ivDel.setVisibility(View.GONE);
        imageUrl = null;
        updateConfirmButton();
    }

    /**
     * Submit handler. The button is disabled and cancelPending is set before the request, so
     * neither a second tap nor a text edit can re-enable confirm while the request is in flight.
     */
    private void wrapWithStatusBar(View view) {
        tvOrderCancelConfirm.setEnabled(false);
        cancelPending = true;
        // The remark is trimmed and may be empty when only an image was attached.
        cancelCauseRemark = etOrderCancelText.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("orderId", orderId);
        map.put("cancelOrderCause", cancelCause);
        map.put("cancelOrderCauseRemark", cancelCauseRemark);
        // The image field is included only after an upload has finished; otherwise the request has
        // no cancelOrderCauseImg key.
        if (!TextUtils.isEmpty(imageUrl)) {
            map.put("cancelOrderCauseImg", imageUrl);
        }
        map.put("type", 0);
        // The map is serialised to JSON with gson2, and the reply goes to handleCancelResult.
        httpApi.cancelOrder(gson2.toJson(map), data -> handleCancelResult(data));
    }

    /**
     * On success it posts OrderStateEvent(3), shows the server message and finishes. On failure it
     * clears cancelPending and turns confirm back on without showing a message.
     */
    private void handleCancelResult(ResponseData data) {
        if (data.success()) {
            eventBus.post(new OrderStateEvent(3));
            ToastUtils.showShort(data.msg);
            finish();
        } else {
            cancelPending = false;
            // The button is enabled directly rather than through updateConfirmButton; its colours
            // stay as they were before the tap.
            tvOrderCancelConfirm.setEnabled(true);
        }
    }

    /**
     * Opens the EasyPhotos album with a file provider authority. Only the first returned photo is
     * used, a cancelled pick changes nothing, and any exception while building or starting the
     * album is only printed.
     */
    private void openImagePicker() {
        try {
            EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance())
                      .setFileProviderAuthority("com.loyo.voice.fileProvider")
                      .a(1)
                      .d(false)
                      .c(false)
                      .b(false)
                      .e(false)
                      .setOriginalMenu(true, true, null)
                      .start(new SelectCallback() {
                          @Override
                          public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                              // The preview shows the local file at once, while imageUrl keeps its
                              // old value until the upload chain succeeds.
                              if (resultPhotos.size() > 0) {
                                  ivAddImage.setVisibility(View.GONE);
                                  sivOrderReason.setVisibility(View.VISIBLE);
                                  ivDel.setVisibility(View.VISIBLE);
                                  imagePath = resultPhotos.get(0).path;
                                  ImageLoadUtils.loadImageFitXYCached(sivOrderReason, resultPhotos.get(0).path);
                                  requestOssAndUpload(resultPhotos.get(0).path);
                              }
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
     * A path whose extension MediaOssUtils cannot recognise is rejected with a toast before any
     * loading dialog is shown. Otherwise the loading dialog opens and an STS token is requested
     * with imageType "s", and the reply is handed on to compressAndUpload.
     */
    private void requestOssAndUpload(String imagePath) {
        try {
            String extension = MediaOssUtils.getImageExtensionOrEmpty(imagePath);
            if (TextUtils.isEmpty(extension)) {
                ToastUtils.showShort("上传的图片格式不支持，请重新上传");
                return;
            }
            LoadingHelper.show(this);

            // The cast selects the OssData-typed listener so that data.data can be read as OssData
            // later.
            httpApi.getOssStsToken("{\"imageType\":\"s\"}", (DataResponseListener<OssData>) data -> compressAndUpload(
                    imagePath, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has three outcomes: a failed check shows the server message, a missing payload shows a fixed
     * message, and otherwise Luban compresses the image. Both failure branches and a compression
     * error dismiss the loading dialog.
     */
    private void compressAndUpload(String imagePath, ResponseData data) {
        if (data.check()) {
            if (data.data != null) {
                OssData ossData = (OssData) data.data;
                // ignoreBy(100) makes Luban leave files under 100 KB uncompressed.
                Luban.with(this).load(imagePath).ignoreBy(100)
                               .setCompressListener(new OnCompressListener() {
                                   @Override
                                   public void onStart() {
                                   }

                                   @Override
                                   public void onSuccess(File file) {
                                       String cPath = file.getAbsolutePath();
                                       // Only a non-empty output path moves on to the upload.
                                       if (!TextUtils.isEmpty(cPath)) {
                                           uploadCompressedImage(ossData, cPath);
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       LoadingHelper.dismiss();
                                       ToastUtils.showShort("压缩失败，请重新上传");
                                   }
                               }).launch();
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
     * The object key is derived from the compressed file on the calling thread; the upload itself
     * runs on the compute pool.
     */
    private void uploadCompressedImage(OssData ossData, String cPath) {
        try {
            String fileHash = MediaOssUtils.buildImageObjectKey(cPath);
            ThreadPools.getComputePool().execute(() -> {
                uploadToOss(ossData, fileHash, cPath);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the bucket URL, bucket, object key, file path and the three STS credential parts to
     * OssUploader. Both callbacks post to the UI thread before touching views or showing toasts.
     */
    private void uploadToOss(OssData ossData, String fileHash, String cPath) {
        OssUploader.uploadFile(ossData.aliyunBucketUrl, ossData.bucket, fileHash, cPath, ossData.aliyunSTSToken.accessKeyId, ossData.aliyunSTSToken.accessKeySecret, ossData.aliyunSTSToken.securityToken, new OssTransferCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The stored URL is the value of request.getObjectKey() prefixed with File.separator. For
                // example, "x.jpg" becomes "/x.jpg" on Android.
                imageUrl = File.separator + request.getObjectKey();
                // updateConfirmButton runs after imageUrl is assigned, so an image alone is enough
                // to enable confirm.
                runOnUiThread(() -> {
                    updateConfirmButton();
                    onUploadSuccess();
                });
            }

            private static void onUploadSuccess() {
                ToastUtils.showShort("上传成功");
                LoadingHelper.dismiss();
            }


            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure leaves imageUrl as it was and keeps the preview visible.
                runOnUiThread(() -> onUploadFailure());
            }

            private static void onUploadFailure() {
                ToastUtils.showShort("上传失败");
                LoadingHelper.dismiss();
            }
        });
    }

    /**
     * Confirm is enabled when the trimmed remark is non-empty or an image URL is set. A
     * whitespace-only remark counts as empty. The gradient and colours are set on both paths and
     * then applied together. Nothing changes while a cancel request is pending.
     */
    private void updateConfirmButton() {
        if (cancelPending) {
            return;
        }
        RoundHelper roundHelper = tvOrderCancelConfirm.getHelper();
        if (TextUtils.isEmpty(etOrderCancelText.getText().toString().trim()) && TextUtils.isEmpty(imageUrl)) {
            tvOrderCancelConfirm.setEnabled(false);
            tvOrderCancelConfirm.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            roundHelper.setStartColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
            roundHelper.setEndColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
        } else {
            tvOrderCancelConfirm.setEnabled(true);
            tvOrderCancelConfirm.setTextColor(ContextCompat.getColor(this, R.color.white));
            roundHelper.setStartColor(ContextCompat.getColor(this, R.color.color_FF8330));
            roundHelper.setEndColor(ContextCompat.getColor(this, R.color.color_FF8330));
        }
        // The start and end colours are equal on both paths, so the left-to-right gradient draws
        // as one flat colour.
        roundHelper.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        roundHelper.apply();
    }
}
