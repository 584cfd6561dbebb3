/*
 * Applies to methods and is read at runtime. The field name has no default and must always be
 * given.
 */
package aldevel.appbase.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 上传时文件所在表单字段的名称。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FilePart {
    String value();
}
