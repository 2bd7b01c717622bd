/*
 * Counts app launches in the private rateus preferences and shows a rate dialog on every fifteenth
 * launch. This stops once the user picks rate now or never. The dialog buttons commit through the
 * same editor that countLaunch opened. Rate now also opens a store page chosen by the value of
 * AnalyticsHelper.getStore().
 */
package com.quanotor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.funny.prank.videos.R;

public class RateUs {

    public static void countLaunch(final Context context){
        SharedPreferences prefs = context.getSharedPreferences( "rateus", Context.MODE_PRIVATE);
        // Once either dialog button has set this flag, counting stops for good and no dialog
        // appears.
        boolean dontshowagain = prefs.getBoolean("dontshowagain", false);
        if(dontshowagain)
            return;

        SharedPreferences.Editor editor = prefs.edit();

        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        // Example: a stored count of 14 becomes 15, and 15 % 15 is 0, so the dialog shows and the
        // count is reset to 0 before the commit below.
        if(launch_count % 15 == 0){
            showRateDialog(context, editor );
            // builder.show does not block, so this reset and the commit below are saved before the
            // user taps any button.
            editor.putLong("launch_count", 0);
        }

        editor.commit();
    }

    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(context.getString(R.string.rate_us_dialog_title));
        builder.setMessage(context.getString(R.string.rate_us_text));

        builder.setPositiveButton(context.getString(R.string.rate_now), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null editor skips saving the flag but still opens the store page.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
                // A store value that matches none of the three cases opens nothing.
                switch (AnalyticsHelper.getStore()) {
                    case PLAY_STORE:
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quanotor"));
                        context.startActivity(marketIntent);
                        break;
                    case SAMSUNG_STORE:
                        Intent samsungIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("samsungapps://ProductDetail/com.quanotor"));
                        context.startActivity(samsungIntent);
                        break;
                    case AMAZON_STORE:
                        Intent amazonIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=com.quanotor"));
                        context.startActivity(amazonIntent);
                        break;
                }


            }
        });

        builder.setNegativeButton(context.getString(R.string.rate_later), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Later leaves the flag unset, so the dialog returns after another fifteen
                // launches.
                dialog.dismiss();
            }
        });

        builder.setNeutralButton(context.getString(R.string.rate_none), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Never sets the same flag as rate now but opens no store.
                if(editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();

            }
        });
        builder.show();

    }

}
