/*
 * Robolectric test that ActivityLifecycleTracker, registered as the application's lifecycle
 * callbacks, reports a single switch to the foreground when the user moves from one shown page to
 * the next. A listener records the timestamp of each onSwitchToForeground call, and the test
 * counts those calls after both pages have resumed.
 */
package com.zennora.data.open;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityLifecycleTrackerTest {

    /** A page shown by the app: the tracker skips activities that show nothing. */
    private static ActivityController<Activity> page() {
        // Only created at first, so a content view is in place before start and resume; per its
        // javadoc the tracker ignores pages that show nothing.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).create();
        page.get().setContentView(new TextView(page.get()));
        return page.start().resume();
    }

    /** Going from one page to the next is no new switch to the foreground. */
    @Test
    public void aPageChangeReportsTheForegroundOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The tracker takes its times from the TimeStore of this application.
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(TimeStore.getInstance(app));
        final List<Long> opens = new ArrayList<>();
        tracker.addListener(new PendingEventQueue() {
            @Override
            public void onSwitchToForeground(long openTs, boolean isBooting) {
                opens.add(openTs);
            }
        });
        app.registerActivityLifecycleCallbacks(tracker);

        ActivityController<Activity> first = page();
        // Runs main-looper tasks due within a second, so any delayed work posted from the
        // callbacks runs before the page change.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first page is only paused, never stopped, before the second resumes, as in a normal
        // page change; the count must still stay at one.
        first.pause();
        page();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, opens.size());
    }
}
