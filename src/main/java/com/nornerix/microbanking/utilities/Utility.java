/*
 * Static helpers shared by screens: hiding the soft keyboard, showing the progress dialog or a
 * one-button info dialog, and building the authorization header value from a stored token.
 */
package com.nornerix.microbanking.utilities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.model.TokenResponse;

public class Utility {

    public static void hideKeyboard(Activity activity) {
        // Only the focused view's window token can close the keyboard, so with nothing focused the
        // call does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static CustomProgressDialogFragment showCustomDialog(AppCompatActivity activity) {
        CustomProgressDialogFragment dialog = new CustomProgressDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "progress");
        return dialog;
    }

    public static AlertDialog showInfoDialog(Context context, String title, String message) {
        // The OK button has no listener, so tapping it only dismisses the dialog; the shown dialog
        // is returned to the caller.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    // The authorization header's value, for example "Bearer abc".
    public static String getToken(TokenResponse response) {
        return response.getTokenType() + " " + response.getAccessToken();
    }
}
