/*
 * Stand-in for the HiPermission library (not served by any registry): the answers to
 * HiPermission.checkMutiPermission; position is the permission's index in the list asked for.
 */
package me.weyye.hipermission;

public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
