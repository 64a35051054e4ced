/*
 * Shows a modal alert explaining missing permissions and offering to open this app's system
 * settings page.
 */
package com.elmelix.mp3jianji.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * 权限被拒绝时的提示框：说明需要的权限，可跳转到本应用的设置页面手动开启。
 */
public class DetailsDialog {

    public static void showDetailsDialog(Activity activity) {
        // With setCancelable(false), a back press or an outside tap doesn't close it; only the two
        // buttons do.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("该功能需要存储、录音等权限，权限未开启将无法正常使用。\n是否前往设置页面手动开启权限？")
                .setCancelable(false)
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package: URI carrying this app's package name makes the settings screen
                    // open on this app's details page.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
