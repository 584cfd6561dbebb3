package com.drarerix.voice.util;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Repeat taps: a tap is dropped only when it repeats the same kind of check within 500 ms. */
public class ClickUtilsTest {

    @Test
    public void aViewTapRightAfterAGeneralTapIsTaken() throws Exception {
        Thread.sleep(600);

        assertFalse(ClickUtils.isFastClick());
        assertFalse(ClickUtils.isViewFastClick(null));
    }
}
