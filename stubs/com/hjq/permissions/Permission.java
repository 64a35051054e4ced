// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves.
// The permission name the callers use.
package com.hjq.permissions;

public final class Permission {

    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
