package com.jaltabex.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.jaltabex.framework.taichi.ConfigItem;
import com.jaltabex.framework.taichi.DaguanConfig;
import com.jaltabex.lsstore.ui.activity.MainActivity;
import com.jaltabex.user.StoreUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in user of the stand-in store, with the remote config as the launcher sets it up (the
 * recommender, "daguan", on: its default).
 */
public class Shopper extends StoreUser {

    public Shopper(String account) throws Exception {
        super(account);
        DaguanConfig.create(new ConfigItem.ConfigListener() {
            @Override
            public void onValueChanged(String key, String value) {
            }
        }).setValue("1");
    }

    /** Follows a route with its extras the way ARouter starts it and opens the screen it names. */
    public static <T extends Activity> T open(Postcard route, Class<T> screen) {
        route.navigation();
        return started(RuntimeEnvironment.getApplication(), screen);
    }

    /** The launcher, started the way the device starts it, with its tabs built. */
    public static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        await(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        return main;
    }

    /** The launcher's tab of that class, once its view is built. */
    public static <T extends Fragment> T tab(final MainActivity main, final Class<T> type) throws Exception {
        final List<T> found = new ArrayList<>();
        await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found.add(type.cast(fragment));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** The texts shown in a view tree, after the main thread has laid it out. */
    public static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
