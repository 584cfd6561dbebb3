/*
 * A full-screen input popup for a voice room lets the user send text, pick an emoji image or
 * upload a photo, and reports each result through the InputCallback given to the constructor. The
 * constructor inflates the layout, wires the send and add buttons, and builds panelHelper. Each
 * time the emotion panel is laid out, a two-page ViewPager2 of emotion and emoji-image fragments
 * is rebuilt. A chosen photo passes through uploadPhoto (STS token request, optional compression),
 * then compressAndUpload on a pool thread, then uploadToOss, which reports the stored path. A
 * main-looper Handler shares two countdown flags with the click handlers, throttling sends and
 * photo picks to about one every three seconds.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.effective.android.panel.b.a.c;
import com.effective.android.panel.b.b;
import com.effective.android.panel.b_2;
import com.effective.android.panel.view.panel.PanelView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.chatroom.Emotions;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceEmojiData;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.fragment.chatroom.EmotionFragment;
import com.drarerix.voice.ui.fragment.chatroom.EmotionImgFragment;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.image.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.util.ToastUtils;

import top.zibin.luban.d;
import top.zibin.luban.e;

public class VoiceCommentPopupWindow extends PopupWindow {

    /**
     * Assigned only inside the emotion-panel layout callback; showEmotionPage and showImgPage are
     * wired in that same callback, so the pager is always set before they can run.
     */
    private ViewPager2 viewPager;
    /**
     * Kept so the previous callback can be unregistered whenever the pager is rebuilt, leaving a
     * single registered callback.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Stays null until the emotion panel has been laid out at least once, which is why
     * refreshEmotionImg checks it.
     */
    private EmotionImgFragment emotionImgFragment;
    /**
     * Backs the pager adapter: index 0 is the emotion page and index 1 the image page. It is
     * cleared and refilled on every rebuild.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private b_2 panelHelper;
    /**
     * Ticks remaining before sending is allowed again. Trace: the first tick arrives at once and
     * takes it 3→2, then 2→1 after 1s and 1→0 after 2s; at 3s it sees 0, resets to 3 and
     * re-enables.
     */
    private int sendCountdown = 3;
    private Boolean sendEnabled = true;
    /**
     * Must stay 0 so the messages it posts land in case 0 of countdownHandler.
     */
    private int sendWhat = 0;
    private int addCountdown = 3;
    private Boolean addEnabled = true;
    /**
     * Runs on the main looper, so the flags are changed on the same thread where the click
     * handlers read them. Message 0 drives the send throttle and message 1 drives the add
     * throttle.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 发送倒计时
                    if (sendCountdown <= 0) {
                        sendCountdown = 3;
                        sendEnabled = true;
                    } else {
                        sendCountdown--;
                        sendEmptyMessageDelayed(sendWhat, 1000);
                    }
                    break;
                case 1:
                    // 添加倒计时
                    if (addCountdown <= 0) {
                        addCountdown = 3;
                        addEnabled = true;
                    } else {
                        addCountdown--;
                        // Re-posting only while the count is above zero ends the chain once the
                        // flag is restored; nothing else cancels it.
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Used for the fragment manager, lifecycle, system services and runOnUiThread.
     */
    private BaseActivity activity;
    /**
     * May be null: every use is guarded, and a null callback makes the send button do nothing.
     */
    private InputCallback callback;

    public VoiceCommentPopupWindow(BaseActivity activity, InputCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        // Inflated with no parent because the popup window itself hosts the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_comment_layout, null, false);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Together with MATCH_PARENT size, this lets the content resize above the soft keyboard
        // instead of being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(view);

        // Captured by the send-button lambda and handed to EmotionFragment, so both work on this
        // one field.
        EditText inputEditText = view.findViewById(R.id.et_input);


        view.findViewById(R.id.add_btn).setOnClickListener(this::onAddClick);
        view.findViewById(R.id.btn_send_msg).setOnClickListener(v -> onSendClick(callback, inputEditText, v));

        // The field starts as null, so this branch always runs during construction and the helper
        // is built exactly once.
        if (panelHelper == null) {
            // The anonymous b below returns a 200dp height, true, and the add button's id. The
            // anonymous c keeps add_btn's selected state in step with the panel and builds the
            // emotion pages.
            panelHelper = new b_2.a(activity.getWindow(), getContentView())
                    .a(new b() {
                        @Override
                        public int b() {
                            //view的高度
                            return DensityUtil2.dp2px(activity, 200.0F);
                        }

                        @Override
                        public boolean a() {
                            return true;
                        }

                        @Override
                        public int c() {
                            //panel点击的按钮id
                            return R.id.add_btn;
                        }
                    })
                    .a(new c() {
                        @Override
                        public void a() {
                            getContentView().findViewById(R.id.add_btn).setSelected(false);
                        }

                        @Override
                        public void b() {
                            getContentView().findViewById(R.id.add_btn).setSelected(false);
                            // Goes through the overridden dismiss(), so the popup stays open
                            // whenever panelHelper.a() returns true.
                            dismiss();
                        }

                        @Override
                        public void a(com.effective.android.panel.view.panel.a panel) {
                            //show
                            getContentView().findViewById(R.id.add_btn).setSelected(true);
                        }

                        @Override
                        public void a(com.effective.android.panel.view.panel.a panel, boolean visible, int w, int h, int l, int t) {
                            // Only the emotion panel builds pages. This runs every time the
                            // callback fires for it, so the fragments, adapter and page callback
                            // are recreated each time.
                            if (panel instanceof PanelView && ((PanelView) panel).getId() == R.id.panel_emotion) {
                                viewPager = view.findViewById(R.id.view_pager2);

                                View ll_emotion = view.findViewById(R.id.ll_emotion);
                                View ll_img = view.findViewById(R.id.ll_img);
                                ll_emotion.setOnClickListener(v -> showEmotionPage(v));
                                ll_img.setOnClickListener(v -> showImgPage(v));

                                //动态计算Emotion高度
                                int emotionViewHeight = t - DensityUtil2.dp2px(activity, 30.0F);
                                EmotionFragment emotionFragment = new EmotionFragment(inputEditText, Emotions.getEmotions(), l, emotionViewHeight);
                                emotionImgFragment = EmotionImgFragment.newInstance("", "");
                                // InputCallback is reused as the emoji selector. Only
                                // onEmojiSelected acts: it forwards the emoji and closes the
                                // popup, and does neither when callback is null.
                                emotionImgFragment.setEmojiSelector(new InputCallback() {
                                    @Override
                                    public void onEmojiSelected(VoiceEmojiData data) {
                                        if (callback != null) {
                                            callback.onEmojiSelected(data);
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void onSendText(EditText editText, String message) {

                                    }

                                    @Override
                                    public void onImageSelected(VoiceChatRoomData data) {

                                    }
                                });
                                // Clearing first keeps the list at exactly two pages across
                                // repeated rebuilds.
                                fragments.clear();
                                fragments.add(emotionFragment);
                                fragments.add(emotionImgFragment);

                                // The adapter hands out the list's own instances, so
                                // createFragment returns the same fragment objects held in
                                // fragments.
                                viewPager.setAdapter(new FragmentStateAdapter(activity.getSupportFragmentManager(), activity.getLifecycle()) {
                                    @Override
                                    public Fragment createFragment(int position) {
                                        return fragments.get(position);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return fragments.size();
                                    }
                                });
                                if (pageChangeCallback != null) {
                                    viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                                }
                                pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        super.onPageSelected(position);
                                        // Highlights the tab that matches the page: page 1
                                        // highlights the image tab and any other page highlights
                                        // the emotion tab.
                                        if (position == 1) {
                                            ll_img.setBackgroundResource(R.drawable.select_img_bg);
                                            ll_emotion.setBackground(null);
                                        } else {
                                            ll_emotion.setBackgroundResource(R.drawable.select_img_bg);
                                            ll_img.setBackground(null);
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        super.onPageScrollStateChanged(state);
                                    }
                                };
                                viewPager.registerOnPageChangeCallback(pageChangeCallback);
                            }
                        }

                        private void showEmotionPage(View emotion) {
                            viewPager.setCurrentItem(0);
                        }

                        private void showImgPage(View img) {
                            viewPager.setCurrentItem(1);
                        }
                    })
                    .a(true)
                    .b(false);
        }
    }

    /**
     * The forbidden-words check comes first, so a muted user is refused without using up the
     * throttle.
     */
    private void onAddClick(View view) {
        // 实现加号按钮的点击逻辑
        if (VoiceChatRoomUserData.forbiddenWords) {
            ToastUtils.showShort("您已经被禁言");
            return;
        }
        if (addEnabled) {
            addEnabled = false;
            // Message 1 starts the add countdown; the first tick is handled at once, and picks are
            // allowed again about three seconds later.
            countdownHandler.sendEmptyMessage(1);
            // The throttle is already used at this point, even if the user then cancels the
            // picker.
            openPhotoPicker();
        } else {
            ToastUtils.showShort("您说的太快了，休息一下~");
        }
    }

    private void onSendClick(InputCallback callback, EditText inputEditText, View v) {
        // 实现发送消息按钮的点击逻辑
        if (callback != null) {
            String message = inputEditText.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showShort("请输入消息！");
            } else {

                // The throttle is used only for non-empty trimmed text, so blank input can be
                // retried at once.
                if (sendEnabled) {
                    sendEnabled = false;
                    countdownHandler.sendEmptyMessage(sendWhat);
                    callback.onSendText(inputEditText, message);
                    // Like every other close path, this goes through the overridden dismiss() and
                    // can be blocked.
                    dismiss();
                } else {
                    ToastUtils.showShort("您说的太快了，休息一下~");
                }
            }
        }
    }

    /**
     * Does nothing until the emotion panel has built the image fragment.
     */
    public void refreshEmotionImg() {
        // 刷新表情图片
        if (emotionImgFragment != null) {
            emotionImgFragment.loadEmojis();
        }
    }


    /**
     * 在聊天界面点击"+" -> 图片选择:弹出图片选择的对话框
     */
    private void openPhotoPicker() {
        try {
            // Only the first photo in the result is used.
            EasyPhotos.createAlbum(activity,
                    false,
                    false,
                    GlideImageLoader.getInstance())
                    .setFileProviderAuthority("com.loyo.voice.fileProvider") //FileProvider的authorities
                    .c(true)
                    .a(new com.huantansheng.easyphotos.a.b() {
                        @Override
                        public void a(ArrayList<Photo> photos, boolean isOriginal) {
                            LogUtil.d("VoiceCommentPopupWindow","onResult  photos:" + photos.size());
                            // Returns early on a null or empty result, so no upload or loading
                            // indicator starts.
                            if (photos == null || photos.isEmpty()) {
                                return;
                            }

                            Photo p = photos.get(0);
                            // The GIF check uses the photo's MIME type; a GIF is uploaded
                            // uncompressed to keep its animation, and every other type is
                            // compressed.
                            if (TextUtils.equals("image/gif", photos.get(0).type)) {
                                uploadPhoto(p, false);
                            } else {
                                uploadPhoto(p, true);
                            }
                        }

                        @Override
                        public void a() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadPhoto(Photo p, boolean copress) {
        try {
            // The loading indicator shown here is dismissed by each failure branch below, by the
            // upload failure callback, or by the success callback.
            LoadingHelper.show(activity);

            String path = p.path;
            // An empty extension means the path is treated as an unsupported format, and no token
            // is requested.
            String extension = MediaOssUtils.getImageExtensionOrEmpty(path);
            if (TextUtils.isEmpty(extension)) {
                LoadingHelper.dismiss();
                ToastUtils.showShort("上传的图片格式不支持，请重新上传");
                return;
            }

            // The token response is checked at two levels: a failed check shows the server
            // message, and a passed check with null data shows a generic error.
            AppServices.fileApi.getOssStsToken("{\"imageType\":\"ri\"}", (DataResponseListener<OssData>) data -> {
                if (data.check()) {
                    if (data.data != null) {
                        OssData ossData = data.data;
                        if (copress) {//gif图片不需要压缩，否则动图编程静图
                            // In the compressing branch, the compressed file's path is uploaded
                            // instead of the original, and a compression error dismisses the
                            // loading indicator.
                            d.a(activity).load(path).ignoreBy(100).a(new e() {
                                @Override
                                public void a() {

                                }

                                @Override
                                public void a(File file) {
                                    String filePath = file.getAbsolutePath();
                                    if (!TextUtils.isEmpty(filePath)) {
                                        compressAndUpload(ossData, filePath);
                                    }

                                }

                                @Override
                                public void a(Throwable e) {
                                    LoadingHelper.dismiss();
                                    ToastUtils.showShort("压缩失败，请重新上传");
                                }
                            }).launch();
                        } else {
                            if (!TextUtils.isEmpty(path)) {
                                compressAndUpload(ossData, path);
                            }
                        }
                    } else {
                        LoadingHelper.dismiss();
                        ToastUtils.showShort("获取oss信息异常");
                    }
                } else {
                    LoadingHelper.dismiss();
                    ToastUtils.showShort(data.msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No compression happens here. It only builds the object key from the file path and queues the
     * upload on the compute pool, which keeps network I/O off the main thread.
     */
    private void compressAndUpload(OssData ossData, String filePath) {
        try {
            /*
             * 获取文件名称
             */
            String objectKey = MediaOssUtils.buildMediaObjectKey(filePath);

            Runnable task = () -> uploadToOss(ossData, objectKey, filePath);
            ThreadPools.getComputePool().execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bucket endpoint, bucket name and the three STS credential parts all come from the token
     * response fetched in uploadPhoto.
     */
    private void uploadToOss(OssData ossData, String objectKey, String filePath) {
        OssUploader.uploadFile(
                ossData.aliyunBucketUrl,
                ossData.bucket,
                objectKey,
                filePath,
                ossData.aliyunSTSToken.accessKeyId,
                ossData.aliyunSTSToken.accessKeySecret,
                ossData.aliyunSTSToken.securityToken,
                new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The stored path is the object key with a leading separator; for example,
                        // key x.jpg is reported as /x.jpg.
                        String imgUrl = File.separator + request.getObjectKey();

                        VoiceChatRoomData data = new VoiceChatRoomData();
                        data.setImgUrl(imgUrl);

                        if (callback != null) {
                            // This runs on the uploader callback's thread, before the hop to the
                            // UI thread, so a receiver that touches views must switch threads
                            // itself.
                            callback.onImageSelected(data);
                        }

                        // The toast, the loading dismissal and closing the popup are all posted to
                        // the main thread because they touch UI.
                        activity.runOnUiThread(() -> {
                            ToastUtils.showShort("上传成功");
                            LoadingHelper.dismiss();
                            dismiss();
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // On failure only the toast and the loading dismissal run, so the popup
                        // stays open and the user can pick again.
                        activity.runOnUiThread(() -> {
                            ToastUtils.showShort("上传失败");
                            LoadingHelper.dismiss();
                        });
                    }
                }
        );
    }

    /**
     * Puts the cursor in the input field and opens the soft keyboard for it.
     */
    public void showKeyboard() {
        // Looks the field up again from the content view rather than keeping a reference from the
        // constructor.
        EditText inputEditText = getContentView().findViewById(R.id.et_input);
        inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void resetPanel() {
        if (panelHelper != null) {
            panelHelper.b();
        }
    }

    @Override
    public void dismiss() {
        // panelHelper.a() 返回 true 时不关闭弹窗
        if (panelHelper != null && panelHelper.a()) {
            return;
        }
        // 否则调用父类的 dismiss 方法
        super.dismiss();
    }


    /**
     * Implemented by the host to receive results; the popup also reuses it internally as the emoji
     * selector for EmotionImgFragment.
     */
    public interface InputCallback {
        void onSendText(EditText editText, String message);

        void onImageSelected(VoiceChatRoomData data);

        void onEmojiSelected(VoiceEmojiData data);
    }
}
