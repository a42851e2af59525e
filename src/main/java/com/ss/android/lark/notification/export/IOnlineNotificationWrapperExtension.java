package com.ss.android.lark.notification.export;

/**
 * A kind of online notification that a module adds: the notification module dispatches each
 * notice to the kind whose type the notice has.
 */
public interface IOnlineNotificationWrapperExtension {
    AbstractNotification<?, ?> getNotification();
}
