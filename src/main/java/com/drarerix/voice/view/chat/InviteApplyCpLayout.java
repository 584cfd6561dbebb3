/*
 * An invite card with a message and accept and refuse buttons. Button taps are only forwarded to
 * the InviteListener and never hide the card themselves; callers show the card with showContent or
 * setRootVisible and hide it with setRootVisible(false).
 */
package com.drarerix.voice.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarerix.voice.R;

public class InviteApplyCpLayout extends RelativeLayout {
    private LinearLayout rootLayout;
    private TextView contentText;
    private TextView okButton;
    private TextView refuseButton;
    private InviteListener listener;

    /**
     * Taps are ignored while no listener has been set.
     */
    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    public InviteApplyCpLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteApplyCpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sw_chat_invite_cp, this);
        initViews();
    }


    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_invite_cp_root);
        contentText = (TextView) findViewById(R.id.tv_cp_content);
        okButton = (TextView) findViewById(R.id.tv_invite_cp_ok);
        refuseButton = (TextView) findViewById(R.id.tv_invite_cp_refuse);

        // Listeners are attached once here, so replacing the InviteListener later needs no
        // rebinding.
        okButton.setOnClickListener(v -> onOkClick(v));
        refuseButton.setOnClickListener(v -> onRefuseClick(v));
    }

    private void onOkClick(View v) {
        if(listener != null) {
            listener.onAccept();
        }
    }

    private void onRefuseClick(View v) {
        if(listener != null) {
            listener.onRefuse();
        }
    }



    public void showContent(String content) {
        // Making the root visible here means showing a message needs no separate
        // setRootVisible(true) call.
        rootLayout.setVisibility(VISIBLE);
        contentText.setText(content);
    }

    public void setRootVisible(boolean visible) {
        if(visible) {
            rootLayout.setVisibility(VISIBLE);
        }else {
            rootLayout.setVisibility(GONE);
        }
    }

    public interface InviteListener {
        void onAccept();
        void onRefuse();
    }
}
