/*
 * value has no default, so each routing method must name a class, and Activity.class itself serves
 * as the marker for no component.
 */
package aldevel.appbase.jumper;

import android.app.Activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由方法打开的 Activity；Activity.class 表示不指定组件。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TargetActivity {
    Class<? extends Activity> value();
}
