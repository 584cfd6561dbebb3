/*
 * Read at runtime. value has no default, so the class must be given whenever the annotation is
 * used.
 */
package aldevel.appbase.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 响应中 data 字段解析成的类（ResponseData.parse / ResponseList.parseList）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataClass {
    Class<?> value();
}
