/*
 * Read-only list of first, then last, then each entry of values. Its size is values.length plus
 * two, so an empty array still gives two items.
 */
package aldevel.appbase.text;

import java.util.AbstractList;

class JoinedList extends AbstractList<Object> {
    Object first;
    Object[] values;
    Object last;

    @Override
    public int size() {
        return values.length + 2;
    }

    @Override
    public Object get(int i) {
        switch (i) {
            case 0:
                return first;
            case 1:
                return last;
            default:
                return values[i - 2];
        }
    }
}
