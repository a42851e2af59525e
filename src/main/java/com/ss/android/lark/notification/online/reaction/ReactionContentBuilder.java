/*
 * Builds the content of a reaction notification from a ReactionNotice: title, text, icons, sound,
 * channel, badge, id, the tap intent and a ReactionEntity with a loaded avatar. loadNoticeData
 * must run first, because it fills the message, notice and chat fields the getters read and sets
 * the shared static appName. Whether the route service allows notification detail decides if the
 * real title, content and avatar appear, or generic text and the launcher icon. On tap, the intent
 * opens the thread or chat at the message through a ChatBundle, or only launches the app when
 * detail is hidden or the message is a ding. Most methods first ask PatchProxy and return its
 * result when isSupported is true.
 */
package com.ss.android.lark.notification.online.reaction;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.utils.OsVersionUtils;
import com.ss.android.lark.AppComponents;
import com.ss.android.lark.biz.im.api.ChatBundle;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.dependency.HostService;
import com.ss.android.lark.dependency.RouteService;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.image.entity.AvatarImage;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.notification.export.entity.BaseNotificationBuilder;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.notification.online.reaction.entity.ReactionEntity;
import com.ss.android.lark.notification.online.reaction.entity.ReactionNotice;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.utils.UIHelper;

import java.util.concurrent.ExecutionException;

public class ReactionContentBuilder extends BaseNotificationBuilder<ReactionNotice, ReactionEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by all instances and overwritten by each loadNoticeData call;
     * getTitle returns it when detail is hidden.
     */
    public static String appName;

    static {
        Covode.recordClassIndex(117716);
    }

    /**
     * This field, chat and notice stay null until loadNoticeData runs.
     */
    private Message message;
    private Chat chat;
    private Notice notice;
    private Context context;
    private RouteService routeService;
    private HostService hostService;

    /**
     * Only looks up the services and the application context; the notice data is read later, in
     * loadNoticeData.
     */
    public ReactionContentBuilder(ReactionNotice notice) {
        super(notice);
        routeService = AppComponents.getInstance().routeService;
        hostService = AppComponents.getInstance().hostService;

        context = LarkContext.getApplication();
    }

    /**
     * A position of -1 means there is no target, so the chat opens without jumping; any other
     * value is set and jumped to. The callback given to toBundle hands the bundle to the injector,
     * if it is not null, so it can add extra keys.
     */
    private Bundle buildChatBundle(String chatId, int position, ChatBundle.ChatBundleInjector injector) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chatId, new Integer(position), injector}, this, changeQuickRedirect, false, 267792);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        final ChatBundle.ChatBundleBuilder builder = ChatBundle.builder().chatId(chatId).source("notification");
        if (position != -1) {
            builder.position(position).jumpToPosition(true);
        } else {
            builder.jumpToPosition(false);
        }
        return builder.build().toBundle(bundle -> {
            injectChatBundle(injector, bundle);
        });
    }

    private static void injectChatBundle(ChatBundle.ChatBundleInjector injector, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{injector, bundle}, null, changeQuickRedirect, true, 267806).isSupported) {
            return;
        }
        if (injector != null) {
            injector.inject(bundle);
        }
    }

    /**
     * Injector used for plain chats: marks the bundle as coming from a notification under the
     * host's flag key, then lets the route service add its chat fields.
     */
    private void putNotificationFlags(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 267797).isSupported) {
            return;
        }
        bundle.putBoolean(hostService.getNotificationFlagKey(), true);
        routeService.fillChatBundle(bundle);
    }

    /**
     * An empty chatId or threadPosition is left unset rather than stored blank. getIntent passes
     * the message id as threadPosition and always passes true for isReplyInThread, so the thread
     * view always jumps.
     */
    private Bundle buildThreadBundle(final String chatId, final boolean isReplyInThread, final String threadPosition, final String source, ChatBundle.ChatBundleInjector injector) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chatId, new Byte(isReplyInThread ? (byte) 1 : (byte) 0), threadPosition, source, injector}, this, changeQuickRedirect, false, 267801);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        ChatBundle.ChatBundleBuilder chatBundleBuilder = ChatBundle.builder();
        if (!TextUtils.isEmpty(chatId)) {
            chatBundleBuilder.chatId(chatId);
        }
        if (!TextUtils.isEmpty(threadPosition)) {
            chatBundleBuilder.messageId(threadPosition);
        }
        return chatBundleBuilder.jumpToPosition(isReplyInThread).source(source).build().toBundle(bundle -> {
            injectThreadBundle(injector, bundle);
        });
    }

    private static void injectThreadBundle(ChatBundle.ChatBundleInjector injector, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{injector, bundle}, null, changeQuickRedirect, true, 267796).isSupported) {
            return;
        }
        if (injector != null) {
            injector.inject(bundle);
        }
    }

    /**
     * Reads the message field, so loadNoticeData must run first. The isReplyInThread argument is
     * the real reply check from getIntent, unlike the constant true given to buildThreadBundle.
     */
    private void putThreadFlags(boolean isReplyInThread, Bundle bundle){
        if (PatchProxy.proxy(new Object[]{new Byte(isReplyInThread ? (byte) 1 : (byte) 0), bundle}, this, changeQuickRedirect, false, 267799).isSupported) {
            return;
        }
        bundle.putBoolean(hostService.getNotificationFlagKey(), true);
        routeService.fillThreadBundle(bundle);
        bundle.putString("key_thread_id", message.getThreadId());
        bundle.putInt("key_message_position", message.getThreadPosition());
        bundle.putBoolean("key_message_is_reply_in_thread", isReplyInThread);
    }

    /**
     * Falls back to the launcher icon when the notice asks for the default avatar, when the avatar
     * key is empty or when detail is hidden. Otherwise it loads a 48dp square, center-cropped
     * avatar, with the launcher icon as the error image.
     */
    private Bitmap loadAvatar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267791);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (notice.extra.useDefaultAvatar) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_launcher);
        }
        String imageUrl = notice.extra.avatarKey;
        boolean showDetail = routeService.isShowNotificationDetail(true);
        try {
            Bitmap bitmap;
            if (!TextUtils.isEmpty(imageUrl) && showDetail) {
                int size = UIHelper.dp2px(48.0f);
                AvatarImage avatarImage = AvatarImage.Builder
                        .obtain(imageUrl, getChatDisplayName(), size, size)
                        .build();

                // getBitmap waits for the result and can throw the two exceptions caught below.
                bitmap = ImageLoader.with(context)
                        .load(avatarImage)
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.app_launcher)
                        .getBitmap(size, size);
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_launcher);
            }
            return bitmap;
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
            // Restores the interrupt flag that was cleared when the exception was thrown, so
            // callers up the stack still see the interruption.
            Thread.currentThread().interrupt();
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_launcher);
        } catch (ExecutionException executionException) {
            executionException.printStackTrace();
            // Unlike the interrupt case, a failed load yields null, so ReactionEntity.avatar may
            // be null.
            return null;
        }
    }

    /**
     * P2P chats key the avatar by the other chatter's id; all other chats use the chat id.
     */
    private String getChatDisplayName() {
        if (notice.extra.chatType == Notice.Extra.ChatType.P2P) {
            return notice.extra.chatterId;
        } else {
            return notice.extra.chatId;
        }
    }

    @Override
    public PendingIntent createPendingIntent(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 267793);
        if (proxy.isSupported) {
            return (PendingIntent) proxy.result;
        }
        // A fresh request code each time keeps the PendingIntents of different notifications
        // apart. Otherwise FLAG_UPDATE_CURRENT would replace the extras of an existing matching
        // one.
        int requestCode = (int) SystemClock.uptimeMillis();
        int flags = OsVersionUtils.supportsImmutablePendingIntent() ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    @Override
    public Intent getIntent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267807);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // No message means loadNoticeData has not run or the notice has none, so no tap intent is
        // made.
        if (message == null) {
            return null;
        }
        Intent intent;
        if (routeService.isShowNotificationDetail(true) && !message.isDing()) {
            // A null thread message type counts as not a reply.
            boolean isReplyInThread = message.getThreadMessageType() != null
                    && message.getThreadMessageType() == Message.ThreadMessageType.THREAD_REPLY_MESSAGE;
            Bundle bundle;
            // Thread chats and thread replies open the thread view at the message id; other chats
            // open at message.getPosition().
            if (chat.isThread() || isReplyInThread) {
                bundle = buildThreadBundle(message.getChatId(), true, message.getId(), "Notification", bundle1 -> {
                    putThreadFlags(isReplyInThread, bundle1);
                });
            } else {
                bundle = buildChatBundle(message.getChatId(), message.getPosition(), bundle1 -> {
                    putNotificationFlags(bundle1);
                });
            }
            intent = routeService.getLaunchIntent(context, hostService.getLaunchTarget(), bundle);
        } else {
            // When detail is hidden or the message is a ding, the app launches with only the
            // notification flags and no chat target.
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_notification", true);
            bundle.putBoolean(hostService.getNotificationFlagKey(), true);
            intent = routeService.getLaunchIntent(context, hostService.getLaunchTarget(), bundle);
        }
        return intent;
    }

    @Override
    public void loadNoticeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267795).isSupported) {
            return;
        }
        message = getNotice().getMessage();
        notice = getNotice();
        chat = getNotice().getChat();
        appName = UIHelper.mustacheFormat(R.string.Lark_Legacy_AppNameRelease);
    }

    @Override
    public int getNotificationId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267794);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Uses the same formula as ReactionClickHandler.cancelNotification, which relies on it.
        // For non-negative ids the remainder is at most 10000, so the int result stays within
        // 0..100010000.
        return (int) (Long.parseLong(notice.messageId) % 10001L) * 10001;
    }

    @Override
    public String getMessageId() {
        return notice.messageId;
    }

    @Override
    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267805);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // States 2 and 3 override the detail setting with fixed recalled and removed titles.
        if (notice.state == 2) {
            return UIHelper.getString(R.string.Lark_Legacy_MessageIsrecalled);
        } else if (notice.state == 3) {
            return UIHelper.getString(R.string.Lark_Legacy_MessageRemove);
        }
        if (routeService.isShowNotificationDetail(true)) {
            return notice.title;
        }
        return appName;
    }

    @Override
    public String getContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267798);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For recalled or removed notices, the content falls back to the generic P2P or group
        // reaction text, the same text shown when detail is hidden; chat must be non-null here.
        if(notice.state == 2 || notice.state == 3){
            return chat.isP2PChat() ?
                    UIHelper.getString(R.string.Lark_Legacy_P2pReaction):
                    UIHelper.getString(R.string.Lark_Legacy_GroupReaction);
        }
        String content = notice.content;
        if (routeService.isShowNotificationDetail(true)) {
            return content;
        } else {
            return chat.isP2PChat() ?
                    UIHelper.getString(R.string.Lark_Legacy_P2pReaction) :
                    UIHelper.getString(R.string.Lark_Legacy_GroupReaction);
        }
    }

    @Override
    public int getSmallIcon() {
        return R.drawable.ic_notify;
    }

    @Override
    public Uri getSoundUri() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267802);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        // Only a custom sound set for the normal_v2 channel gives a URI; otherwise the result is
        // null.
        if (AppComponents.getInstance().routeService.hasCustomSound("normal_v2")) {
            // raw resource id of the notification sound
            return Uri.parse("android.resource://" + context.getPackageName() + "/2131755035");
        } else {
            return null;
        }
    }

    @Override
    public boolean isSoundEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267803);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return AppComponents.getInstance().routeService.isSoundEnabled("normal_v2");
    }

    @Override
    public String getChannelId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267804);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The channel id matches the normal_v2 key used by the sound checks; the result is null
        // where channels are not supported.
        return OsVersionUtils.supportsNotificationChannel() ? "normal_v2" : null;
    }

    @Override
    public String getTicker() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267800);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Reuses getContent, so the ticker hides detail in the same way.
        return getContent();
    }

    @Override
    public int getLargeIcon() {
        return R.mipmap.app_launcher;
    }

    @Override
    public int getBadgeCount() {
        // Only states 2 and 3 give a badge of 1; every other state, 1 included, gives 0.
        if(notice.state == 1){
            return 0;
        }
        if (notice.state == 2 || notice.state == 3) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns null when there is no message. Otherwise fillEntity from the base builder fills the
     * common fields, and the avatar is loaded last, which may block on the image load.
     */
    public ReactionEntity createEntity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267808);
        if (proxy.isSupported) {
            return (ReactionEntity) proxy.result;
        }
        if (null == message) {
            return null;
        }
        ReactionEntity entity = fillEntity(new ReactionEntity());
        entity.avatar = loadAvatar();
        return entity;
    }
}
