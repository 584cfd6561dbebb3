// Stand-in for the PermissionHelper library (com.permission.request): the answer to a permission request.
package com.permission.request;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
