// Stands in for utilcode's PermissionUtils rationale callback (ShouldRequest.start).
package com.blankj.utilcode.util;

public interface PermissionRequestCallback {
    void onPermissionResult(boolean granted);
}
