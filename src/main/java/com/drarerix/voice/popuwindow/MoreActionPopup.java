/*
 * Bottom sheet with report, block and cancel rows. The constructor takes a flag and a listener,
 * and u() binds the views and hides the block row when the flag is set. onClick forwards report or
 * block to the listener and then calls i().I(); cancel only calls i().I().
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarerix.voice.R;

public class MoreActionPopup extends BottomPopupView {

    /**
     * True hides tv_black in u(); u() never touches the report row.
     */
    private boolean blackHidden;
    private MoreActionListener listener;

    public MoreActionPopup(Context context, boolean blackHidden,
                           MoreActionListener listener) {
        super(context);
        this.blackHidden = blackHidden;
        this.listener = listener;
    }

    @Override
    protected int F() {
        // Same 40% of XPopupUtils.c(getContext()) as the moment popup. A value of 1920 gives 768.
        return (int) ((XPopupUtils.c(getContext())) * 0.4f);
    }

    @Override
    protected int t() {
        return R.layout.more_action_popup;
    }

    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_black)
    TextView tvBlack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);

        // Both branches set visibility explicitly, so the result follows only the flag, not the
        // layout default.
        if (blackHidden) {
            tvBlack.setVisibility(View.GONE);
        } else {
            tvBlack.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_report, R.id.tv_black, R.id.tv_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_report) {
            // A null listener skips the callback but not i().I().
            if (listener != null) listener.onReport();
            i().I();
        } else if (id == R.id.tv_black) {
            if (listener != null) listener.onBlack();
            i().I();
        } else if (id == R.id.tv_cancel) {
            i().I();
        }
    }

    public interface MoreActionListener {
        void onReport();

        void onBlack();
    }

}
