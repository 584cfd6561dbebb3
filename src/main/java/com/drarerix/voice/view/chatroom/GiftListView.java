package com.drarerix.voice.view.chatroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.drarerix.voice.db.chatroom.GiftModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's gift combo rows. Each row shows one sender's gift to one receiver with a running
 * count: the same gift again from the same sender to the same receiver adds to the count of its
 * row and keeps it up; a row leaves after a few seconds without a new gift. When every row is
 * busy, new gifts wait in line (a waiting gift of the same kind takes the new count too) and
 * move up as rows free.
 */
public class GiftListView {
    private static final long SHOW_MS = 3000;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GiftModel> waiting = new ArrayList<>();
    private final List<Integer> waitingCounts = new ArrayList<>();
    private LinearLayout container;
    private GiftItemAdapter adapter;
    private Row[] rows = new Row[0];
    private boolean newestOnTop;

    private class Row {
        View view;
        GiftModel gift;
        int count;
        final Runnable hide = () -> {
            gift = null;
            view.setVisibility(View.INVISIBLE);
            showWaiting();
        };
    }

    public GiftListView(Context context) {
        this.context = context;
    }

    /** Shows at most maxLines rows inside the container. */
    public GiftListView attach(LinearLayout container, int maxLines) {
        this.container = container;
        rows = new Row[maxLines];
        for (int i = 0; i < maxLines; i++) {
            rows[i] = new Row();
        }
        return this;
    }

    /** True puts a new row in the top free line, false in the bottom free line. */
    public GiftListView setMode(boolean newestOnTop) {
        this.newestOnTop = newestOnTop;
        return this;
    }

    public GiftListView setAdapter(GiftItemAdapter adapter) {
        this.adapter = adapter;
        for (Row row : rows) {
            row.view = adapter.onCreateView(context);
            row.view.setVisibility(View.INVISIBLE);
            container.addView(row.view);
        }
        return this;
    }

    public void addGift(GiftModel gift) {
        int count = Math.max(1, gift.getGiftCount());
        for (Row row : rows) {
            if (row.gift != null && sameCombo(row.gift, gift)) {
                show(row, gift, row.count + count);
                return;
            }
        }
        for (int i = 0; i < waiting.size(); i++) {
            if (sameCombo(waiting.get(i), gift)) {
                waitingCounts.set(i, waitingCounts.get(i) + count);
                return;
            }
        }
        Row free = freeRow();
        if (free != null) {
            show(free, gift, count);
        } else {
            waiting.add(gift);
            waitingCounts.add(count);
        }
    }

    private static boolean sameCombo(GiftModel a, GiftModel b) {
        return TextUtils.equals(a.getSendUserId(), b.getSendUserId())
                && TextUtils.equals(a.getGiftId(), b.getGiftId())
                && TextUtils.equals(a.getGetUserId(), b.getGetUserId());
    }

    private Row freeRow() {
        for (int i = 0; i < rows.length; i++) {
            Row row = rows[newestOnTop ? i : rows.length - 1 - i];
            if (row.gift == null && row.view != null) {
                return row;
            }
        }
        return null;
    }

    private void show(Row row, GiftModel gift, int count) {
        row.gift = gift;
        row.count = count;
        adapter.onBind(row.view, gift, count);
        row.view.setVisibility(View.VISIBLE);
        handler.removeCallbacks(row.hide);
        handler.postDelayed(row.hide, SHOW_MS);
    }

    private void showWaiting() {
        Row free;
        while (!waiting.isEmpty() && (free = freeRow()) != null) {
            show(free, waiting.remove(0), waitingCounts.remove(0));
        }
    }

    /** Drops the rows and the waiting gifts. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        waitingCounts.clear();
        for (Row row : rows) {
            row.gift = null;
            if (row.view != null) {
                row.view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
