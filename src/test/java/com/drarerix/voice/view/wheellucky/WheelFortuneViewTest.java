/*
 * Tests the start button of WheelFortuneView. While draws remain, it shows the remaining count and
 * calls onStart. With none left, it shows the price and calls onStartWithDiamond with that price.
 * info builds the draw data, and tapAfterPause waits longer than the tap debounce before each
 * click. The listener records every callback, so the final list shows both the order of the calls
 * and that nothing else fired.
 */
package com.drarerix.voice.view.wheellucky;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.activities.ActivitiesLuckDrawInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelFortuneViewTest {

    private static ActivitiesLuckDrawInfo info(long num, long diamond) {
        ActivitiesLuckDrawInfo info = new ActivitiesLuckDrawInfo();
        info.setNum(num);
        info.setLuckDrawDiamond(diamond);
        return info;
    }

    // Taps closer than 500 ms to the last one are dropped.
    private static void tapAfterPause(View button) throws InterruptedException {
        // 600 ms is longer than the 500 ms window, so the click is not dropped.
        Thread.sleep(600);
        button.performClick();
    }

    @Test
    public void startUsesAFreeDrawWhileDrawsAreLeftAndOtherwiseAsksToPayTheShownPrice() throws Exception {
        WheelFortuneView wheel = new WheelFortuneView(RuntimeEnvironment.getApplication(), null);
        List<String> calls = new ArrayList<>();
        wheel.setListener(new WheelFortuneView.WheelFortuneListener() {
            @Override
            public void onStartWithDiamond(String diamond) {
                calls.add("pay " + diamond);
            }

            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onItemSelected(LuckItem dataItem) {
                calls.add("selected");
            }
        });
        TextView count = wheel.findViewById(R.id.tv_wheel_count);
        TextView price = wheel.findViewById(R.id.tv_wheel_price);
        View start = wheel.findViewById(R.id.cl_start);

        // There are no prizes, three free draws are left, and the price is 20.
        wheel.bindData(Collections.emptyList(), info(3, 20));
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(View.GONE, price.getVisibility());
        assertEquals("剩余3次", count.getText().toString());
        tapAfterPause(start);

        // No draws are left, so the same button now has to ask for payment.
        wheel.bindData(Collections.emptyList(), info(0, 20));
        assertEquals(View.GONE, count.getVisibility());
        // The price label shows the diamond value as plain digits.
        assertEquals("20", price.getText().toString());
        tapAfterPause(start);

        // "selected" is missing, so no item was reported as chosen during either tap.
        assertEquals(List.of("start", "pay 20"), calls);
    }
}
