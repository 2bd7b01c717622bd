/*
 * Stand-in for the OneSignal 3.x push service (not served by any registry here): a notification
 * and its payload.
 */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
