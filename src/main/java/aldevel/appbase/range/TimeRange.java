/*
 * Mutable holder for a pair of long values, start and end, with no check that start precedes end.
 */
package aldevel.appbase.range;

public class TimeRange {
    private long start;
    private long end;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
