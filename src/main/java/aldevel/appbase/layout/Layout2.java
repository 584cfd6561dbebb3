/*
 * Runtime annotation naming the layout resource id that LayoutInjector inflates for a class.
 */
package aldevel.appbase.layout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.TYPE}) public @interface Layout2 {

    int layoutId();
}
