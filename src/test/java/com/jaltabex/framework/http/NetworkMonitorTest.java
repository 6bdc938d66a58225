/*
 * Checks that a CONNECTIVITY_ACTION broadcast, picked up by the Application's monitor, calls
 * reloadData only on on-screen BasicFragments whose isListEmpty is true. The fragment here answers
 * isListEmpty from a plain field and counts reloads, so the test sets the state and reads the
 * result directly.
 */
package com.jaltabex.framework.http;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.user.StoreUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network coming back: the Application's monitor reloads the fragments left without data. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    /**
     * Public and static because a fragment must be constructible by the framework from its class
     * with no outer instance.
     */
    public static class ListFragment extends BasicFragment {
        boolean empty;
        int reloads;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A bare FrameLayout is enough: the monitor only asks isListEmpty and calls
            // reloadData.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public boolean isListEmpty() {
            return empty;
        }

        @Override
        public void reloadData() {
            reloads++;
        }
    }

    @After
    public void resetRouter() {
        // The broadcast also reloads the empty fragments of earlier tests, still in the monitor.
        StoreUser.settle();
        // ARouter keeps the context it started with; the next test starts another Application.
        ARouter.getInstance().destroy();
    }

    @Test
    public void connectivityBroadcastReloadsOnlyTheEmptyFragmentsOnScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment empty = new ListFragment();
        empty.empty = true;
        ListFragment filled = new ListFragment();
        // commitNow attaches both fragments synchronously, so they are on screen before the
        // broadcast is sent.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, empty).add(android.R.id.content, filled).commitNow();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the paused main looper, and idle runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, empty.reloads);
        // The fragment with data shows that the monitor skips fragments that are not empty.
        assertEquals(0, filled.reloads);
    }
}
