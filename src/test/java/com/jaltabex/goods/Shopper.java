package com.jaltabex.goods;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltabex.framework.taichi.ConfigItem;
import com.jaltabex.framework.taichi.DaguanConfig;
import com.jaltabex.user.StoreUser;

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
