package com.jaltabex.user.ui.state;

/**
 * Whether the privacy dialog now showing was opened again from its hint dialog (the hint's
 * confirm sets it; MainActivity clears it before the first showing). The privacy dialog's clicks
 * report it as "fromHint".
 */
public class ProtocolState {
    public static boolean agreed;
}
