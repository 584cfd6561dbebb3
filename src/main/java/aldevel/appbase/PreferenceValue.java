/*
 * A single setter through which callers store a preference value of any type.
 */
package aldevel.appbase;

/**
 * 可以写入的偏好值
 */
public interface PreferenceValue {
    void set(Object value);
}
