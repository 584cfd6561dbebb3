/*
 * Lets the user submit a bank card binding made of a name, a certificate number, a bank chosen
 * from a popup, a card number, a phone number and three certificate photos. On start it sizes the
 * photo slots and asks the server for the user's existing card details. Through bindCardState it
 * then locks the form (0), hides submit (1) or prefills the form for resubmission (2). Each photo
 * goes from pick to local preview, STS token request, Luban compression and an OSS upload on a
 * pool thread, and only the returned object key is kept in cardFrontImg, cardBackImg or
 * handHoldCardImg. Text watchers, finished uploads and confirmed deletions call
 * refreshSubmitState, which gates the submit button on isFormIncomplete.
 */
package com.drarerix.voice.ui.activity.enter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.drarerix.voice.R;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.mine.BankCardDetailsData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.BankStateEvent;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.photo.PhotoViewActivity;
import com.drarerix.voice.popuwindow.ChoiceBankPopup;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.image.GlideImageLoader;
import com.drarerix.voice.view.roundview.RoundEditText;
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

/**
 * 功能描述：银行卡绑定Activity
 */
@Layout2(layoutId = R.layout.activity_bank_card)
public class BankCardActivity extends BaseActivity {
    /**
     * ButterKnife-bound views. They are package-private so that BankCardActivity_ViewBinding, in
     * the same package, can assign them.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    RoundEditText etName;
    @BindView(R.id.et_card)
    RoundEditText etCard;
    @BindView(R.id.tv_bank_name)
    RoundTextView tvBankName;
    @BindView(R.id.et_bank_card)
    RoundEditText etBankCard;
    @BindView(R.id.et_bank_card_phone)
    RoundEditText etBankCardPhone;
    @BindView(R.id.tv_submit)
    RoundTextView tvSubmit;
    @BindView(R.id.tv_bank_real_error)
    TextView tvBankRealError;
    @BindView(R.id.tv_bank_phone_error)
    TextView tvBankPhoneError;

    /**
     * Per-slot add buttons. pickPhoto makes one INVISIBLE, and a confirmed deletion makes it
     * VISIBLE again.
     */
    @BindView(R.id.iv_front_add)
    ImageView ivFrontAdd;
    @BindView(R.id.iv_back_add)
    ImageView ivBackAdd;
    @BindView(R.id.iv_handhold_add)
    ImageView ivHandholdAdd;

    /**
     * Square image slots sized in initViews. Tapping one opens a full-screen preview through
     * PhotoViewActivity.
     */
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.iv_card_handhold)
    ImageView ivCardHandhold;

    /**
     * Per-slot delete buttons. pickPhoto shows them, while fillBankCardDetails and a confirmed
     * deletion hide them.
     */
    @BindView(R.id.iv_front_del)
    ImageView ivFrontDel;
    @BindView(R.id.iv_back_del)
    ImageView ivBackDel;
    @BindView(R.id.iv_handhold_del)
    ImageView ivHandholdDel;

    /**
     * Extra add icons. fillBankCardDetails hides them outside state 2 and a confirmed deletion
     * shows them; pickPhoto does not touch them.
     */
    @BindView(R.id.add_front)
    ImageView mAddFront;
    @BindView(R.id.add_back)
    ImageView mAddBack;
    @BindView(R.id.add_handhold)
    ImageView mAddHandhold;


    /**
     * Form values copied from the inputs by the text watchers. isFormIncomplete and submitBindCard
     * read these fields, not the views.
     */
    private String certName;
    private String certNo;
    /**
     * bankName is set only by onBankSelected or by the state-2 prefill, because no watcher is
     * attached to the bank view.
     */
    private String bankName;
    private String bankCode;
    private String bankCardNum;
    private String phoneNum;
    /**
     * OSS object keys written by uploadToOss on success and reset to an empty string by a
     * confirmed deletion. A null or empty value means the photo is missing.
     */
    private String cardFrontImg;
    private String cardBackImg;
    private String handHoldCardImg;
    /**
     * Binding state from the server, which stays 1 until details load. 0 locks the form and
     * submit, 1 hides submit, and 2 prefills the form and makes the submit carry bindCardId.
     */
    private int bindCardState = 1;
    /**
     * Paths of locally picked files. They are used for preview only while no details have been
     * loaded.
     */
    private String frontLocalPath;
    private String backLocalPath;
    private String handHoldLocalPath;
    /**
     * Last details loaded from the server. It stays null when the request fails or returns no
     * data, and the previews then fall back to the local paths.
     */
    BankCardDetailsData bankCardDetails;


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // Listeners are attached before the details request, so the text that fillBankCardDetails
        // sets later also passes through the watchers.
        bindListeners();
        //证件照片区域宽高适配
        wrapWithStatusBar(ivCardFront);
        wrapWithStatusBar(ivCardBack);
        wrapWithStatusBar(ivCardHandhold);
        //获取个人银行卡信息
        releaseResources();
        // The button starts disabled. Only setSubmitEnabled or the state-2 branch of
        // fillBankCardDetails turns it on.
        tvSubmit.setEnabled(false);
    }

    @Override
    protected void releaseData() {

    }


    /**
     * Posts a body holding only the current userId to getBankCardDetails and passes the reply to
     * onBankCardLoaded.
     */
    private void releaseResources() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        String body = gson.toJson(params);
        httpApi.getBankCardDetails(body, this::onBankCardLoaded);
    }

    /**
     * A failed check or null data leaves the form empty with bindCardState still at 1. The state
     * is stored before fillBankCardDetails runs, so the refreshSubmitState calls fired by its
     * setText calls already see it. BankStateEvent is posted only after a load that returned data.
     */
    private void onBankCardLoaded(ResponseData rsp) {
        if (rsp.check()) {
            if (rsp.data == null) return;
            bankCardDetails  = (BankCardDetailsData) rsp.data;
            bindCardState = bankCardDetails.bindCardState;
            fillBankCardDetails(bankCardDetails);
            eventBus.post(new BankStateEvent());
        }
    }

    /**
     * 将证件照片区域设为正方形，边长为（屏幕宽度 - 边距）的三分之一
     */
    private void wrapWithStatusBar(final View image) {
        int screenWidth = DensityUtil2.getScreenWidth(this);
        int margin = com.effective.android.panel.d.a.a(this, 75.0F);
        double number = 3.0;
        // Example: a screenWidth of 1080 and a margin of 224 give (1080 - 224) / 3.0 = 285.33,
        // which is truncated to 285 px and used for both width and height.
        int width = (int) ((screenWidth - margin) / number);
        // The existing params object is changed in place, so the view must already carry layout
        // params from the inflated layout.
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        image.setLayoutParams(layoutParams);
    }

    /**
     * Wires every interactive view. Each of the four text watchers copies its text into the
     * matching field and re-checks submit after every edit.
     */
    private void bindListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                certName = editable.toString();
                refreshSubmitState();
            }
        });
        etCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                certNo = editable.toString();
                refreshSubmitState();
            }
        });
        tvBankName.setOnClickListener(this::showBankPopup);
        etBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                bankCardNum = editable.toString();
                refreshSubmitState();
            }
        });
        etBankCardPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                phoneNum = editable.toString();
                refreshSubmitState();
            }
        });
        tvSubmit.setOnClickListener(this::submitBindCard);

        ivFrontAdd.setOnClickListener(this::onFrontAddClick);
        ivBackAdd.setOnClickListener(this::onBackAddClick);
        ivHandholdAdd.setOnClickListener(this::onHandholdAddClick);

        ivFrontDel.setOnClickListener(this::onFrontDelClick);
        ivBackDel.setOnClickListener(this::onBackDelClick);
        ivHandholdDel.setOnClickListener(this::onHandholdDelClick);

        // Preview taps. Each handler shows the server image once details are loaded and the local
        // file otherwise.
        ivCardFront.setOnClickListener(this::previewFrontImage);
        ivCardBack.setOnClickListener(this::onRetryClicked);
        ivCardHandhold.setOnClickListener(this::initStateManager);


    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 银行弹窗
     */
    private void showBankPopup(View view) {
        // Opens ChoiceBankPopup, whose callback hands the chosen code and name to onBankSelected.
        new XPopup.Builder(this)
                .a(false)
                .e(true)
                .a(new ChoiceBankPopup(this, (bankCode, bankName) -> onBankSelected(bankCode, bankName)))
                .i();
    }

    /**
     * This does not call refreshSubmitState, so picking a bank on its own does not update the
     * button; the next watcher event, upload or deletion does.
     */
    private void onBankSelected(String bankCode, String bankName) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        tvBankName.setText(bankName);
    }

    /**
     * Sends the form to bindBankCard. With an incomplete form it returns without any message, even
     * while the button is enabled.
     */
    private void submitBindCard(View view) {
        //防止快速点击
        if (ClickUtils.isViewFastClickWithin(view, 2000L)) return;
        //检测参数
        if (isFormIncomplete()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("certName", certName);
        // The certificate number is upper-cased only in the request body, e.g. 12345x is sent as
        // 12345X; the certNo field keeps its text.
        params.put("certNo", certNo.toUpperCase());
        params.put("bankName", bankName);
        params.put("bankCardNum", bankCardNum);
        params.put("phoneNum", phoneNum);
        // Photo values are OSS object keys from uploadToOss, not local paths.
        params.put("cardFrontImg", cardFrontImg);
        params.put("cardBackImg", cardBackImg);
        params.put("handHoldCardImg", handHoldCardImg);
        // bindCardId is sent only in state 2 and only when the details carry a positive id;
        // otherwise the body has no bindCardId.
        if (bindCardState == 2) {
            BankCardDetailsData details = this.bankCardDetails;
            if (details != null && details.bindCardId > 0) {
                params.put("bindCardId", this.bankCardDetails.bindCardId);
            }
        }
        String body = gson.toJson(params);

        httpApi.bindBankCard(body, this::onSubmitResult);
    }

    /**
     * On success it hides both error labels, toasts the server message and closes the page. The
     * error branches only show their own label, so a label made visible by an earlier attempt
     * stays visible until a success.
     */
    private void onSubmitResult(ResponseData rsp) {
        if (rsp.success()) {
            tvBankRealError.setVisibility(View.GONE);
            tvBankPhoneError.setVisibility(View.GONE);
            ToastUtils.showShort(rsp.msg);
            finish();
        } else if (rsp.bankRealError()) {
            tvBankRealError.setVisibility(View.VISIBLE);
        } else if (rsp.bankPhoneError()) {
            tvBankPhoneError.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(rsp.msg);
        }
    }

    //选择图片
    private void onFrontAddClick(View view) {
        // Slot codes 1, 2 and 3 (front, back, handhold) are shared with pickPhoto,
        // showDeleteConfirm and uploadToOss and must stay in step.
        if (ClickUtils.isViewFastClick(view)) return;
        final int PICK_FRONT = 1;
        pickPhoto(PICK_FRONT);
    }

    private void onBackAddClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        final int PICK_BACK = 2;
        pickPhoto(PICK_BACK);
    }

    private void onHandholdAddClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        final int PICK_HANDHOLD = 3;
        pickPhoto(PICK_HANDHOLD);
    }

    //删除图片确认弹窗
    private void onFrontDelClick(View view) {
        // Nothing changes until the user confirms in the popup.
        final int PICK_FRONT = 1;
        showDeleteConfirm(PICK_FRONT);
    }

    private void onBackDelClick(View view) {
        final int PICK_BACK = 2;
        showDeleteConfirm(PICK_BACK);
    }

    private void onHandholdDelClick(View view) {
        final int PICK_HANDHOLD = 3;
        showDeleteConfirm(PICK_HANDHOLD);
    }

    /**
     * Shows frontLocalPath when no details exist; otherwise it shows the details' cardBackImg, the
     * same URL that fillBankCardDetails loads into ivCardFront.
     */
    private void previewFrontImage(View view) {
        List<String> all = new ArrayList<>();
        if (bankCardDetails == null) {
            all.add(frontLocalPath);
        } else {
            all.add(bankCardDetails.cardBackImg);
        }
        PhotoViewActivity.start(this, all, 0);
    }

    /**
     * Shows backLocalPath when no details exist; otherwise it shows the details' cardFrontImg, the
     * same URL loaded into ivCardBack.
     */
    private void onRetryClicked(View view) {
        List<String> all = new ArrayList<>();
        if (bankCardDetails == null) {
            all.add(backLocalPath);
        } else {
            all.add(bankCardDetails.cardFrontImg);
        }
        PhotoViewActivity.start(this, all, 0);
    }

    /**
     * Shows handHoldLocalPath or the details' handHoldCardImg. Once details exist the server image
     * is shown, even if a newer photo was picked locally.
     */
    private void initStateManager(View view) {
        List<String> all = new ArrayList<>();
        if (bankCardDetails == null) {
            all.add(handHoldLocalPath);
        } else {
            all.add(bankCardDetails.handHoldCardImg);
        }
        PhotoViewActivity.start(this, all, 0);
    }

    /**
     * On confirm it shows the slot's add views, hides and clears the preview, hides the delete
     * button and sets the slot key to an empty string, which isFormIncomplete treats as missing.
     * The local path field is kept, and cancelling does nothing.
     */
    private void showDeleteConfirm(int photoType) {
        DialogHelper.showTipsPopup("温馨提示", "确定要删除照片吗?", "确定", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                final int PICK_FRONT = 1;
                final int PICK_BACK = 2;
                final int PICK_HANDHOLD = 3;
                if (photoType == PICK_FRONT) {
                    ivFrontAdd.setVisibility(View.VISIBLE);
                    mAddFront.setVisibility(View.VISIBLE);
                    ivCardFront.setVisibility(View.GONE);
                    ivFrontDel.setVisibility(View.GONE);
                    ivCardFront.setImageDrawable(null);
                    cardFrontImg = "";

                } else if (photoType == PICK_BACK) {
                    ivBackAdd.setVisibility(View.VISIBLE);
                    mAddBack.setVisibility(View.VISIBLE);
                    ivCardBack.setVisibility(View.GONE);
                    ivBackDel.setVisibility(View.GONE);
                    ivCardBack.setImageDrawable(null);
                    cardBackImg = "";
                } else if (photoType == PICK_HANDHOLD) {
                    ivHandholdAdd.setVisibility(View.VISIBLE);
                    mAddHandhold.setVisibility(View.VISIBLE);
                    ivCardHandhold.setVisibility(View.GONE);
                    ivHandholdDel.setVisibility(View.GONE);
                    ivCardHandhold.setImageDrawable(null);
                    handHoldCardImg = "";
                }
                refreshSubmitState();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Returns true when any of the eight values is null or empty, since TextUtils.isEmpty covers
     * both cases. bankCode is not checked.
     */
    private boolean isFormIncomplete() {
        return TextUtils.isEmpty(certName)
                || TextUtils.isEmpty(certNo)
                || TextUtils.isEmpty(bankName)
                || TextUtils.isEmpty(bankCardNum)
                || TextUtils.isEmpty(phoneNum)
                || TextUtils.isEmpty(cardFrontImg)
                || TextUtils.isEmpty(cardBackImg)
                || TextUtils.isEmpty(handHoldCardImg);
    }

    /**
     * Maps completeness onto the button, but setSubmitEnabled still forces it off in state 0.
     */
    private void refreshSubmitState() {
        if (isFormIncomplete()) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Opens the album picker for one photo. Exceptions thrown while building or starting it are
     * printed and otherwise ignored.
     */
    private void pickPhoto(int photoType) {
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
                            // Only the first photo is used. The slot shows the local file at once,
                            // but its key is filled only when the OSS upload succeeds, so submit
                            // stays off until then.
                            if (resultPhotos.size() > 0) {
                                final int PICK_FRONT = 1;
                                final int PICK_BACK = 2;
                                final int PICK_HANDHOLD = 3;
                                if (photoType == PICK_FRONT) {
                                    frontLocalPath = resultPhotos.get(0).path;
                                    ImageLoadUtils.loadImageFitXYCached(ivCardFront, resultPhotos.get(0).path);
                                    ivFrontAdd.setVisibility(View.INVISIBLE);
                                    ivCardFront.setVisibility(View.VISIBLE);
                                    ivFrontDel.setVisibility(View.VISIBLE);
                                } else if (photoType == PICK_BACK) {
                                    backLocalPath = resultPhotos.get(0).path;
                                    ImageLoadUtils.loadImageFitXYCached(ivCardBack, resultPhotos.get(0).path);
                                    ivBackAdd.setVisibility(View.INVISIBLE);
                                    ivCardBack.setVisibility(View.VISIBLE);
                                    ivBackDel.setVisibility(View.VISIBLE);
                                } else if (photoType == PICK_HANDHOLD) {
                                    handHoldLocalPath = resultPhotos.get(0).path;
                                    ImageLoadUtils.loadImageFitXYCached(ivCardHandhold, resultPhotos.get(0).path);
                                    ivHandholdAdd.setVisibility(View.INVISIBLE);
                                    ivCardHandhold.setVisibility(View.VISIBLE);
                                    ivHandholdDel.setVisibility(View.VISIBLE);
                                }

                                // The uncompressed picked path is passed on; compression happens
                                // later, in onOssInfoReceived.
                                uploadImage(resultPhotos.get(0).path, photoType);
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
     * oss图片压缩上传
     * 压缩上传
     */
    private void uploadImage(String path, int photoType) {
        try {
            // An empty extension rejects the file before the loading dialog or any network call.
            String extension = MediaOssUtils.getImageExtensionOrEmpty(path);
            if (TextUtils.isEmpty(extension)) {
                ToastUtils.showShort("上传的图片格式不支持，请重新上传");
                return;
            }
            // The dialog is dismissed when the upload succeeds or fails, and on token or
            // compression errors.
            LoadingHelper.show(this);
            // Requests temporary OSS credentials with a fixed JSON body; the reply continues in
            // onOssInfoReceived together with the path and slot code.
            httpApi.getOssStsToken("{\"imageType\":\"d\"}",
                    (DataResponseListener<OssData>) data -> onOssInfoReceived(path, photoType, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed check toasts the server message, and missing data toasts a fixed error; both
     * dismiss the loading dialog. Otherwise Luban compresses the picked image and
     * compressAndUpload receives the output file's path.
     */
    private void onOssInfoReceived(String imgPath, int photoType, ResponseData<OssData> data) {
        if (data.check()) {
            if (data.data != null) {
                OssData ossInfo = data.data;
                Luban.with(this)
                        .load(imgPath)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File output) {
                                // An empty path stops here without starting an upload.
                                final String path = output.getAbsolutePath();
                                if (!TextUtils.isEmpty(path)) {
                                    compressAndUpload(ossInfo, path, photoType);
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
     * Builds the OSS object key from the compressed path and hands the upload to the compute pool.
     * A failure while building the key is printed and no upload starts.
     */
    private void compressAndUpload(OssData ossInfo, String imgPath, int photoType) {

        try {

            String objectName = MediaOssUtils.buildMediaObjectKey(imgPath);
            Runnable action = () -> uploadToOss(ossInfo, objectName, imgPath, photoType);
            ThreadPools.getComputePool().execute(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uploads with the bucket and STS credentials from the token reply. On success the request's
     * object key, not a URL, is stored in the field chosen by photoType before the UI work is
     * posted through runOnUiThread, so refreshSubmitState already sees the new key.
     */
    private void uploadToOss(OssData ossInfo, String objectName, String imgPath, int photoType) {
        OssUploader.uploadFile(ossInfo.aliyunBucketUrl, ossInfo.bucket, objectName, imgPath,
                ossInfo.aliyunSTSToken.accessKeyId, ossInfo.aliyunSTSToken.accessKeySecret, ossInfo.aliyunSTSToken.securityToken, new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        if (photoType == 1) {
                            cardFrontImg = request.getObjectKey();
                        } else if (photoType == 2) {
                            cardBackImg = request.getObjectKey();
                        } else if (photoType == 3) {
                            handHoldCardImg = request.getObjectKey();
                        }


                        runOnUiThread(() -> {
                            ToastUtils.showShort("上传成功");
                            LoadingHelper.dismiss();
                            refreshSubmitState();
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                        // Failure only toasts and dismisses the dialog. The local preview stays
                        // and the slot key is unchanged, so submit stays off until the photo is
                        // deleted and picked again.
                        runOnUiThread(() -> {
                            ToastUtils.showShort("上传失败");
                            LoadingHelper.dismiss();
                        });
                    }
                });
    }

    /**
     * Sets the enabled flag together with the gradient colours, and helper.update() applies the
     * new colours. In state 0 the button always ends up disabled and grey, whatever the argument.
     */
    private void setSubmitEnabled(boolean enabled) {
        RoundHelper helper = tvSubmit.getHelper();
        if (!enabled || bindCardState == 0) {
            tvSubmit.setEnabled(false);
            helper.setStartColor(ContextCompat.getColor(this, R.color.black_20));
            helper.setEndColor(ContextCompat.getColor(this, R.color.black_20));
        } else {
            tvSubmit.setEnabled(true);
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_E997FF));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_B972FF));
        }
        helper.update();
    }

    //设置ui
    private void fillBankCardDetails(BankCardDetailsData bankCardDetails) {
        // Each setText fires the matching text watcher, which copies the value into its field and
        // calls refreshSubmitState.
        etName.setText(bankCardDetails.certName);
        // The certificate number is upper-cased when present; a null value goes to setText as it
        // is.
        if (bankCardDetails.certNo != null) {
            etCard.setText(bankCardDetails.certNo.toUpperCase());
        } else {
            etCard.setText(bankCardDetails.certNo);
        }
        tvBankName.setText(bankCardDetails.bankName);
        etBankCard.setText(bankCardDetails.bankCardNum);
        etBankCardPhone.setText(bankCardDetails.phoneNum);
        // Outside state 2 the three server images are shown without edit controls: add views and
        // delete buttons are hidden and the previews are visible.
        if (bindCardState != 2) {
            //正面照
            ivFrontAdd.setVisibility(View.GONE);
            mAddFront.setVisibility(View.GONE);
            ivFrontDel.setVisibility(View.GONE);
            ivCardFront.setVisibility(View.VISIBLE);
            // ivCardFront is loaded from cardBackImg, and previewFrontImage shows the same URL.
            ImageLoadUtils.loadImageFitXYCached(ivCardFront, bankCardDetails.cardBackImg);
            //反面照
            ivBackAdd.setVisibility(View.GONE);
            mAddBack.setVisibility(View.GONE);
            ivBackDel.setVisibility(View.GONE);
            ivCardBack.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageFitXYCached(ivCardBack, bankCardDetails.cardFrontImg);
            //手持照
            ivHandholdAdd.setVisibility(View.GONE);
            mAddHandhold.setVisibility(View.GONE);
            ivHandholdDel.setVisibility(View.GONE);
            ivCardHandhold.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageFitXYCached(ivCardHandhold, bankCardDetails.handHoldCardImg);
        }

        // State 0 disables every text input, the bank picker and submit. The photo controls were
        // already hidden above because 0 is not 2.
        if (bindCardState == 0) {
            RoundHelper helper = tvSubmit.getHelper();
            tvSubmit.setEnabled(false);
            etName.setEnabled(false);
            etCard.setEnabled(false);
            tvBankName.setEnabled(false);
            etBankCard.setEnabled(false);
            etBankCardPhone.setEnabled(false);
            helper.setStartColor(ContextCompat.getColor(this, R.color.black_20));
            helper.setEndColor(ContextCompat.getColor(this, R.color.black_20));
        } else if (bindCardState == 1) {
            // State 1 hides submit, while the inputs stay enabled.
            tvSubmit.setVisibility(View.GONE);
        } else if (bindCardState == 2) {
            // State 2 sets the texts again, this time with certNo as received, then copies the
            // five text values into the fields; this also sets bankName, which has no watcher.
            // Photo keys are not filled, so isFormIncomplete still requires three new uploads
            // although submit is enabled here.
            etName.setText(bankCardDetails.certName);
            etCard.setText(bankCardDetails.certNo);
            tvBankName.setText(bankCardDetails.bankName);
            etBankCard.setText(bankCardDetails.bankCardNum);
            etBankCardPhone.setText(bankCardDetails.phoneNum);

            certName = bankCardDetails.certName;
            certNo = bankCardDetails.certNo;
            bankName = bankCardDetails.bankName;
            bankCardNum = bankCardDetails.bankCardNum;
            phoneNum = bankCardDetails.phoneNum;
            tvSubmit.setEnabled(true);
        }

    }

    /**
     * Supplies null as the page name to BaseActivity.
     */
    @Override
    protected String getPageName() {
        return null;
    }


}
