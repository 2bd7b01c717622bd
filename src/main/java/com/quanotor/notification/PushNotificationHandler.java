/*
 * Handles taps on OneSignal notifications: when a notification carries additional data, that data
 * is passed as a JSON string in the featured_json extra to SplashActivity, which starts in a new
 * task with a custom action. For a notification without data, this handler starts nothing.
 */
package com.quanotor.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quanotor.SplashActivity;
import com.onesignal.OneSignal;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;

import org.json.JSONObject;

public class PushNotificationHandler implements OneSignal.NotificationOpenedHandler {

    private Context context;

    public PushNotificationHandler(Context context) {
        this.context = context;
    }

    // Opens the splash screen with the notification's additional data, if there is any
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;

        if (data != null) {
            Log.i("OneSignalNotifHandler", "Parse data.toString() " + data.toString());
            openSplash(data.toString());
        }

    }

    void openSplash(String dataString) {
        Intent mainIntent = new Intent(context, SplashActivity.class);
        mainIntent.setAction("com.quanotor.intent.ACTION_PUSH_NOTIFY");
        mainIntent.putExtra("featured_json", dataString);
        // Needed because context may be an application context rather than an Activity, and
        // starting an activity from such a context requires a new task.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }
}
