/*
 * Checks a set of Android runtime permissions from an invisible activity, asks the user only for
 * those not yet held, and reports the outcome to a callback. start passes only a random key in the
 * Intent, after registering the callback in a static store under that key; handleIntent takes the
 * callback back, sorts the requested permissions into granted and missing, and either reports at
 * once or shows the system prompt. onRequestPermissionsResult sorts the answers and calls
 * notifyCallback. The activity finishes in every path except while the prompt is showing.
 */
package com.jaltabex.framework.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class PermissionActivity extends AppCompatActivity {
    private int requestCode;

    private PermissionCallback callback;

    /**
     * Static so a callback registered in start is still there when the new activity instance reads
     * it in handleIntent; one store serves every request.
     */
    private static PermissionTokenStore tokenStore = new PermissionTokenStore();

    private ArrayList<String> missingPermissions = new ArrayList<>();

    private ArrayList<String> deniedPermissions = new ArrayList<>();

    private ArrayList<String> grantedPermissions = new ArrayList<>();

    private void handleIntent() {

        String tag = getIntent().getStringExtra("tag");
        // take removes the entry, so each callback is delivered at most once (the manifest keeps
        // this activity through a rotation, so the prompt's answer comes back to it). A missing or
        // unknown tag yields null, and then nothing is reported.
        callback = tokenStore.take(tag);
        // Defaults to -999 when the extra is absent; onRequestPermissionsResult compares its own
        // code with this field.
        requestCode = getIntent().getIntExtra("requestCode", -999);
        String[] permissions = getIntent().getStringArrayExtra("permission");

        if (permissions != null) {
            for (String permission : permissions) {
                int check = ContextCompat.checkSelfPermission(PermissionActivity.this, permission);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permission);
                } else {
                    grantedPermissions.add(permission);
                }
            }
        } else {
            // No permission array in the Intent: finish without calling the callback.
            finish();
            return;
        }



        // Example: asking for CAMERA when it is already held leaves both missing and denied empty,
        // so notifyCallback calls onGranted(requestCode) and no prompt appears.
        if (missingPermissions.isEmpty()) {
            notifyCallback();
            finish();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    missingPermissions.toArray(new String[]{}),
                    requestCode);
            // result comes back through 'onRequestPermissionsResult'
        }

    }

    public static void start(Context context, String[] permissions, int requestCode, PermissionCallback callback) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("tag", tokenStore.register(callback));
        intent.putExtra("permission", permissions);
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);

    }

    private void notifyCallback() {

        if (callback != null) {
            // onGranted fires only when nothing was denied; otherwise the caller gets denied first
            // and then granted, which also holds permissions that were granted before the prompt.
            if (deniedPermissions.isEmpty()) {
                callback.onGranted(requestCode);
            } else {
                String[] denied = deniedPermissions.toArray(new String[]{});
                String[] granted = grantedPermissions.toArray(new String[]{});
                callback.onPermissionResult(requestCode, denied, granted);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Plain assignment, so this one flag replaces whatever flags the window had.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Zero alpha makes this activity's window invisible, so the user sees only the system
        // permission prompt.
        layoutParams.alpha = 0;
        getWindow().setAttributes(layoutParams);

        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A result for any other request code reports nothing, but the activity still finishes
        // below.
        if (requestCode == this.requestCode) {
            // A cancelled prompt returns empty arrays: none of the missing permissions was granted.
            if (grantResults.length == 0) {
                deniedPermissions.addAll(missingPermissions);
            }
            for (int i = 0; i < grantResults.length; i++) {
                int result = grantResults[i];
                // permissions[i] and grantResults[i] describe the same permission, so each answer
                // lands in granted or denied by position.
                String permission = permissions[i];
                if (result == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permission);
                } else {
                    deniedPermissions.add(permission);
                }
            }
            notifyCallback();
        }
        finish();
    }

    private static class PermissionTokenStore {
        private HashMap<String, PermissionCallback> callbacks;

        PermissionTokenStore() {
            callbacks = new HashMap<>();
        }

        /**
         * Returns null for an unknown or already taken key and leaves the map unchanged in that
         * case.
         */
        public PermissionCallback take(String key){
            PermissionCallback result = callbacks.get(key);
            if (result != null){
                callbacks.remove(key);
            }
            return result;
        }

        public String register(PermissionCallback callback){
            // A random UUID per registration keeps two pending requests from overwriting each
            // other's callback.
            String key = UUID.randomUUID().toString();
            callbacks.put(key, callback);
            return key;
        }
    }
}
