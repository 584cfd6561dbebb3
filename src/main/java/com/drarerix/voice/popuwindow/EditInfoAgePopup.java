package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.enums.EnumInfo;
import com.drarerix.voice.event.EditInfoCallBackEvent;
import com.drarerix.voice.view.pickerview.picker.TimePicker;
import com.drarerix.voice.view.pickerview.widget.CenterDecoration;
import com.drarerix.voice.view.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;

import aldevel.appbase.AppConstants;
import aldevel.appbase.util.DateTimeUtils;

/**
 * Bottom sheet with a date picker limited to birthdays between 18 and 40 years ago. Picking a date
 * stores the age as text. On save, it posts an EditInfoCallBackEvent carrying type, info and that
 * text on AppConstants.eventBus. Callers set value, type and info through updateValue. The picker
 * is built only when value is non-empty, either in u() or in updateValue once the views exist.
 */
public class EditInfoAgePopup extends BottomPopupView implements View.OnClickListener, TimePicker.OnTimeSelectListener {

    private EnumInfo info;
    private String value;
    private TextView titleText;
    private int type;
    private ImageView closeImage;
    private TextView saveText;
    /**
     * Stays null until onTimeSelect runs; postResult sends whatever it holds at that moment.
     */
    private String result;//记录修改的值

    private FrameLayout timeLayout;

    private Calendar calendar;


    @Override
    protected int t() {
        return R.layout.edit_info_age_popup;
    }

    public EditInfoAgePopup(Context context) {
        super(context);
    }

    @Override
    protected void u() {
        super.u();
        AppConstants.eventBus.register(this);
        closeImage = findViewById(R.id.close_image);
        titleText = findViewById(R.id.title_text);
        saveText = findViewById(R.id.save_text);
        timeLayout = findViewById(R.id.time_layout);
        calendar = Calendar.getInstance();
        bindClickListeners();
        // When value is empty, no picker is built and the title keeps its layout text.
        if (!TextUtils.isEmpty(value)) {
            titleText.setText(value);
            setupAgePicker();
        }
    }

    /**
     * 初始化生日时间选择
     */
    private void setupAgePicker() {
        CenterDecoration.lineWidth = 0.1f;
        CenterDecoration.lineColor = getResources().getColor(R.color.pickview_line_color);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // For the current year Y, the range runs from January 1 of Y-40 to today's month and day
        // in Y-18, both at the current time of day.
        startDate.set(endDate.get(Calendar.YEAR) - 40, 0, 1);
        endDate.set(endDate.get(Calendar.YEAR)-18,  endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        TimePicker.Builder timePicker = new TimePicker.Builder(getContext(), 7, this);
        // The picker starts at the upper end, the youngest allowed age. Columns tagged 1 or 2 are
        // made non-cyclic, and each tag must be an Integer or the unboxing cast fails.
        LinearLayout view = timePicker.setRange(startDate.getTimeInMillis(), endDate.getTimeInMillis()).setSelectedDate(endDate.getTimeInMillis()).setInterceptor((v, p) -> {
            v.setGravity(Gravity.LEFT);
            int levelIndex = (int) v.getTag();
            if (levelIndex == 1 || levelIndex == 2) {
                v.setCyclic(false);
            }
            v.setTextSize(12,14);
            v.setColors(getResources().getColor(R.color.text_color), getResources().getColor(R.color.edit_content_color));
        }).create().getView();
        // The picker view is detached from any old parent, because Android refuses to add a view
        // that already has one. The container is cleared so a rebuild replaces the previous
        // picker.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        timeLayout.removeAllViews();
        timeLayout.addView(view);
    }

    private void bindClickListeners() {
        closeImage.setOnClickListener(this);
        saveText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeImage) {
            a(() -> {
            });
        }
        if (v == saveText) {
            a(() -> {
                // The event is posted from inside the lambda given to a(), not directly in the
                // click.
                postResult();
            });
        }
    }

    private void postResult() {
        AppConstants.eventBus.post(new EditInfoCallBackEvent(type,info,result));
    }

    @Override
    protected void O() {
        super.O();
    }

    /**
     * This may run before or after u(). closeImage being non-null shows the views are bound, in
     * which case the title and picker are refreshed at once; otherwise u() uses the stored value
     * later.
     */
    public void updateValue(String value, int type, EnumInfo info) {
        this.value = value;
        this.type = type;
        this.info = info;
        if (closeImage != null) {
            titleText.setText(value);
            setupAgePicker();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConstants.eventBus.unregister(this);
    }


    @Override
    public void onTimeSelect(TimePicker picker, Date date) {
        // The picked date is turned into an age through DateTimeUtils.getAge and stored as its
        // decimal string.
        this.result = String.valueOf(DateTimeUtils.getAge(date)) ;
        calendar.setTime(date);
    }
}
