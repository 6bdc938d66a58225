/*
 * Works around accessibility state on one platform level by calling a hidden AccessibilityManager
 * method through reflection. On every other level the helper does nothing.
 */
package com.jaltabex.common.util;

import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Method;

public class AccessibilityHelper {

    /**
     * 在 API 17 上，若无障碍服务已开启，通过反射调用 setState(0) 重置 AccessibilityManager 状态
     *
     * @param context
     */
    public static void resetAccessibilityState(Context context) {
        // Exactly API 17; both lower and higher levels return at once.
        if (Build.VERSION.SDK_INT != 17) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am.isEnabled()) {
                Method setStateLocked = am.getClass().getDeclaredMethod("setState", int.class);
                setStateLocked.setAccessible(true);
                setStateLocked.invoke(am, 0);
            }

        } catch (Exception e) {
            // Any failure is printed and swallowed. This covers a missing setState method, a
            // refused access and a null manager, which throws when isEnabled is called.
            e.printStackTrace();
        }

    }
}
