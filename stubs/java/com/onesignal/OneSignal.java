/*
 * Stand-in for the OneSignal 3.x push service (not served by any registry here): accepts the
 * set-up and keeps the notification-opened handler. openNotification hands a result to that
 * handler, as the push service does when the user opens a notification.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static NotificationOpenedHandler notificationOpenedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void openNotification(OSNotificationOpenResult result) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }
}
