/*
 * A bottom popup whose u() binds its click handler and embeds a conversation fragment in its
 * layout; F() scales a value from XPopupUtils.c, and the close button calls I().
 */
package com.drarerix.voice.popuwindow.chatroom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.activity.im.conversation.VoiceMessageFragment;
import com.drarerix.voice.util.LogUtil;

public class SingleChatPopup extends BottomPopupView {

    //init
    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        // The cast throws ClassCastException if the popup was built with a context that is not a
        // FragmentActivity.
        FragmentActivity mActivity = (FragmentActivity) getContext();
        VoiceMessageFragment chatFragment = VoiceMessageFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needHead", false);
        chatFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state; each run of u() adds another fragment instance to ll_chat_content1.
        mActivity.getSupportFragmentManager().beginTransaction().add(R.id.ll_chat_content1, chatFragment).commitAllowingStateLoss();
    }

    public SingleChatPopup(Context context) {
        super(context);
    }

    @Override
    protected int F() {

        // Takes 58% and truncates: 2000 gives 1160, and 1001 gives 580.58, which becomes 580.
        return (int) (XPopupUtils.c(getContext()) * .58f);
    }

    @Override
    protected int t() {
        return R.layout.single_chat_popup;
    }

    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            I();
        }
    }

    @Override
    protected void O() {
        LogUtil.d("tag","SingleChatPopup onDismiss");
    }
}
