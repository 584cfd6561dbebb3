/*
 * Shows counts up to 10000 as plain digits and larger ones in ten-thousands with two truncated
 * decimals and a w suffix: 12345 gives 1.23w, 10500 gives 1.05w and 10050 gives 1w. Zero or
 * negatives give 0.
 */
package aldevel.appbase.util;

public class CountFormatter {

    public static String formatCount(int count) {
        if (count > 0 && count <= 10000) {
            return String.valueOf(count);
        } else if (count > 10000) {
            int tmpCount = count / 10000;
            int featureCount = (count - tmpCount * 10000) / 100;
            if (featureCount > 0) {
                return tmpCount + "." + (featureCount < 10 ? "0" : "") + featureCount + "w";
            } else {
                return tmpCount + "w";
            }
        }
        return "0";
    }
}
