/*
 * Stand-in for the OneSignal 3.x push service (not served by any registry here): an opened
 * notification and the action that opened it.
 */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();
}
