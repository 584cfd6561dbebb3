/*
 * A centered popup with reject and accept buttons. After a fast-click check, onClick passes
 * rejectMatch or acceptMatch to the inherited a(). Each of these forwards to the TipsListener
 * given at construction when that listener is non-null.
 */
package com.drarerix.voice.popuwindow.match;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.util.ClickUtils;

public class VoiceMatchTipsPopup extends CenterPopupView {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_match_reject)
    TextView tvMatchReject;
    @BindView(R.id.tv_match_accept)
    TextView tvMatchAccept;

    private TipsListener listener;

    public interface TipsListener {
        void onReject();
        void onAccept();
    }

    public VoiceMatchTipsPopup(Context context, TipsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        // Binding here wires both button clicks to onClick through the binding class.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_match_reject, R.id.tv_match_accept})
    public void onClick(View v) {
        // This check sits on top of the debouncing listener in the binding, so quick repeats are
        // filtered twice.
        if (ClickUtils.isViewFastClick(v)) return;

        int id = v.getId();
        if (id == R.id.tv_match_reject) {
            a(this::rejectMatch);
        } else if (id == R.id.tv_match_accept) {
            a(this::acceptMatch);
        }
    }

    private void rejectMatch() {
        if (listener != null) {
            listener.onReject();
        }
    }

    private void acceptMatch() {
        if (listener != null) {
            listener.onAccept();
        }
    }

    @Override
    protected int t() {
        return R.layout.voice_match_tips_popup;
    }
}
