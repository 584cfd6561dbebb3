/*
 * Checks that UserPrettyNumberView shows either a plain id row or a pretty number row, depending
 * on the second argument of setPrettyNumber. It also checks that one view can switch from the
 * first to the second. The gradient is read from the GradientDrawable background of the pretty
 * number text.
 */
package com.drarerix.voice.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarerix.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPrettyNumberViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPlainIdShowsTheUidAndARichNumberShowsOnTheGoldGradient() {
        UserPrettyNumberView view = new UserPrettyNumberView(context, null);
        // With 0 as the second argument, the plain id row shows the first argument and the pretty
        // number row is hidden.
        view.setPrettyNumber("10086", 0, "888");
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_user_id).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.cl_user_pretty_number).getVisibility());
        assertEquals("10086", ((TextView) view.findViewById(R.id.tv_user_id)).getText().toString());

        // With 2, the rows swap: the plain id row is hidden and the pretty number row shows the
        // third argument.
        view.setPrettyNumber("10086", 2, "888");
        assertEquals(View.GONE, view.findViewById(R.id.ll_user_id).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_user_pretty_number).getVisibility());
        TextView pretty = view.findViewById(R.id.tv_user_pretty);
        assertEquals("888", pretty.getText().toString());
        // getColors returns the gradient stops in order, so this check fixes the order too:
        // color_FFD945 first, then color_FF8430.
        assertArrayEquals(new int[]{ContextCompat.getColor(context, R.color.color_FFD945),
                ContextCompat.getColor(context, R.color.color_FF8430)}, ((GradientDrawable) pretty.getBackground()).getColors());
    }
}
