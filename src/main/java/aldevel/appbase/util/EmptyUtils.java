/*
 * Null-or-empty tests: a CharSequence is empty at length zero, a Collection at null or size zero,
 * and any other object only when null.
 */
package aldevel.appbase.util;

import java.util.Collection;

public class EmptyUtils {
    public EmptyUtils() {
    }

    /**
     * Overloads are picked by static type, so a collection passed as Object reaches this method
     * and counts as non-empty even with no elements.
     */
    public static boolean isEmpty(Object obj) {
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        } else {
            return obj == null;
        }
    }

    public static boolean isNotEmpty(Object obj) {
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() != 0;
        }
        else {
            return obj != null;
        }
    }

    public static boolean isEmpty(Collection collection) {
        if (collection == null || collection.size() == 0) {

            return true;
        }
        return false;
    }

}
