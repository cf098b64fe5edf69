/*
 * Stand-in for the HiPermission library (not served by any registry): checkMutiPermission calls
 * onFinish at once when every permission is held; otherwise a dialog (the title, each missing
 * permission with its icon and name, shown with the given window animation) explains them. "下一步"
 * asks for them through the platform's runtime-permission request (a headless fragment receives
 * the answer) and calls onGuarantee per granted one, onDeny per denied one, and onFinish when all
 * are granted; closing the dialog calls onClose.
 */
package me.weyye.hipermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Activity activity;
    private String title;
    private List<PermissionItem> items = new ArrayList<>();
    private int animStyle;

    private HiPermission(Context context) {
        this.activity = (Activity) context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    public HiPermission animStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        final List<String> missing = new ArrayList<>();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, 0);
        for (PermissionItem item : items) {
            if (activity.checkCallingOrSelfPermission(item.permission) == PackageManager.PERMISSION_GRANTED) continue;
            missing.add(item.permission);
            TextView row = new TextView(activity);
            row.setText(item.permissionName);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(pad / 2);
            row.setCompoundDrawablesWithIntrinsicBounds(item.permissionIconRes, 0, 0, 0);
            list.addView(row);
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(list)
                .setPositiveButton("下一步", (d, which) -> {
                    RequestFragment fragment = new RequestFragment();
                    fragment.items = items;
                    fragment.permissions = missing.toArray(new String[0]);
                    fragment.callback = callback;
                    activity.getFragmentManager().beginTransaction().add(fragment, "HiPermission").commitAllowingStateLoss();
                })
                .setNegativeButton("关闭", (d, which) -> d.cancel())
                .setOnCancelListener(d -> callback.onClose())
                .create();
        if (animStyle != 0) dialog.getWindow().setWindowAnimations(animStyle);
        dialog.show();
    }

    /** Asks for the permissions once it is attached and hands the answer to the callback. */
    public static class RequestFragment extends Fragment {
        List<PermissionItem> items;
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (asked.length == 0) return;
            boolean allGranted = true;
            for (int i = 0; i < asked.length; i++) {
                int position = 0;
                while (!items.get(position).permission.equals(asked[i])) position++;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(asked[i], position);
                } else {
                    allGranted = false;
                    callback.onDeny(asked[i], position);
                }
            }
            if (allGranted) callback.onFinish();
        }
    }
}
