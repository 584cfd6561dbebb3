/*
 * Kept at runtime because EventBus finds it by reflection; runOn has no default, so each use must
 * name a thread.
 */
package aldevel.appbase.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记订阅方法：方法只有一个参数，其类型决定收到哪些事件；可见性不限。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Event {
    ThreadType runOn();
}
