/*
 * Receives the outcome of a permission request, tagged with the caller's request code.
 */
package com.jaltabex.framework.permission;

public interface PermissionCallback {
    void onGranted(int requestCode);
    void onPermissionResult(int requestCode, String[] deniedPermissions, String[] grantedPermissions);
}
