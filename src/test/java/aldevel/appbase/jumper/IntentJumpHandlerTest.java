/*
 * Builds a dynamic proxy of Routes backed by IntentJumpHandler and checks the Intents its
 * annotated methods produce: the component comes from @TargetActivity and the extras from
 * @IntentExtra arguments. The first test starts the returned JumpIntent from the application
 * context and reads the started Intent back from Robolectric's shadow. The second test takes an
 * Intent returned directly from a method with an unannotated Context parameter.
 */
package aldevel.appbase.jumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentJumpHandlerTest {

    /**
     * Empty target activity; the tests only compare its class name with the started component.
     */
    public static class ProfileScreen extends Activity {
    }

    interface Routes {
        @TargetActivity(ProfileScreen.class)
        JumpIntent openProfile(@IntentExtra("user_id") String userId,
                               @IntentExtra("tags") ArrayList<String> tags,
                               @IntentExtra("note") String note);

        @TargetActivity(ProfileScreen.class)
        Intent shareProfile(Context from, @IntentExtra("tags") List<String> tags);
    }

    @Test
    public void routeStartsTargetActivityWithExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // Every call on routes reaches IntentJumpHandler.invoke with the Method and its arguments,
        // so the annotations on Routes are all the handler has to go on.
        Routes routes = (Routes) Proxy.newProxyInstance(Routes.class.getClassLoader(),
                new Class[]{Routes.class}, new IntentJumpHandler(app));

        // The parameter type is ArrayList, so the immutable List.of result is copied into one; the
        // null note argument is what the later hasExtra check is about.
        routes.openProfile("42", new ArrayList<>(List.of("music", "game")), null).start(app);

        // Returns the Intent recorded when start called startActivity; it is null if nothing was
        // started, and the next line would then throw.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("user_id"));
        // List equality compares elements in order, so the ArrayList read back equals the List.of
        // value.
        assertEquals(List.of("music", "game"), started.getStringArrayListExtra("tags"));
        // a null argument is left out, and a start from a non-activity context opens a new task
        assertTrue(!started.hasExtra("note"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aPlainParameterAndAListThatIsNoArrayListMakeAnIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Routes routes = (Routes) Proxy.newProxyInstance(Routes.class.getClassLoader(),
                new Class[]{Routes.class}, new IntentJumpHandler(app));

        // List.of gives a list that is not an ArrayList; the assertion expects it to come back as
        // a string ArrayList extra all the same.
        Intent intent = routes.shareProfile(app, List.of("music"));

        assertEquals(List.of("music"), intent.getStringArrayListExtra("tags"));
    }
}
