/*
 * Process-wide singleton that stores the Application, listens for environment-change broadcasts
 * and lazily resolves the current LSEnvironment. init must run first: it sets the application that
 * getContext, getEnvironment and isDebuggable read, starts device-id generation on a background
 * task and initializes LsaioManager with the debuggable flag. The receiver acts only on broadcasts
 * naming this package, updates the mode, and replaces the environment and notifies any listener
 * only when the code differs.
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
import com.jaltabex.framework.env.EnvChangeListener;
import com.jaltabex.framework.env.LSEnvironment;
import com.jaltabex.lsaio.LsaioManager;

/**
 * 应用上下文持有。单例
 */
public final class AppContextHolder {
	private static AppContextHolder instance = new AppContextHolder();

	private Application application;
	private EnvChangeListener listener;

	private boolean initialized;
	private LSEnvironment environment;
	private LSEnvironment.Mode mode; // 环境定制模式
	private AppContextHolder() {
	}

	public void init(Application application) {
		initialized = true;
		this.application = application;
		// Only senders holding LSEnvironment.PERMISSION_ENV_CHANGED can deliver this broadcast;
		// the null handler makes onReceive run on the main thread.
		this.application.registerReceiver(receiver, new IntentFilter(
				"com.jaltabex.appmanager.env_changed"), LSEnvironment.PERMISSION_ENV_CHANGED, null);
		TaskExecutor.execute(new Runnable() {
			public void run() {
				DeviceIdGenerator.getDeviceId(AppContextHolder.this.application, 23);
			}
		});
		
		LsaioManager.getInstance().init(
				application, isDebuggable());
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.jaltabex.appmanager.env_changed".equals(intent.getAction())) {
				String pkg = intent
						.getStringExtra("package_name");
				// Missing extras fall back to the release environment and non-dev mode.
				int current = intent.getIntExtra("env_code",
						LSEnvironment.ENV_RELEASE.getCode());
				int m = intent.getIntExtra("mode",
						LSEnvironment.Mode.MODE_NON_DEV.getCode());
				if (application.getPackageName().equals(pkg)) {
					mode = LSEnvironment.Mode.valueOf(m);
					// getEnvironment resolves a null environment first, so the change test
					// compares against that resolved value.
					if (getEnvironment().getCode() != current) {
						environment = LSEnvironment.valueOf(current);
						if (listener != null) {
							listener.onEnvChanged(pkg, environment);
						}
					}
				}
			}
		}
	};
	
	public static AppContextHolder getInstance() {
		return instance;
	}

	public Application getApplication() {
		return application;
	}

	public Context getContext() {
		return application.getApplicationContext();
	}

	public LSEnvironment getEnvironment() {
		if (environment == null) {
			environment = LSEnvironment.getEnvCode(application);
		}
		return environment;
	}
	
	public boolean isDebuggable() {
		return (application.getApplicationInfo() != null && (application
				.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
	}
}
