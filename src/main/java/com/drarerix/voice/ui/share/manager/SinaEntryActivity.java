/*
 * Activity that runs a single share described by a ShareBean extra named "share_bean" and closes
 * at once if the extra is missing. It creates a ShareCallback and a ShareManager, both holding
 * weak references to this Activity; building the manager also makes this callback the one
 * ShareManager.getShareListener returns. The bean type decides which fields go into a
 * LinkShareContent, which is passed to ShareManager.share with scene 1. finish suppresses the exit
 * animation.
 */
package com.drarerix.voice.ui.share.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarerix.voice.ui.share.ShareBean;
import com.drarerix.voice.ui.share.ShareCallback;

import java.lang.ref.WeakReference;

import aldevel.appbase.util.EmptyUtils;

public class SinaEntryActivity extends Activity {

    private ShareBean shareBean;
    private ShareCallback shareListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareBean = getIntent().getParcelableExtra("share_bean");
        // Without a bean there is nothing to share, so the Activity closes before any manager is
        // built.
        if (shareBean == null) {
            finish();
            return;
        }
        shareByType();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        try {
            // Called after super.finish so the closing transition is replaced with none; failures
            // are only printed.
            overridePendingTransition(0,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按分享类型分享
     */
    private void shareByType() {
        shareListener = new ShareCallback(new WeakReference(SinaEntryActivity.this), null);
        ShareManager shareManager = new ShareManager(new WeakReference(SinaEntryActivity.this), shareListener);

        if (shareBean.getType() == 0) {
            LinkShareContent content = new LinkShareContent(shareBean.getShareTitle(), shareBean.getShareContent(), shareBean.getShareUrl(),  shareBean.getShareImg());
            // Type 0 carries all four fields, and thumbnails are enabled only when a share image
            // is present.
            shareManager.setThumbEnabled(EmptyUtils.isNotEmpty(shareBean.getShareImg())).share(content, 1);
        } else if (shareBean.getType() == 1) {
            // Type 1 carries only the image URL, with empty title, summary and URL.
            LinkShareContent content = new LinkShareContent("","","",  shareBean.getShareImg());
            shareManager.share(content, 1);
        } else if (shareBean.getType() == 3) {
            // Type 3 carries only the text, with thumbnails off; a type with no branch here shares
            // nothing.
            shareManager.setThumbEnabled(false);
            LinkShareContent content = new LinkShareContent("", shareBean.getShareContent(),"","");
            shareManager.share(content, 1);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
