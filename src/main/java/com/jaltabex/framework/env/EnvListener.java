/*
 * Callback receiving a new environment and the package it came from.
 */
package com.jaltabex.framework.env;

public interface EnvListener {

    void onEnvChanged(String fromPackage, LSEnvironment env);
}
