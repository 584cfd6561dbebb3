/*
 * Formats a count for display, switching to a "w" suffix in units of ten thousand.
 */
package com.drarerix.voice.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils {
    private  static long oneHundredMillion =100000000;
    private  static long oneBillion =1000000000;
    private  static long thousand =1000;
    private  static long tenThousand =10000;
    private  static long oneMillion=1000000;
    public static String formatCount(long number){
        String unit="";
        double value = new  Double( number);
        if(value >= tenThousand){
            value = value / tenThousand;
            unit = "w";
        }
        // Keeps up to three decimals, truncated rather than rounded. For example, 12345 becomes
        // 1.2345 and prints "1.234w", while 9999 stays "9999".
        DecimalFormat df = new DecimalFormat("########0.###");
        df.setRoundingMode(RoundingMode.DOWN);
        String formatted = df.format(value);
        return formatted+unit;
    }
}
