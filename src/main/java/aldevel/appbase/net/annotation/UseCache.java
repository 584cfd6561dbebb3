package aldevel.appbase.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注接口方法的请求是否使用缓存
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UseCache {

    /**
     * Leaving enabled out means true, so an annotated method uses the cache unless this is set
     * to false.
     */
    boolean enabled() default true;

}
