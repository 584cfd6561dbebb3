/*
 * Attached popup that lists cancellation causes in a vertical RecyclerView and reports the one the
 * user taps. The constructor only stores the context, the cause list and the listener. The list is
 * wired into the RecyclerView later, in u(), after ButterKnife has bound rcvCause. A tap looks up
 * the string by adapter position, passes it to the listener when one is set, and then calls
 * i().I().
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.AttachPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.OrderCancelCauseAdapter;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelCausePopup extends AttachPopupView {

    public interface OnOrderCancelCauseListener {
        void onOrderCancelCause(String cause);
    }

    @BindView(R.id.rcv_cause)
    RecyclerView rcvCause;

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list reference, not a copy.
     */
    private List<String> causes = new ArrayList<>();
    private OnOrderCancelCauseListener listener;
    private OrderCancelCauseAdapter causeAdapter;

    public OrderCancelCausePopup(Context context, List<String> causes, OnOrderCancelCauseListener listener) {
        super(context);
        this.context = context;
        this.causes = causes;
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        // Binding must come before setupRecycler, because rcvCause stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);

        setupRecycler();
    }

    public void setupRecycler() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rcvCause.setLayoutManager(layoutManager);

        causeAdapter = new OrderCancelCauseAdapter(causes);
        rcvCause.setAdapter(causeAdapter);

        causeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (listener != null) {
                    // The item is read from the adapter by position, so it matches the row as
                    // displayed. A null listener just skips the report.
                    listener.onOrderCancelCause(causeAdapter.getItem(position));
                }
                // Runs after the listener, and also when no listener is set.
                i().I();
            }
        });
    }

    @Override
    protected int t() {
        return R.layout.popup_order_cancel_cause;
    }
}
