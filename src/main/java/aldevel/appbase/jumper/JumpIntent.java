/*
 * Starts the wrapped Intent. navigate, navigation, open and a all go through start, while
 * startForResult starts it from the given activity and adds no flags.
 */
package aldevel.appbase.jumper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 路由方法返回的跳转：包着 IntentJumpHandler 组装好的 Intent。
 */
public class JumpIntent {

    private final Intent intent;

    public JumpIntent(Intent intent) {
        this.intent = intent;
    }

    public void start(Context context) {
        // Starting an activity from a non-activity context needs a new task. The flag stays on
        // this Intent for any later call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void navigate(Context context) {
        start(context);
    }

    public void navigation(Context context) {
        start(context);
    }

    public void open(Context context) {
        start(context);
    }

    public void a(Activity activity) {
        start(activity);
    }

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
