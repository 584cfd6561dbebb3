/*
 * Applies to methods only and is read at runtime. The upload path has no default and must be
 * given.
 */
package aldevel.appbase.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 上传文件的路径，文件来自 @FilePartList 参数，表单字段来自 @ParamValue 参数。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Upload {
    String value();
}
