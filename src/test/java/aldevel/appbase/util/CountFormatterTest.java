/*
 * Checks that formatCount writes 10100 as 1.01w, keeping the zero in the hundredths place.
 */
package aldevel.appbase.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountFormatterTest {

    @Test
    public void aHundredOrSoAboveWholeTenThousandsKeepsTheZeroOfItsHundredths() {
        assertEquals("1.01w", CountFormatter.formatCount(10100));
    }
}
