/*
 * Tinker shell whose constructor names MainApplicationLike to receive lifecycle calls and
 * TinkerLoader to load patches.
 */
package com.jaltabex.lsstore;

import com.tencent.tinker.loader.app.TinkerApplication;

public class MainApplication extends TinkerApplication {

    public MainApplication() {
        super(7, "com.jaltabex.lsstore.MainApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
