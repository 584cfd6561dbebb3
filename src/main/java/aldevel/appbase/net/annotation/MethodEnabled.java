package aldevel.appbase.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注接口方法是否启用
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodEnabled {

    /**
     * Leaving enabled out means true, so an annotated method counts as enabled unless this is set
     * to false.
     */
    boolean enabled() default true;

}
