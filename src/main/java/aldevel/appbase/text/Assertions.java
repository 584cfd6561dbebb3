/*
 * Both checks throw without a message. checkNotNull hands back its argument, so it can be used
 * inline in an assignment.
 */
package aldevel.appbase.text;

/**
 * 参数检查：不满足时抛出异常。
 */
public final class Assertions {

    private Assertions() {
    }

    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
