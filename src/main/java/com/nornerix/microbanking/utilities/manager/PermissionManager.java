/*
 * The latest request is kept in fields, so requestPermission must run before the activity forwards
 * the system's answer to onRequestPermissionsResult, and a new request replaces the previous one.
 * Both entry points choose between running onGranted and showing the rationale dialog. Otherwise
 * the request path shows the consent dialog and the result path shows the warning. ask is the only
 * place the system request is made, from its Allow button; Cancel leaves the permission
 * unrequested and onGranted unrun.
 */
package com.nornerix.microbanking.utilities.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nornerix.microbanking.utilities.Utility;

import java.util.concurrent.Callable;

/**
 * Asks for one permission at a time: runs the callable once it is granted, asks for consent before
 * the system's request, explains again after a refusal and warns once it is refused for good.
 */
public class PermissionManager {
    private final Activity activity;
    private String permission;
    private String title;
    private String rationaleMsg;
    private String warningMsg;
    private int requestCode;
    private Callable<Void> onGranted;

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void requestPermission(Activity activity, String permission, int imageRes, String title, String consentMsg,
                                  String rationaleMsg, String warningMsg, int requestCode, Callable<Void> onGranted) {
        this.permission = permission;
        this.title = title;
        this.rationaleMsg = rationaleMsg;
        this.warningMsg = warningMsg;
        this.requestCode = requestCode;
        this.onGranted = onGranted;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            granted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ask(rationaleMsg, null);
        } else {
            ImageView image = new ImageView(activity);
            image.setImageResource(imageRes);
            ask(consentMsg, image);
        }
    }

    // The system's answer, handed on by the activity.
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Answers carrying other request codes belong to other requests in the same activity and
        // are ignored.
        if (requestCode != this.requestCode) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a refusal. Example:
        // a first refusal leaves rationale true, so the rationale dialog comes back; a refusal
        // with asking disabled leaves it false, so the warning is shown.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ask(rationaleMsg, null);
        } else {
            Utility.showInfoDialog(activity, title, warningMsg);
        }
    }

    // Explains the need, then asks the system.
    private void ask(String message, View view) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(view)
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    private void granted() {
        try {
            onGranted.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
