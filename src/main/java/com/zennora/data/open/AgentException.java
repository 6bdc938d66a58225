/*
 * Checked I/O exception carrying a public numeric code and a detail string, both fixed at
 * construction.
 */
package com.zennora.data.open;

import java.io.IOException;

public final class AgentException extends IOException {

    public final int code;

    public final String detail;

    public AgentException(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }
}
