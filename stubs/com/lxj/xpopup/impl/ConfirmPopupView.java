// Stands in for XPopup's confirm popup: a centred title, text and cancel/confirm buttons that report the choice and close.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;
    private final int layoutId;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean hideCancel, int layoutId) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
        this.layoutId = layoutId;
    }

    @Override
    protected void buildContent(FrameLayout box) {
        TextView titleView;
        TextView contentView;
        TextView cancelView;
        TextView confirmView;
        if (layoutId != 0) {
            // A given layout names its parts tv_title, tv_content, tv_cancel and tv_confirm.
            View root = LayoutInflater.from(getContext()).inflate(layoutId, box, true);
            titleView = find(root, "tv_title");
            contentView = find(root, "tv_content");
            cancelView = find(root, "tv_cancel");
            confirmView = find(root, "tv_confirm");
        } else {
            // Without a layout id, this stub builds a plain white column of text views in code
            // rather than XPopup's own dialog layout.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(Color.WHITE);
            column.setPadding(pad, pad, pad, pad);
            titleView = new TextView(getContext());
            contentView = new TextView(getContext());
            contentView.setPadding(0, pad, 0, pad);
            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setGravity(Gravity.END);
            cancelView = new TextView(getContext());
            confirmView = new TextView(getContext());
            cancelView.setPadding(pad, 0, pad, 0);
            confirmView.setPadding(pad, 0, 0, 0);
            buttons.addView(cancelView);
            buttons.addView(confirmView);
            column.addView(titleView);
            column.addView(contentView);
            column.addView(buttons);
            box.addView(column);
        }
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        }
        if (contentView != null) {
            contentView.setText(content);
        }
        if (cancelView != null) {
            cancelView.setText(cancelText);
            cancelView.setVisibility(hideCancel ? GONE : VISIBLE);
            cancelView.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                I();
            });
        }
        if (confirmView != null) {
            confirmView.setText(confirmText);
            confirmView.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                I();
            });
        }
    }

    private TextView find(View root, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return view instanceof TextView ? (TextView) view : null;
    }
}
