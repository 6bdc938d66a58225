package com.jaltabex.lsaio;

import android.app.Application;

// 全局上下文对象
public class AppHolder {
    private Application application;

    /**
     * The constructor is package-private, so only com.jaltabex.lsaio code such as SdkManager.init
     * can create an instance.
     */
    AppHolder(Application application) {
        this.application = application;
    }
}
