/*
 * Inflates the layout named by a class's @Layout2 annotation, never attached to the parent.
 * inflate uses the annotation on the given object's class. create also builds an instance of the
 * class through its public constructor taking a View, then stores that instance as the view's tag
 * so it can be recovered from the view.
 */
package aldevel.appbase.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

public final class LayoutInjector {


    public static View inflate(Object object, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With no @Layout2 on the class, getLayout returns null and this throws
        // NullPointerException.
        return layoutInflater.inflate(getLayout(object.getClass()).layoutId(), viewGroup, false);
    }

    public static <T> T create(Context context, Class<T> viewClazz, ViewGroup viewGroup) {
        T r = null;
        try {

            Layout2 layout = getLayout(viewClazz);
            int layoutId = layout.layoutId();
            View v = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
            Constructor<T> constructor = viewClazz.getConstructor(View.class);
            constructor.setAccessible(true);
            r = constructor.newInstance(v);
            v.setTag(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;

    }


    private static Layout2 getLayout(Class<?> clazz) {
        return clazz.getAnnotation(Layout2.class);
    }


}
