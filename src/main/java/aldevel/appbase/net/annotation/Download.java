/*
 * value defaults to the empty string, so the annotation can be written bare and the address left
 * to a @FileUrl parameter.
 */
package aldevel.appbase.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 下载文件；@FileUrl 参数给出的地址优先于 value。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Download {
    String value() default "";
}
