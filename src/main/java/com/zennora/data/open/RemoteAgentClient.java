/*
 * Sends events from a non-main process to the main process over a bound WKDataMultiprocessService.
 * Every call is queued on one single-thread executor and runs through bindAndInvoke, which uses
 * one semaphore permit so that only one bind is pending at a time: the permit is held from
 * bindService until the connection callback fires. Once connected, the cached RemoteAgent is
 * reused; when the service disconnects the agent is cleared, so the next call binds again. init
 * must set the context before any queued call runs, because calls are skipped while it is null.
 */
package com.zennora.data.open;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

class RemoteAgentClient {

    /**
     * Set by init and read by MultiProcessAgent to detect the main process; null before init.
     */
    Context context;

    private TriggerManager statsManager;
    /**
     * Written on the connection callbacks and read on the executor thread; null means the next
     * call must bind.
     */
    private RemoteAgent remoteAgent = null;
    private ServiceConnection serviceConnection;

    /**
     * One fair permit: taken for each call and returned once that call's bind succeeds, fails or
     * is found unnecessary.
     */
    private final Semaphore connectionPermit = new Semaphore(1, true);
    /**
     * A single thread keeps remote calls in submission order and lets acquire block only that
     * thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Implementations receive null when the service disconnects, so each checks the agent before
     * calling it.
     */
    interface RemoteCall {
        void invoke(RemoteAgent agent) throws RemoteException;
    }

    private void runRemoteCall(final RemoteCall call) {
        executor.execute(new SafeTask() {
            @Override
            public void execute() {
                bindAndInvoke(call);
            }
        });
    }

    private void bindAndInvoke(final RemoteCall call) {
        try {
            // If a bind is already pending, this waits until onServiceConnected releases the
            // permit, so the queued call then finds the agent set.
            connectionPermit.acquire();

            if(context == null) {
                connectionPermit.release();
                return;
            }

            if (remoteAgent != null) {
                // The permit is returned before the remote call, so a slow or failing call never
                // holds up the next bind; call errors are swallowed.
                connectionPermit.release();
                if (call != null) {
                    Logger.debug("RemoteAgent invoke");
                    try {
                        call.invoke(remoteAgent);
                    } catch (Throwable t) {
                    }
                }
                return;
            }

            // Each bind gets its own connection that captures this call, so it is the call invoked
            // once connected and again with null on disconnect.
            serviceConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    try {
                        Logger.debug("RemoteAgent connection success");
                        remoteAgent = RemoteAgent.Stub.asInterface(service);
                        if (call != null) {
                            Logger.debug("RemoteAgent invoke");
                            call.invoke(remoteAgent);
                        }
                    } catch (Throwable t) {
                    } finally {
                        // Released in finally, so the permit comes back even when the remote call
                        // throws.
                        connectionPermit.release();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    try {
                        Logger.debug("RemoteAgent disconnect");
                        remoteAgent = null;

                        // Unbinding on disconnect stops the connection from being reused; the next
                        // call creates a new one.
                        context.unbindService(this);

                        if (call != null) {
                            call.invoke(null);
                        }
                    } catch (Throwable t) {

                    }
                }
            };

            Intent service = new Intent(context, WKDataMultiprocessService.class);
            // BIND_AUTO_CREATE starts the service if needed. A false result means no callback will
            // arrive, so the permit is returned at once.
            boolean ok = context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
            if (!ok) {
                connectionPermit.release();
            }
        } catch (Throwable t) {
            // A failure while setting up the bind returns the permit, so later queued calls do not
            // wait forever.
            connectionPermit.release();
        }
    }

    /**
     * Fed by RemoteListener; activities with empty names are not sent.
     */
    private void trackActivityStart(final String name, final int sequenceNo, final long ts) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        runRemoteCall(new RemoteCall() {
            @Override
            public void invoke(RemoteAgent agent) throws RemoteException {
                if (agent != null) {
                    agent.reportEvent(name, sequenceNo, ts);
                }
            }
        });
    }

    private void trackActivityEnd(final String activity, final int sequence, final long endTime, final long duration) {
        if (TextUtils.isEmpty(activity)) {
            return;
        }
        runRemoteCall(new RemoteCall() {
            @Override
            public void invoke(RemoteAgent agent) throws RemoteException {
                if (agent != null) {
                    agent.reportEventWithDuration(activity, sequence, endTime, duration);
                }
            }
        });
    }

    /**
     * Performs no validation, because MultiProcessAgent has already trimmed the name and added the
     * "sub" marker.
     */
    public void trackEvent(final boolean autoCommit, final String action, final HashMap<String, String> args, final long clientTime, final long duration) {
        runRemoteCall(new RemoteCall() {
            @Override
            public void invoke(RemoteAgent agent) throws RemoteException {
                if (agent != null) {
                    agent.reportState(autoCommit, action, args, clientTime, duration);
                }
            }
        });
    }

    /**
     * The context is set before runRemoteCall(null), which starts binding early without a call so
     * that later events find the agent ready.
     */
    synchronized void init(Application application) {
        NetworkMonitor.getInstance().setContext(application);

        ActivityLifecycleMonitor.initializeDefault(application);
        RemoteListener remoteListener = new RemoteListener();
        ActivityLifecycleMonitor.getInstance().addListener(remoteListener);

        Logger.debug("initWithContext context = %s", application);

        context = application;
        statsManager = TriggerManager.getInstance();

        runRemoteCall(null);

        // Registered here with fewer trigger names than in the main process; ACTIVITY_DESTROY is
        // not among them.
        if (AnalyticsFlags.activityMonitorEnabled) {
            ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
            activityMonitor.init(application);
            statsManager.register(activityMonitor, "PROCESS_START", "MAX_DELAY", "USER_PRESENT", "NETWORK_CONNECT", "SCREEN_ON", "SCREEN_OFF", "APP_BACKGROUND");
        }

        statsManager.start(application);
    }

    class RemoteListener implements AnalyticsListener {

        private RemoteListener() {
        }

        @Override
        public void onActivityResumed(String activityName, int hashCode, long startTime) {
            trackActivityStart(activityName, hashCode, startTime);
        }

        @Override
        public void onActivityPaused(String activityName, int hashCode, long startTime, long endTime, long duration) {
            trackActivityEnd(activityName, hashCode, startTime, duration);
        }

        @Override
        public void onActivityDestroyed(String activityName, int hashCode) {

        }

        @Override
        public void onSwitchToForeground(long openTime, boolean bootFlag) {

        }

        @Override
        public void onSwitchToBackground(long lastOpenTime, long leaveTime, long duration) {

        }

        @Override
        public void onAbnormalBackground(long lastOpenTime, long leaveTime, long duration) {

        }
    }
}
