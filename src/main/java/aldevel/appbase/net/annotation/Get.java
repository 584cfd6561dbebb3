/*
 * Applies to methods only and is read at runtime. The path in value has no default, so it must be
 * given.
 */
package aldevel.appbase.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * GET 请求的路径：ApiInvocationHandler 以异步方式发出请求。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Get {
    String value();
}
