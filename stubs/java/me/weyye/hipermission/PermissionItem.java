/*
 * Stand-in for the HiPermission library (not served by any registry): one runtime permission with
 * the name and icon that HiPermission's dialog shows for it.
 */
package me.weyye.hipermission;

public class PermissionItem {
    final String permission;
    final String permissionName;
    final int permissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionIconRes = permissionIconRes;
    }
}
