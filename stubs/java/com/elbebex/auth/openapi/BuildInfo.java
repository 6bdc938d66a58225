package com.elbebex.auth.openapi;

/**
 * Stand-in for the sign-in/pay SDK (a service not rebuilt here): whether the app runs as a debug
 * build, as the app tells the SDK at start.
 */
public class BuildInfo {

    static boolean debuggable;

    public static void setDebuggable(boolean isDebuggable) {
        debuggable = isDebuggable;
    }
}
