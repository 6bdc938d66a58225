/*
 * Checks reachability by running the system ping binary once against the first address of a fixed
 * pair. It tries the second address only when the first reports a plain failure.
 */
package com.zennora.data.open;

import java.io.IOException;

public class PingProbe {
    private static final String[] OVERSEAS_DNS = {"8.8.8.8", "208.67.222.222"};
    private static final String[] DOMESTIC_DNS = {"114.114.114.114", "223.5.5.5"};

    private static int ping(String host) {
        // Stays 3 if exec or waitFor throws, which isReachable treats as unreachable.
        int returnVal = 3;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + host);
            returnVal = process.waitFor(); // 0 => success, 1 => fail, 2 => unknown
        } catch (IOException | InterruptedException ignored) {
        } finally {
            if (process != null) {
                process.destroy(); // also closes the process's three pipe streams
            }
        }
        return returnVal;
    }

    public static boolean isReachable(boolean harbor) {
        String[] dnsArray;
        if (harbor) {
            dnsArray = OVERSEAS_DNS;
        } else {
            dnsArray = DOMESTIC_DNS;
        }

        int ping = ping(dnsArray[0]);
        // Only exit code 1 triggers the retry; codes 2 and 3 end the check as unreachable.
        if (ping == 1) {
            ping = ping(dnsArray[1]);
        }

        return ping == 0;
    }
}
