/*
 * Extends the library's image viewer with two extra buttons, add-as-emoji and download. Each
 * button forwards a tap to ChatImageListener after a fast-click check. Views are bound and their
 * click handlers attached in u(), so neither button reacts before that runs. The imageView and
 * data passed to the constructor are only stored.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.util.ClickUtils;

public class VoiceChatImagePopup extends ImageViewerPopupView {
    @BindView(R.id.iv_add_emoji)
    ImageView ivAddEmoji;
    @BindView(R.id.iv_download)
    ImageView ivDownload;

    private ImageView imageView;
    private Object data;
    private ChatImageListener listener;

    public VoiceChatImagePopup(Context context, ImageView imageView, Object data, ChatImageListener listener) {
        super(context);
        this.imageView = imageView;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.voice_chat_image_popup;
    }

    @Override
    protected void u() {
        super.u();

        ButterKnife.bind(this);

        ivAddEmoji.setOnClickListener(view -> onAddEmojiClick(view));
        ivDownload.setOnClickListener(view -> onDownloadClick(view));
    }

    private void onAddEmojiClick(View view) {
        // Repeated taps flagged by ClickUtils are ignored. A null listener makes the tap a no-op;
        // the same applies to download.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (listener != null) {
            listener.onAddEmoji();
        }
    }

    private void onDownloadClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (listener != null) {
            listener.onDownload();
        }
    }

    public interface ChatImageListener {
        void onAddEmoji();

        void onDownload();
    }
}
