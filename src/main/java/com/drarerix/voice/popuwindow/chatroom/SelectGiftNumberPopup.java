/*
 * Attach popup offering preset gift counts. In u(), seven GiftNumberData entries from 1314 down to
 * 1 are built, each paired with a phrase, and shown in a vertical list. The adapter receives
 * onNumberSelected as its callback, which forwards the tapped entry to the listener and then calls
 * I().
 */
package com.drarerix.voice.popuwindow.chatroom;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.SelectNumberAdapter;
import com.drarerix.voice.data.chatroom.GiftNumberData;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of gift counts shown above the count field of a gift panel; a tap hands the count to
 * the panel and closes the list.
 */
public class SelectGiftNumberPopup extends AttachPopupView {

    private final Consumer<GiftNumberData> listener;

    public SelectGiftNumberPopup(Context context, Consumer<GiftNumberData> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.popup_select_gift_number;
    }

    @Override
    protected void u() {
        super.u();
        List<GiftNumberData> numbers = new ArrayList<>();
        // Entries are added in descending order, so the largest count appears at the top of the
        // list.
        numbers.add(new GiftNumberData(1314, "一生一世"));
        numbers.add(new GiftNumberData(520, "我爱你"));
        numbers.add(new GiftNumberData(188, "要抱抱"));
        numbers.add(new GiftNumberData(99, "长长久久"));
        numbers.add(new GiftNumberData(66, "六六大顺"));
        numbers.add(new GiftNumberData(10, "十全十美"));
        numbers.add(new GiftNumberData(1, "一心一意"));
        RecyclerView rvNumber = findViewById(R.id.rv_number);
        rvNumber.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNumber.setAdapter(new SelectNumberAdapter(getContext(), numbers, this::onNumberSelected));
    }

    /**
     * With a null listener the tap is dropped, but I() is still called.
     */
    private void onNumberSelected(GiftNumberData data) {
        if (listener != null) {
            listener.accept(data);
        }
        I();
    }
}
