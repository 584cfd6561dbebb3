/*
 * Shows an attached popup with a preview of one emoji image and two actions, move and delete, each
 * reported to EmojiPreviewListener. u() binds the views, loads emojiUrl into the preview through
 * ImageLoadUtils, and attaches the click handlers. Each handler drops fast repeat taps, then
 * passes a lambda to a(...) that calls the listener. A null listener makes both actions no-ops.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.AttachPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;

public class VoiceEmojiPreviewPopup extends AttachPopupView {
    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_emoji_preview)
    ImageView ivEmojiPreview;

    private String emojiUrl;
    private EmojiPreviewListener listener;

    public VoiceEmojiPreviewPopup(Context context, String emojiUrl, EmojiPreviewListener listener) {
        super(context);
        this.emojiUrl = emojiUrl;
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.voice_emoji_preview_popup;
    }

    @Override
    protected void u() {
        super.u();

        ButterKnife.bind(this);

        // The URL is passed as given; nothing here checks it for null or empty.
        ImageLoadUtils.loadImageIfContextAlive(getContext(), ivEmojiPreview, emojiUrl);
        tvMove.setOnClickListener(view -> onMoveClick(view));
        tvDelete.setOnClickListener(view -> onDeleteClick(view));
    }

    private void onMoveClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // The listener call is deferred into the lambda given to a(...), rather than made directly
        // from the click.
        a(() -> {
            notifyMove();
        });
    }

    private void notifyMove() {
        if (listener != null) {
            listener.onMove();
        }
    }

    private void onDeleteClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // Delete follows the same fast-click check and a(...) wrapping as move.
        a(() -> {
            notifyDelete();
        });
    }

    private void notifyDelete() {
        if (listener != null) {
            listener.onDelete();
        }
    }

    public interface EmojiPreviewListener {
        void onMove();

        void onDelete();
    }
}
