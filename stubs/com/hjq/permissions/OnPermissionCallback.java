// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves.
// The answer to a request: onGranted with the granted ones (all = every asked permission is
// granted), onDenied with the denied ones.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
