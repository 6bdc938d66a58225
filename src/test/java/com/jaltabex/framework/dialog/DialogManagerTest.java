/*
 * Checks the order in which DialogManager shows queued PriorityDialogs. Adding only queues.
 * showFirst shows the highest priority. Each dismissAndShowNext closes the one showing and opens
 * the next, with equal priorities in the order they were added. release closes whatever is still
 * showing.
 */
package com.jaltabex.framework.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain Application: this test needs none of the app start
public class DialogManagerTest {

    /**
     * The superclass constructor used here takes no priority, so the inherited field is set right
     * after it.
     */
    static class TestDialog extends PriorityDialog {
        TestDialog(Activity activity, int priority) {
            super(activity, 0);
            this.priority = priority;
        }
    }

    @Test
    public void showsHighestPriorityFirstAndEqualOnesInArrivalOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager manager = DialogManager.getInstance(activity);
        TestDialog low = new TestDialog(activity, 3);
        TestDialog lowLater = new TestDialog(activity, 3);
        TestDialog high = new TestDialog(activity, 5);

        manager.addDialog(activity, low).addDialog(activity, lowLater).addDialog(activity, high);
        // Three adds and still nothing showing: dialogs appear only from showFirst.
        assertFalse(high.isShowing());

        manager.showFirst(activity);
        assertTrue(high.isShowing());
        assertFalse(low.isShowing());

        manager.dismissAndShowNext(activity);
        assertFalse(high.isShowing());
        // low and lowLater share priority 3, and low was added first, so it comes before lowLater.
        assertTrue(low.isShowing());

        manager.dismissAndShowNext(activity);
        assertTrue(lowLater.isShowing());

        manager.release(activity);
        assertFalse(lowLater.isShowing());
    }
}
