/*
 * Bottom popup for editing one text value of a skill template entry, capped at maxLength
 * characters. u() registers the popup on the app event bus, looks up its views and wires
 * listeners. It then fills the title, description, hint, length filter and any existing value from
 * the template, and a live "(n/max)" counter follows every text change. Saving writes the text
 * back into the template object in place and then, through a(...), posts an OrderInfoCallBackEvent
 * carrying the template and the two caller-supplied codes. onDestroy unregisters from the bus,
 * balancing the register in u().
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.MyOderData;
import com.drarerix.voice.event.OrderInfoCallBackEvent;

import java.text.MessageFormat;

import aldevel.appbase.AppConstants;

public class OrderInfoPopup extends BottomPopupView implements View.OnClickListener {

    private ImageView closeImage;
    private TextView titleText;
    private TextView countText;
    private TextView desText;
    private EditText contentEdit;
    private TextView saveText;

    /**
     * Shared with the caller: saving sets dataValue on this same object.
     */
    MyOderData.SkillTemplateData skillTemplate;
    /**
     * Both codes are passed unchanged into the posted OrderInfoCallBackEvent.
     */
    private int callbackCode;
    private int callbackExtra;
    private int maxLength;

    @Override
    protected int t() {
        return R.layout.edit_info_popup;
    }

    public OrderInfoPopup(Context context, MyOderData.SkillTemplateData skillTemplate, int maxLength, int callbackCode, int callbackExtra) {
        super(context);
        this.skillTemplate = skillTemplate;
        this.maxLength = maxLength;
        this.callbackCode = callbackCode;
        this.callbackExtra = callbackExtra;
    }

    @Override
    protected void u() {
        super.u();

        AppConstants.eventBus.register(this);

        closeImage = findViewById(R.id.close_image);
        titleText = findViewById(R.id.title_text);
        countText = findViewById(R.id.count_text);
        desText = findViewById(R.id.des_text);
        contentEdit = findViewById(R.id.content_edit);
        saveText = findViewById(R.id.save_text);

        // Listeners are attached before the template text is set below, so the watcher also
        // refreshes the counter for the prefilled value.
        bindClickListeners();

        if (skillTemplate != null) {
            titleText.setText(skillTemplate.dataName);
            // Shows, for example, "(0/50)" before any text is set; the setText below then triggers
            // the watcher with the real length.
            countText.setText(MessageFormat.format("({0}/{1})", contentEdit.length(), maxLength));
            desText.setText(skillTemplate.dataDefaultValue);
            contentEdit.setHint("请输入");

            // The LengthFilter cuts typed or pasted input at maxLength. It also applies to the
            // setText below, so a longer stored value is shown truncated.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            contentEdit.setFilters(filters);

            if (!TextUtils.isEmpty(skillTemplate.dataValue)) {
                contentEdit.setText(skillTemplate.dataValue);
                // Puts the cursor at the end of the prefilled text.
                contentEdit.setSelection(contentEdit.length());
            }
        }
    }

    private void bindClickListeners() {
        closeImage.setOnClickListener(this);
        saveText.setOnClickListener(this);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                countText.setText(MessageFormat.format("({0}/{1})", contentEdit.length(), maxLength));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == closeImage) {
            a(OrderInfoPopup::doNothing);
        } else if (view == saveText) {
            // An empty field or a missing template returns without calling a(...), so nothing is
            // stored or posted.
            if (contentEdit.length() == 0 || skillTemplate == null) {
                return;
            }

            // Written before the callback runs, so the event receiver sees the new value on the
            // same template object.
            skillTemplate.dataValue = contentEdit.getText().toString();

            a(() -> {
                postCallbackEvent();
            });
        }
    }

    /**
     * No-op runnable for the close path, which calls a(...) with nothing to do afterwards.
     */
    private static void doNothing() {

    }

    private void postCallbackEvent() {
        OrderInfoCallBackEvent event = new OrderInfoCallBackEvent(skillTemplate, callbackCode, callbackExtra);
        AppConstants.eventBus.post(event);
    }

    @Override
    protected void O() {
        super.O();
        // Only when the soft keyboard was open: focus the editor and toggle the keyboard again
        if (restoreSoftInput(getContext(), contentEdit)) {
            contentEdit.requestFocus();

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when hideSoftInputFromWindow reports that it actually hid the keyboard,
     * and in that case asks to show it again at once. When no keyboard was hidden it does nothing
     * and returns false.
     */
    public static boolean restoreSoftInput(Context context, View contentView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0)) {
            imm.showSoftInput(contentView, 0);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the eventBus.register call made in u().
        AppConstants.eventBus.unregister(this);
    }
}
