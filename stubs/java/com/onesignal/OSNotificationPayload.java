/*
 * Stand-in for the OneSignal 3.x push service (not served by any registry here): the data a
 * notification carries besides its text.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
