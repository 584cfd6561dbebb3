/*
 * Bottom popup that lists payment ways for single selection and returns the chosen one. The
 * constructor copies the given list. u() shows it through a PaymentListAdapter and marks the first
 * entry selected, and item taps move the selected flag between entries while tracking
 * selectedIndex. The OK button passes a confirmSelection runnable to a(...), which reports
 * selectedWay to the callback; the close image passes a no-op.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.PaymentListAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.WaysData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PayOrderPopup extends BottomPopupView implements View.OnClickListener, AppServices {

    public interface OnPayOrderListener {
        void onWaySelected(WaysData way);
    }

    private TextView okButton;
    private ImageView closeImage;
    private RecyclerView recyclerView;
    private PaymentListAdapter paymentAdapter;

    /**
     * Replaced in the constructor by a new ArrayList, so later changes to the caller's list don't
     * reach it. The WaysData objects themselves are shared, and their selected flags are changed
     * here.
     */
    private List<WaysData> waysList = new ArrayList<>();
    private OnPayOrderListener callback;
    private WaysData selectedWay;
    private int selectedIndex = 0;

    public PayOrderPopup(Context context, List<WaysData> waysData, OnPayOrderListener callback) {
        super(context);
        this.callback = callback;
        // waysData must not be null, because the ArrayList copy constructor throws on null.
        this.waysList = new ArrayList<>(waysData);
    }

    @Override
    protected int t() {
        return R.layout.pay_popup;
    }

    @Override
    protected void u() {
        super.u();

        okButton = findViewById(R.id.ok_button);
        closeImage = findViewById(R.id.close_image);
        recyclerView = findViewById(R.id.recyclerView);

        okButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts empty and receives the list through setList just below.
        paymentAdapter = new PaymentListAdapter(null);
        recyclerView.setAdapter(paymentAdapter);

        paymentAdapter.setList((Collection) waysList);
        paymentAdapter.setOnItemClickListener((adapter, view, i) -> onItemSelected(adapter, view, i));

        if (waysList != null && waysList.size() > 0) {
            // The first way starts selected, matching selectedIndex 0. With an empty list
            // selectedWay stays null, and OK then reports nothing.
            waysList.get(0).setSelected(true);
            this.selectedWay = waysList.get(0);
            selectedIndex = 0;
        }
    }

    private void onItemSelected(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Tapping the row that is already selected is ignored, so no redraw happens for it.
        if (selectedIndex == position) {
            return;
        }

        selectedWay = waysList.get(position);
        if (selectedWay == null) {
            return;
        }

        // Clears the old row through selectedIndex before setting the new one. For example, going
        // from row 0 to row 2 unsets 0, sets 2, and then records 2 as the index.
        paymentAdapter.getData().get(selectedIndex).setSelected(false);
        selectedWay.setSelected(true);
        paymentAdapter.notifyDataSetChanged();
        selectedIndex = position;
    }

    @Override
    protected void O() {

    }

    @Override
    protected void S() {
        super.S();
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            a(() -> confirmSelection());
        } else if (view == closeImage) {
            a(PayOrderPopup::doNothing);
        }
    }

    private void confirmSelection() {
        // Without a selection, neither the callback nor anything else runs.
        if (selectedWay == null) { return; }

        if (callback != null) {
            callback.onWaySelected(selectedWay);
        }
    }

    private static void doNothing() {

    }
}
