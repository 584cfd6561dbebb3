/*
 * Bottom popup that shows the sample_popup layout with one close image. The overridden u() finds
 * that image and registers this popup as its click listener. When the image is tapped, onClick
 * passes the empty onCloseAction to the inherited a(...).
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;

public class SamplePopup extends BottomPopupView implements View.OnClickListener, AppServices {
    private ImageView closeImage;

    public SamplePopup(Context context) {
        super(context);
    }

    @Override
    protected void u() {
        super.u();
        closeImage = findViewById(R.id.close_image);
        closeImage.setOnClickListener(this);
    }

    @Override
    protected void S() {
        super.S();
    }

    @Override
    protected void O() {

    }

    @Override
    protected int t() {
        return R.layout.sample_popup;
    }

    @Override
    public void onClick(View v) {
        // Identity check against the stored view; clicks from any other view are ignored.
        if (v == closeImage) {
            this.a(SamplePopup::onCloseAction);
        }
    }

    private static void onCloseAction() {

    }
}
