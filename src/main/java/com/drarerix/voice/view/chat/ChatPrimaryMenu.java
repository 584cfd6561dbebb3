/*
 * The chat input bar: a text field with a send button, plus emoji, voice and gift panels shown
 * below it. Each panel opener hides the other two and, apart from the voice toggle that closes its
 * own panel, first hides the keyboard and then shows its panel after a short delay (200, 300 or
 * 500 ms). The voice button's selected state tracks whether the audio panel is open, and a text
 * watcher enables the send button only while the trimmed text is non-empty. Callers get the child
 * views through the getters and attach their own send, picture and camera handling.
 */
package com.drarerix.voice.view.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.b.a.c;
import com.b.a.r;
import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.EmojiSpanBuilder;
import com.drarerix.voice.data.chatroom.Emotion;
import com.drarerix.voice.manage.AppConfig;

import java.util.List;

public class ChatPrimaryMenu extends RelativeLayout implements View.OnClickListener{
    private LinearLayout moreLayout;
    private EaseInputEditText inputEdit;
    private ImageView faceButton;
    private ImageView pictureButton;
    private ImageView cameraButton;
    private ImageView voiceButton;
    private ChatAudioLayout audioLayout;
    private ImageView giftButton;
    private ChatGiftLayout giftLayout;
    private ChatEmojiLayout emojiLayout;
    private Button sendButton;
    protected InputMethodManager inputMethodManager;
    protected Activity activity;
    protected boolean pendingGift = false;
    public ChatPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_chat_primary_menu, this);
        // The context must be an Activity or this cast throws ClassCastException; the activity
        // supplies the window, the current focus and the argument to r.
        activity = (Activity) context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    private void initViews() {
        moreLayout = (LinearLayout) findViewById(R.id.chat_more);
        faceButton = (ImageView) findViewById(R.id.iv_face_normal);
        emojiLayout = (ChatEmojiLayout) findViewById(R.id.layout_emoji);
        inputEdit = (EaseInputEditText) findViewById(R.id.et_sendmessage);
        sendButton = (Button) findViewById(R.id.btn_send);
        voiceButton = (ImageView) findViewById(R.id.iv_voice);
        audioLayout = (ChatAudioLayout) findViewById(R.id.layout_audio);
        pictureButton = (ImageView) findViewById(R.id.iv_picture);
        cameraButton = (ImageView) findViewById(R.id.iv_camera);
        giftLayout = (ChatGiftLayout) findViewById(R.id.layout_gift);
        giftButton = (ImageView) findViewById(R.id.iv_gift);
        // The send button starts unclickable; updateSendButton changes this on each edit.
        sendButton.setClickable(false);
        bindListeners();

        // When AppConfig.isPrivateMsgGift returns true both moreLayout and the face button are
        // shown, otherwise both are gone.
        if(AppConfig.isPrivateMsgGift()) {
            moreLayout.setVisibility(VISIBLE);
            faceButton.setVisibility(VISIBLE);
        } else {
            moreLayout.setVisibility(GONE);
            faceButton.setVisibility(GONE);
        }
    }

    private void bindListeners() {
        faceButton.setOnClickListener(this);
        inputEdit.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        // Relies on ChatEmojiLayout having set its public emojiGrid in its constructor.
        emojiLayout.emojiGrid.setOnItemClickListener((parent, view, position, id) -> onEmojiItemClick(parent, view, position, id));
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including emoji appends, so the send button follows the
                // current text.
                updateSendButton();
            }
        });
    }

    private void onEmojiItemClick(AdapterView parent, View view, int position, long id) {
        Object obj = emojiLayout.emojiGrid.getItemAtPosition(position);
        // Items that are not Emotion instances are skipped.
        if (obj != null && obj instanceof Emotion) {
            Emotion emo = (Emotion) obj;
            CharSequence span = EmojiSpanBuilder.buildEmotionSpannable(activity, emo.text);
            // append adds the span at the end of the text, not at the cursor.
            inputEdit.append(span);
        }
    }

    private void updateSendButton() {
        // Trimming means whitespace-only input such as "   " counts as empty, so send stays
        // disabled and grey.
        String inputStr = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr)) {
            sendButton.setClickable(false);
            sendButton.setTextColor(getResources().getColor(R.color.color_D4D4D4));
        } else {
            sendButton.setClickable(true);
            sendButton.setTextColor(getResources().getColor(R.color.color_ec5fb1));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in bindListeners reach this method; picture and camera
        // need handlers from outside.
        int i = v.getId();
        if (i == R.id.iv_face_normal) {
            toggleEmojiLayout();
        } else if (i == R.id.et_sendmessage) {
            // A tap on the text field closes every panel and clears the voice selection, leaving
            // room for the keyboard.
            emojiLayout.setVisibility(GONE);
            audioLayout.setVisibility(GONE);
            giftLayout.setVisibility(GONE);
            voiceButton.setSelected(false);
        } else if (i == R.id.iv_voice) {
            if (voiceButton.isSelected()) {
                voiceButton.setSelected(false);
                audioLayout.setVisibility(View.GONE);
            } else {
                // When r.a(activity, RECORD_AUDIO) returns true the panel opens 500 ms after the
                // keyboard is hidden; otherwise the callback's a method opens it at once, and its
                // b method calls r.a(activity, permissions) only when never is true.
                if(r.a(activity, Manifest.permission.RECORD_AUDIO)){
                    hideKeyboard();
                    new Handler().postDelayed(() -> showAudioLayout(), 500);
                }else{
                    hideKeyboard();
                    r.a(activity).a(Manifest.permission.RECORD_AUDIO).a(new c() {
                        @Override
                        public void a(List<String> permissions, boolean all) {
                            showAudioLayout();
                        }

                        @Override
                        public void b(List<String> permissions, boolean never) {
                            if(never){
                                r.a(activity, permissions);
                            }
                        }
                    });
                }
            }
        } else if (i == R.id.iv_gift) {
            hideKeyboard();
            // Opening the gift panel is delayed 300 ms after hideKeyboard.
            new Handler().postDelayed(() -> showGiftLayout(), 300);
        }
    }

    private void showGiftLayout() {
        audioLayout.setVisibility(GONE);
        emojiLayout.setVisibility(GONE);
        giftLayout.setVisibility(VISIBLE);
        // The audio panel was just hidden, so the voice button is deselected to match.
        deselectVoice();
    }
    public void toggleEmojiLayout() {
        // Opening waits 200 ms after hideKeyboard; closing is immediate and doesn't reopen the
        // keyboard.
        if (emojiLayout.getVisibility() == View.GONE) {
            hideKeyboard();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audioLayout.setVisibility(View.GONE);
                    giftLayout.setVisibility(GONE);
                    emojiLayout.setVisibility(View.VISIBLE);
                    deselectVoice();
                }
            }, 200);
        } else {
            emojiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * hide keyboard
     */
    public void hideKeyboard() {
        // The method is public and may be called before initViews has set inputEdit, so a null
        // field returns early.
        if(inputEdit == null) {
            return;
        }
        inputEdit.requestFocus();
        // The whole softInputMode value is compared, so a mode that combines STATE_HIDDEN with an
        // adjust flag doesn't match and the hide call still runs.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * get audio layout
     */
    public ChatAudioLayout getAudioLayout() {
        return audioLayout;
    }

    public ChatGiftLayout getGiftLayout() {
        return giftLayout;
    }

    public ChatEmojiLayout getEmojiLayout() {
        return emojiLayout;
    }

    /**
     * get send button
     */
    public Button getSendButton() {
        return sendButton;
    }

    /**
     * Exposed so callers can attach click handling, since this class registers no listener on the
     * picture or camera button.
     */
    public ImageView getPictureButton() {
        return pictureButton;
    }

    public ImageView getCameraButton() {
        return cameraButton;
    }

    /**
     * get edittext
     */
    public EaseInputEditText getInputEdit() {
        return inputEdit;
    }

    private void showAudioLayout() {
        // Clears the pendingGift flag when it is set; the gift panel is hidden below in every
        // case.
        if(pendingGift) {
            pendingGift = false;
            giftLayout.setVisibility(GONE);
        }
        voiceButton.setSelected(true);
        audioLayout.setVisibility(View.VISIBLE);
        emojiLayout.setVisibility(View.GONE);
        giftLayout.setVisibility(GONE);
    }

    public void deselectVoice() {
        voiceButton.setSelected(false);
    }

    public void hideVoiceAndGift() {
        // Only the two buttons are hidden; the visibility of any panel that is already open stays
        // as it is.
        voiceButton.setVisibility(GONE);
        giftButton.setVisibility(GONE);
    }
}
