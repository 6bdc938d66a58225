/*
 * Wraps the Application given to LsaioManager.init; only this package can construct it.
 */
package com.jaltabex.lsaio;

import android.app.Application;

public class ApplicationHolder {
    private Application application;

    ApplicationHolder(Application application) {
        this.application = application;
    }
}
