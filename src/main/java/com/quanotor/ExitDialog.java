/*
 * Shows a dialog with no title built from the customexitdialog layout, which the user cannot
 * cancel. Its OK button dismisses it and finishes the activity passed to showExitDialog. Its
 * cancel button only dismisses it.
 */
package com.quanotor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.funny.prank.videos.R;

public class ExitDialog {

    private Button okButton;
    private Button cancelButton;
    Activity activity;

    public void showExitDialog(Activity activity, String title) {
        this.activity = activity;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside do not close it, so only the two buttons can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.customexitdialog);

        okButton = dialog.findViewById(R.id.ID_OK_EXIT_BTN);
        cancelButton = dialog.findViewById(R.id.ID_CANCEL_EXIT_BTN);

        okButton.setOnClickListener (new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses the dialog first, so its window does not outlive the activity.
                dialog.dismiss();
                activity.finish();

            }
        });
        cancelButton.setOnClickListener (new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only dismisses the dialog, so the activity keeps running.
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
