/*
 * Builds the high-priority notification shown while a VoIP call or meeting invite rings.
 * createNotification is the entry point: it takes a call-category builder, fills a custom
 * RemoteViews layout with the peer's name, a call-type line and an avatar, and attaches a
 * PendingIntent for the meeting activity as either a full-screen intent or a plain content intent.
 * The avatar is loaded on a background thread while the calling thread blocks on a CountDownLatch.
 * The wait is bounded by the smaller of two limits: what remains of a 10-second budget counted
 * from startTime, and a remotely configured cap. An avatar that arrives late is left out, and the
 * launcher icon stays in its place.
 */
package com.ss.android.vc.meeting.module.foregroundservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.monitor.bitmap.BitmapCreateHook;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.common.log.VCLogHelper;
import com.ss.android.vc.common.utils.AvatarBitmapLoader;
import com.ss.android.vc.common.utils.ThreadUtils;
import com.ss.android.vc.dependency.AppContextProvider;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.lark.notification.ringing.offline.CallTypeResolver;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity;
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivityInstance;
import com.ss.android.vc.net.service.VCFeatureSettingsService;
import com.ss.android.vc.net.service.VideoChatUser;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class VoipRingingNotificationHelper {
    private static String TAG = "VoipRingingNotificationHelper";

    /**
     * On SDK levels above TIRAMISU, the answer comes from
     * NotificationManager.canUseFullScreenIntent, looked up by reflection. Any reflection failure,
     * including a missing method, is logged and yields false. On TIRAMISU and older, true is
     * returned without a check.
     */
    public static boolean isFullScreenPermissionGranted() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            try {
                Method method = NotificationManager.class.getMethod("canUseFullScreenIntent");
                if (method != null) {
                    NotificationManager notificationManager = (NotificationManager)AppContextProvider.getAppContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    // The reflected result is unboxed to boolean, so a null result would throw and
                    // be caught, which gives false.
                    boolean b = (boolean)method.invoke(notificationManager);
                    VCLogHelper.logInfoFiltered(TAG, "[isFullScreenPermissionGranted]", "canUseFullScreenIntent=" + b);
                    return b;
                }
            } catch (Exception ex) {
                VCLogHelper.logErrorFiltered(TAG, "[isFullScreenPermissionGranted]", ex.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * The builder posts on the "vc_ringing_voip" channel and is removed automatically after 60 000
     * ms. High priority is set on every SDK level.
     */
    public static NotificationCompat.Builder createRingingBuilder() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContextProvider.getAppContext(),
                "vc_ringing_voip")
                .setSmallIcon(R.drawable.ic_notify)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setTimeoutAfter(60 * 1000L);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        return builder;
    }

    /**
     * Crops a bitmap to a circle. A white disc is drawn on a transparent canvas, and the source is
     * then drawn with SRC_IN, so only pixels under the disc survive. The radius is width / 2. A
     * 120x120 input gives a disc centred at (60, 60) with radius 60, and its four corners become
     * transparent.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap output = createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int color = Color.WHITE;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        // Clearing to alpha 0 keeps everything outside the disc transparent once SRC_IN is
        // applied.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        // 画圆形
        canvas.drawCircle(bitmap.getWidth() / 2F, bitmap.getHeight() / 2F, bitmap.getWidth() / 2F, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Reads voipRingingLoadAvatarInterval from the "voipRingingConfig" settings, defaulting to
     * 3000 ms when the config is absent, and caps it by the time still left. With 8500 ms left the
     * result is 3000 ms; with 1200 ms left it is 1200 ms.
     */
    private static long getAvatarLoadTimeout(long avatarLoadTimeout) {
        JSONObject voipRingingConfig = VCFeatureSettingsService.INSTANCE.getSettings("voipRingingConfig");
        long voipRingingLoadAvatarInterval = 3000;
        if (voipRingingConfig != null) {
            voipRingingLoadAvatarInterval = voipRingingConfig.optLong("voipRingingLoadAvatarInterval", 3000);
        }
        voipRingingLoadAvatarInterval = Math.min(avatarLoadTimeout, voipRingingLoadAvatarInterval);
        return voipRingingLoadAvatarInterval;
    }

    /**
     * Subtracts both the elapsed time and a fixed 1000 ms margin from the 10 000 ms budget. If
     * startTime was 2500 ms ago, the result is 10000 - 2500 - 1000 = 6500 ms. From 9000 ms of
     * elapsed time onward, the result is zero or negative.
     */
    private static long getRemainingLoadTime(long startTime) {
        long totalTimeout = 10000;
        return totalTimeout - (System.currentTimeMillis() - startTime) - 1000;
    }

    /**
     * A CALL uses the single remote user; every other meeting type uses the multi-caller. A null
     * meetingInfo yields null.
     */
    private static VideoChatUser getPeerUser(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            return null;
        }
        VideoChatUser peerUser;
        if (meetingInfo.getMeetingType() == VideoChat.Type.CALL) {
            peerUser = meetingInfo.getMeetingData().getSingleRemoteUser();
        } else {
            peerUser = meetingInfo.getMeetingData().getMultiCaller();
        }
        return peerUser;
    }

    /**
     * Falls back to the app name when no peer user can be found.
     */
    public static String getCallerName(MeetingInfo meetingInfo) {
        VideoChatUser peerUser = getPeerUser(meetingInfo);
        if (peerUser == null) {
            return UIHelper.getAppName();
        } else {
            return peerUser.getName();
        }
    }

    /**
     * 通知栏内容设置
     */
    public static String getNotificationContent(MeetingInfo meetingInfo, String callType) {
        // 通知栏显示类型，video/voice/meeting

        String showCallType = null;
        // The type comes from the MeetingInfo when one is present. Otherwise the raw callType
        // string passed by the caller is resolved instead.
        if (meetingInfo != null) {
            showCallType = CallTypeResolver.getCallType(meetingInfo);
        } else {
            showCallType = CallTypeResolver.getCallType(callType);
        }

        // 通知栏内容，随类型变更
        switch (showCallType) {
            case "voice":
                // The name placeholder is filled with an empty string. The caller's name appears
                // separately in voip_title, which createCustomLayout sets.
                return UIHelper.mustacheFormat(R.string.View_A_IncomingVoiceCallFromNameBraces, "name", "");
            case "video":
                return UIHelper.mustacheFormat(R.string.View_V_IncomingVideoCallFromNameBraces, "name", "");
            // Webinar sub-types get the webinar invite text. Everything else, including a missing
            // VideoChat or missing settings, gets the generic meeting invite text.
            default: {
                if (meetingInfo != null) {
                    VideoChat videoChat = meetingInfo.getVideoChat();
                    if (videoChat != null) {
                        VideoChatSettings videoChatSettings = videoChat.getVideoChatSettings();
                        if (videoChatSettings != null
                                && videoChatSettings.getSubType() == VideoChatSettings.SubType.WEBINAR) {
                            return UIHelper.mustacheFormat(R.string.View_G_NameInviteYouToWebinar, "specialName", "");
                        }
                    }
                }
                return UIHelper.mustacheFormat(R.string.View_M_InvitedToMeetingNameBraces, "name", "");
            }
        }
    }

    /**
     * Returns an empty Intent when meetingInfo is null. Otherwise it targets the instance variant
     * of the meeting activity when the instance config enables it. It copies every call or meeting
     * extra into the intent and adds notification_id, so the opened activity receives the id of
     * the notification that launched it.
     */
    public static Intent createLaunchIntent(Context context, MeetingInfo meetingInfo, int notificationId) {
        if (meetingInfo == null) {
            return new Intent();
        }
        Intent backIntent = null;
        Class cls = null;

        if (meetingInfo.getMeetingComponents().getInstanceConfig().isInstanceEnabled()) {
            cls = ByteRTCMeetingActivityInstance.class;
        } else {
            cls = ByteRTCMeetingActivity.class;
        }
        backIntent = new Intent(context, cls);

        HashMap<String, Serializable> deliverBundle = null;
        // NEW_TASK lets the activity start from a context that is not an activity, such as the one
        // behind a PendingIntent.
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (meetingInfo.getMeetingType() == com.ss.android.vc.entity.VideoChat.Type.CALL) {
            deliverBundle = com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity.buildCallExtras(meetingInfo);
        } else {
            deliverBundle = com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity.buildMeetingExtras(meetingInfo);
        }
        for (String key : deliverBundle.keySet()) {
            Serializable data = deliverBundle.get(key);
            backIntent.putExtra(key, data);
        }
        backIntent.putExtra("notification_id", notificationId);
        return backIntent;
    }

    /**
     * Returns at once, without loading, when the 10-second budget is used up. Otherwise it hands
     * the load to a worker thread and blocks for at most the computed timeout.
     */
    private static void loadAvatarBitmapWithTimeout(RemoteViews customLayout, VideoChatUser peerUser, long startTime) throws InterruptedException {

        // 1. 剩余时间截断
        long remainingLoadTime = getRemainingLoadTime(startTime);
        if (remainingLoadTime <= 0) {
            return;
        }

        // 2. 业务运行时间截断
        long timeoutForLoad = getAvatarLoadTimeout(remainingLoadTime);
        VCLogHelper.logInfoFiltered(TAG, "[loadAvatarBitmapWithTimeout]", "timeoutForLoad=" + timeoutForLoad);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The load's own clock restarts here, so the worker's lateness checks measure from
        // dispatch rather than from the original startTime.
        long finalStartTime = System.currentTimeMillis();
        ThreadUtils.executeAsync(() -> {
            loadAvatarBitmapAsync(customLayout, peerUser, finalStartTime, timeoutForLoad, countDownLatch);
        });
        // The boolean result of await is not checked. After a count-down or a timeout alike, the
        // caller goes on with whatever image the layout then holds.
        countDownLatch.await(timeoutForLoad, TimeUnit.MILLISECONDS);
    }

    /**
     * Lets BitmapCreateHook replace the width, height and config when it returns exactly three
     * values. Any other length keeps the requested arguments.
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        Object[] configs = BitmapCreateHook.onCreateBitmap(width, height, config);
        if (configs.length == 3) {
            width = (Integer) configs[0];
            height = (Integer) configs[1];
            config = (Bitmap.Config) configs[2];
        }
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * The launcher icon is set first, so it remains the avatar when there is no peer, the budget
     * is spent, the load fails or the load is late.
     */
    public static RemoteViews createCustomLayout(long startTime, Context context, MeetingInfo meetingInfo, String callType) {
        RemoteViews customLayout = new RemoteViews(context.getPackageName(), R.layout.vc_voip_ringing_notification);

        customLayout.setImageViewResource(R.id.voip_avatar, R.mipmap.app_launcher);
        VideoChatUser peerUser = getPeerUser(meetingInfo);
        if (peerUser != null) {
            // Any exception from the avatar wait, including an interrupt, is only logged, and the
            // layout is still returned with its title and content filled in.
            try {
                loadAvatarBitmapWithTimeout(customLayout, peerUser, startTime);
            } catch (Exception e) {
                VCLogHelper.logErrorFiltered(TAG, "[getCustomLayout]", "loadAvatarBitmapWithTimeout " +
                        "ex=" + e.getMessage());
            }
        }
        String callerName = getCallerName(meetingInfo);
        customLayout.setTextViewText(R.id.voip_title, callerName);
        customLayout.setTextViewText(R.id.voip_content,
                getNotificationContent(meetingInfo, callType));
        return customLayout;
    }

    /**
     * Loads the peer's avatar synchronously at 40 dp by 40 dp on the worker thread, then decides
     * whether it still counts.
     */
    private static void loadAvatarBitmap(RemoteViews customLayout,
                                         VideoChatUser peerUser, long startTime,
                                         long timeouForLoad,
                                         CountDownLatch countDownLatch) {
        VCLogHelper.logInfoFiltered(TAG, "[loadAvatarBitmap]", "start");
        Bitmap avatarBitmap = AvatarBitmapLoader.loadBitmap(peerUser.getAvatarKey(),
                peerUser.getId(),
                peerUser.getType(),
                UIHelper.getDimens(R.dimen.dp_40),
                UIHelper.getDimens(R.dimen.dp_40));
        // Both checks measure time since the load was dispatched, when the wait began. A
        // late bitmap is dropped, and a late load never counts down, so the waiting thread relies
        // on its own timeout.
        boolean avatarTimeOut = (timeouForLoad > 0)
                && ((System.currentTimeMillis() - startTime) > timeouForLoad);
        // With a 3000 ms timeout, a load that took 3200 ms sets avatarTimeOut, so the bitmap is
        // discarded. A load that took 800 ms is cropped to a circle and set.
        if ((avatarBitmap != null) && !avatarTimeOut) {
            VCLogHelper.logInfoFiltered(TAG, "[loadAvatarBitmap]", "set");
            customLayout.setImageViewBitmap(R.id.voip_avatar, toCircleBitmap(avatarBitmap));
        }
        boolean notifyAvoidTimeout = timeouForLoad > 0 && (System.currentTimeMillis() - startTime) <=
                timeouForLoad;
        if (notifyAvoidTimeout && countDownLatch != null) {
            try {
                VCLogHelper.logInfoFiltered(TAG, "[loadAvatarBitmap]", "notify");
                countDownLatch.countDown();
            } catch (Exception e) {
                VCLogHelper.logInfoFiltered(TAG, "[loadAvatarBitmap]", "ex=" + e.getMessage());
            }
        }
        VCLogHelper.logInfoFiltered(TAG, "[loadAvatarBitmap]", "end");
    }

    /**
     * This is the body that createCustomLayout's wait dispatches through ThreadUtils.executeAsync.
     */
    private static void loadAvatarBitmapAsync(RemoteViews customLayout,
                                         VideoChatUser peerUser, long startTime,
                                         long timeouForLoad,
                                         CountDownLatch countDownLatch) {
        loadAvatarBitmap(customLayout, peerUser, startTime, timeouForLoad, countDownLatch);
    }

    /**
     * Building the custom layout comes first and may block the caller for as long as the avatar
     * wait, which is capped by both the remaining budget and the configured interval.
     */
    public static Notification createNotification(long startTime, Context context, MeetingInfo meetingInfo,
                                                  String callType, int notificationId,
                                                  boolean isFullScreen) {

        NotificationCompat.Builder builder = VoipRingingNotificationHelper.createRingingBuilder();
        RemoteViews customLayout = VoipRingingNotificationHelper.createCustomLayout(startTime, context, meetingInfo, callType);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle()).
                setCustomContentView(customLayout);
        Intent launchIntent = createLaunchIntent(context, meetingInfo, notificationId);

        // From M onward FLAG_IMMUTABLE is added, which Android 12 and later require for
        // PendingIntents. FLAG_UPDATE_CURRENT, together with the fixed request code 1, makes a
        // later notification for the same activity replace the extras of the existing
        // PendingIntent.
        int updateCurrentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            updateCurrentFlag |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, launchIntent,
                updateCurrentFlag);
        // The full-screen intent is used only when the caller asks for it and the system allows
        // it. Otherwise the same PendingIntent opens the meeting when the notification is tapped.
        if (isFullScreen && VoipRingingNotificationHelper.isFullScreenPermissionGranted()) {
            builder.setFullScreenIntent(pendingIntent, true);
        } else {
            builder.setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        return notification;
    }
}
