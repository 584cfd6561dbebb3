/*
 * Checks under Robolectric that EventBus delivers an event only to subscriber methods that take
 * its type, and runs MAIN subscribers on the main looper even when the post comes from a worker
 * thread. It also checks that delivery stops after unregister, including for an event posted
 * before unregister but not yet delivered.
 */
package aldevel.appbase.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class PingEvent extends BaseEvent {
        final String text;

        PingEvent(String text) {
            this.text = text;
        }
    }

    static class OtherEvent extends BaseEvent {
    }

    static class BaseScreen {
    }

    /** Subscribes in a subclass, through a package-private method. */
    static class Screen extends BaseScreen {
        final List<String> received = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();

        @Event(runOn = ThreadType.MAIN)
        void onPing(PingEvent event) {
            received.add(event.text);
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        }
    }

    @Test
    public void deliversMatchingEventsOnMainThreadUntilUnregistered() throws Exception {
        EventBus bus = new EventBus();
        Screen screen = new Screen();
        bus.register(screen);

        bus.post(new PingEvent("a"));
        // No subscriber takes OtherEvent, so this post must leave received unchanged.
        bus.post(new OtherEvent());
        Thread worker = new Thread(() -> bus.post(new PingEvent("b")));
        worker.start();
        worker.join();
        // Runs the tasks queued on the main looper, so the worker's delivery has happened before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The order "a" then "b" holds because the worker is joined before the looper runs.
        assertEquals(List.of("a", "b"), screen.received);
        assertTrue(screen.onMain.stream().allMatch(b -> b));

        bus.unregister(screen);
        bus.post(new PingEvent("c"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a", "b"), screen.received);
    }

    @Test
    public void eventPostedFromWorkerIsDroppedWhenUnregisteredBeforeDelivery() throws Exception {
        EventBus bus = new EventBus();
        Screen screen = new Screen();
        bus.register(screen);

        Thread worker = new Thread(() -> bus.post(new PingEvent("late")));
        worker.start();
        worker.join();
        // Unregistering comes after the worker has posted but before the main looper runs the
        // delivery, so the event is to be dropped at delivery time.
        bus.unregister(screen);
        shadowOf(Looper.getMainLooper()).idle();

        // Passes only if the queued delivery was skipped once the subscriber was gone.
        assertTrue(screen.received.isEmpty());
    }
}
