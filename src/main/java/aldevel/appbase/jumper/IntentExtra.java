/*
 * Kept at runtime so the key for each parameter can be read by reflection when the Intent is
 * filled.
 */
package aldevel.appbase.jumper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由方法参数放入 Intent 时使用的 extra 键名。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface IntentExtra {
    String value();
}
