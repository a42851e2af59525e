package com.ss.android.lark.notification.export.entity;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

/** What a displayer needs to post one system notification. */
public class BaseNotificationEntity {
    public int notificationId;
    public String tag;
    public String messageId;
    public String title;
    public String content;
    public String ticker;
    public int smallIcon;
    public int largeIcon;
    public Uri soundUri;
    public boolean soundEnabled;
    public boolean vibrate;
    public int priority;
    public String channelId;
    public int badgeCount;
    public Intent intent;
    public PendingIntent pendingIntent;
}
