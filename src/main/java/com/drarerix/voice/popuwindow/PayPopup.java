/*
 * Bottom popup using the same pay_popup layout as PayOrderPopup. Its OK button, close image and
 * alipay_layout view are all routed to this class's onClick. The close image passes a no-op
 * runnable to a(...).
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.manage.UserManager;

import java.util.HashMap;
import java.util.Map;

public class PayPopup extends BottomPopupView implements View.OnClickListener, AppServices {

    private TextView okButton;
    private ImageView closeImage;
    private View alipayLayout;

    private int productId;
    private int rechargeType;

    public PayPopup(Context context) {
        super(context);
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
        alipayLayout = findViewById(R.id.alipay_layout);

        okButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        alipayLayout.setOnClickListener(this);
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

            // The recharge parameters are built here but not sent anywhere
            Map<String, Object> params = new HashMap<>();
            params.put("rechargeProductId", productId);
            // userId is read from UserManager at click time, not when the popup is built.
            params.put("userId", UserManager.getUserId());
            params.put("rechargeType", rechargeType);
            // type is fixed at 0, whichever view is in use.
            params.put("type", 0);

        } else if (view == closeImage) {
            a(PayPopup::doNothing);
        }
    }

    /**
     * No-op runnable passed to a(...) from the close branch.
     */
    private static void doNothing() {

    }
}
