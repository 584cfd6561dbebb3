package com.drarerix.voice.view.pickerview.picker;

import android.content.Context;
import android.widget.LinearLayout;

import com.drarerix.voice.view.pickerview.widget.PickerView;

/**
 * Holds a picker's wheel columns side by side in one row. Each column is a PickerView whose tag is
 * its index; the interceptor may restyle it before it is added.
 */
public abstract class BasePicker {
    protected final Context context;
    private final LinearLayout container;
    private final Interceptor interceptor;

    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }

    protected BasePicker(Context context, Interceptor interceptor) {
        this.context = context;
        this.interceptor = interceptor;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    protected PickerView addColumn(int index) {
        PickerView pickerView = new PickerView(context);
        pickerView.setTag(index);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (interceptor != null) {
            interceptor.intercept(pickerView, params);
        }
        container.addView(pickerView, params);
        return pickerView;
    }

    public LinearLayout getView() {
        return container;
    }
}
