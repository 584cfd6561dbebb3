/*
 * Bottom popup with a single text field for editing one profile value, with a live (length/max)
 * counter and a save action that posts the text on the app event bus. The constructor stores the
 * title, limit, description, hint, initial content, and the type and info-type tags. u finds the
 * views and attaches listeners, then refresh copies the content and settings into the views. Save
 * posts an EditInfoCallBackEvent only when the field is not empty. refresh can also be called from
 * outside, but it does nothing until the views exist. Registration with AppConstants.eventBus
 * happens in u and is undone in onDestroy.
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
import com.drarerix.voice.enums.EnumInfo;
import com.drarerix.voice.event.EditInfoCallBackEvent;
import com.drarerix.voice.util.InputFilterUtils;

import java.text.MessageFormat;

import aldevel.appbase.AppConstants;

public class EditInfoPopup extends BottomPopupView implements View.OnClickListener {

    private ImageView closeImage;
    private TextView titleText;
    private TextView countText;
    private EditText contentEdit;
    private TextView descText;
    private TextView saveText;

    private String title;
    private int maxLength;
    private String desc;
    private String hint;
    private String content;
    private int type;
    private EnumInfo infoType;

    /**
     * When false, the description view is left as the layout set it.
     */
    private boolean showDesc;

    public EditInfoPopup(Context context, String title, int maxLength, String desc, boolean showDesc, String hint, int type, EnumInfo infoType, String content) {
        super(context);
        this.title = title;
        this.maxLength = maxLength;
        this.desc = desc;
        this.showDesc = showDesc;
        this.hint = hint;
        this.type = type;
        this.infoType = infoType;
        this.content = content;
    }

    /**
     * Leaves every setting at its default: null strings, a zero limit and showDesc false, so u
     * skips its title block.
     */
    public EditInfoPopup(Context context) {
        super(context);
    }

    @Override
    protected int t() {
        return R.layout.edit_info_popup;
    }

    @Override
    protected void u() {
        super.u();
        AppConstants.eventBus.register(this);
        closeImage = findViewById(R.id.close_image);
        titleText = findViewById(R.id.title_text);
        countText = findViewById(R.id.count_text);
        descText = findViewById(R.id.des_text);
        contentEdit = findViewById(R.id.content_edit);
        saveText = findViewById(R.id.save_text);

        bindListeners();

        // refresh runs before the title block below, so the counter set there already counts the
        // restored content.
        refresh();

        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            countText.setText(MessageFormat.format("({0}/{1})", contentEdit.length(), maxLength));
            if (showDesc) {
                descText.setText(desc);
            }
            contentEdit.setHint(hint);
            // A limit of exactly 8 uses the filter set from InputFilterUtils instead of a plain
            // length filter; any other value only caps the length.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            if (maxLength == 8) {
                contentEdit.setFilters(InputFilterUtils.getFilters(maxLength));
            } else {
                contentEdit.setFilters(filters);
            }

        }
    }

    private void bindListeners() {
        closeImage.setOnClickListener(this);
        saveText.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is recomputed from the field's full length on every edit, including
                // the setText done in refresh.
                countText.setText(MessageFormat.format("({0}/{1})", contentEdit.length(), maxLength));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == closeImage) {
            a(() -> {
            });
        } else if (v == saveText) {
            // An empty field blocks saving, but whitespace-only text still passes.
            if (contentEdit.length() == 0) {
                return;
            }
            a(() -> postResult());
        }
    }

    private void postResult() {
        // The event carries the plain text plus the type and infoType given to the constructor.
        AppConstants.eventBus.post(new EditInfoCallBackEvent(contentEdit.getText().toString(), type, infoType));
    }

    @Override
    protected void O() {
        super.O();
        // Only when a keyboard was open and got hidden does this focus the field. It then calls
        // showSoftInput with flag 2, followed by a hide, through the input manager.
        if (reshowKeyboard(getContext(), contentEdit)) {
            contentEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(contentEdit, 2);
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when hideSoftInputFromWindow reports that it hid a keyboard for the view's
     * window. In that case it asks for the keyboard again. If nothing was showing, no show is
     * requested and false is returned.
     */
    public static boolean reshowKeyboard(Context context, View view) {
        boolean reshowKeyboard = false;
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 先关闭输入法，关闭成功时再重新弹出
        if (inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            inputManager.showSoftInput(view, 0);
            reshowKeyboard = true;
        }
        return reshowKeyboard;
    }

    public void refresh() {
        // closeImage is assigned in u, so a null value means the views have not been looked up
        // yet, and the call is skipped.
        if (closeImage == null)
            return;

        contentEdit.setText(content);
        titleText.setText(title);
        countText.setText(MessageFormat.format("({0}/{1})", contentEdit.length(), maxLength));
        if (showDesc) {
            descText.setText(desc);
        }
        contentEdit.setHint(hint);
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        if (maxLength == 8) {
            contentEdit.setFilters(InputFilterUtils.getFilters(maxLength));
        } else {
            contentEdit.setFilters(filters);
        }
        // Places the cursor after the restored text; this is skipped for null or empty content.
        if (content != null && content.length() > 0) {
            contentEdit.setSelection(content.length());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConstants.eventBus.unregister(this);
    }
}
