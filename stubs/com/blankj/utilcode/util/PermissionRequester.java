// Stands in for utilcode's PermissionUtils: the pending request UtilsTransActivity asks the system for.
package com.blankj.utilcode.util;

import java.util.List;

public class PermissionRequester {
    public static PermissionRequester instance;
    public final List<String> permissionsToRequest;
    final Runnable onGranted;

    public PermissionRequester(List<String> permissionsToRequest, Runnable onGranted) {
        this.permissionsToRequest = permissionsToRequest;
        this.onGranted = onGranted;
    }
}
