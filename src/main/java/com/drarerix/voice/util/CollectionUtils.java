package com.drarerix.voice.util;

import java.util.Collection;

import aldevel.appbase.util.EmptyUtils;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return EmptyUtils.isEmpty(collection);
    }

    /**
     * Joins the elements' text with no separator, e.g. the digits of a verification code; null or
     * empty gives "".
     */
    public static String toText(Collection<?> items) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (item != null) {
                    builder.append(item);
                }
            }
        }
        return builder.toString();
    }
}
