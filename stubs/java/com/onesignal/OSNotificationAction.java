/*
 * Stand-in for the OneSignal 3.x push service (not served by any registry here): how the
 * notification was opened.
 */
package com.onesignal;

public class OSNotificationAction {
    public ActionType type = ActionType.Opened;

    public enum ActionType {Opened, ActionTaken}
}
