// Stands in for ButterKnife's DebouncingOnClickListener under its shortened name `a`, whose click hook is `a(View)`.
package butterknife.internal;

import android.view.View;

public abstract class a extends DebouncingOnClickListener {
    public abstract void a(View v);

    @Override
    public final void doClick(View v) {
        a(v);
    }
}
