/*
 * Process-wide holder of the Application and of the current environment and mode, which other code
 * reads through getInstance. init must run before getContext, getEnv or isDebuggable, since each
 * of them dereferences the stored Application. The environment is loaded lazily from the app on
 * the first getEnv call. After that it is replaced by broadcasts that carry a new environment code
 * for this package.
 */
package com.jaltabex.framework.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;

import com.jaltabex.common.task.TaskExecutor;
import com.jaltabex.common.util.DeviceIdGenerator;
import com.jaltabex.framework.env.EnvListener;
import com.jaltabex.framework.env.LSEnvironment;
import com.jaltabex.lsaio.LsaioManager;

public final class EnvManager {
    private static EnvManager instance = new EnvManager();

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jaltabex.appmanager.env_changed".equals(intent.getAction())) {
                String packageName = intent.getStringExtra("package_name");
                // Missing extras fall back to the release environment and non-dev mode.
                int code = intent.getIntExtra("env_code", LSEnvironment.ENV_RELEASE.getCode());
                int mode = intent.getIntExtra("mode", LSEnvironment.Mode.MODE_NON_DEV.getCode());
                // Broadcasts for other packages are ignored; for this package the mode is always
                // taken, but the environment and the listener call change only when the code
                // differs.
                if (application.getPackageName().equals(packageName)) {
                    EnvManager.this.mode = LSEnvironment.Mode.valueOf(mode);
                    // getEnv() loads the environment first if it was never read, so the comparison
                    // is made against a real value.
                    if (getEnv().getCode() != code) {
                        env = LSEnvironment.valueOf(code);
                        if (listener != null) {
                            listener.onEnvChanged(packageName, env);
                        }
                    }
                }
            }
        }
    };

    private boolean initialized;
    private Application application;
    private LSEnvironment env;
    private LSEnvironment.Mode mode;

    private EnvListener listener;

    private EnvManager() {
    }

    public static EnvManager getInstance() {
        return instance;
    }

    /**
     * Manager初始化
     */
    public void init(Application app) {
        initialized = true;
        application = app;
        // Passing the permission means only senders holding it can deliver the env-change
        // broadcast.
        application.registerReceiver(receiver, new IntentFilter("com.jaltabex.appmanager.env_changed"),
                LSEnvironment.PERMISSION_ENV_CHANGED, null);

        // Device id generation is handed to TaskExecutor rather than run inline in init.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DeviceIdGenerator.getDeviceId(application, 23);
            }
        });
        LsaioManager.getInstance().init(app, isDebuggable());
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }

    public LSEnvironment getEnv() {
        if (env == null) {
            env = LSEnvironment.getEnvCode(application);
        }
        return env;
    }

    public boolean isDebuggable() {
        // True when the FLAG_DEBUGGABLE bit is set in the app's flags; a null ApplicationInfo
        // gives false.
        return application.getApplicationInfo() != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
