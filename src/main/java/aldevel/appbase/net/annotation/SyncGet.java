/*
 * Applies to methods only and is read at runtime. The path has no default, so every use must give
 * it.
 */
package aldevel.appbase.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * GET 请求的路径：ApiInvocationHandler 同步执行并直接返回结果。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyncGet {
    String value();
}
