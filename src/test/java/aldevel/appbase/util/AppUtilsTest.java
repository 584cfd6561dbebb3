/*
 * Checks that isVersionNewer compares dotted parts as numbers, so a part of 10 counts as newer
 * than a part of 9.
 */
package aldevel.appbase.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void aTwoDigitVersionPartIsNewerThanAOneDigitOne() {
        assertTrue(AppUtils.isVersionNewer("1.10.0", "1.9.0"));
    }
}
