/*
 * Shows a titled message dialog with a single positive button. The listener passed in runs when
 * that button is tapped, and the dialog is shown immediately.
 */
package com.client.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameClientUtil {
    /**
     * 显示只有一个按钮的提示框
     */
    public static void ShowAlertDialog(Activity activity, String title, String message, String button,
                                       DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .show();
    }
}
