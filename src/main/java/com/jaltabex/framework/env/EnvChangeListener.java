/*
 * Callback for learning that the environment of a named package has changed.
 */
package com.jaltabex.framework.env;

public interface EnvChangeListener {

    void onEnvChanged(String packageName, LSEnvironment env);
}
