/*
 * Unlike the other request annotations, it may be placed on parameters as well as methods. The
 * path has no default.
 */
package aldevel.appbase.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表单 POST 请求的路径：ApiInvocationHandler 同步执行并直接返回结果。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD,ElementType.PARAMETER})
public @interface SyncPost {
    public String value();
}
