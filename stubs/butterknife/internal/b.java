// Stands in for ButterKnife's Utils under its shortened name `b`: hands each lookup on to butterknife.internal.Utils.
package butterknife.internal;

import android.view.View;

public final class b {
    private b() {
    }

    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T c(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
