/*
 * Starts the mail module's pages and the drive, forward and share pages it hands off to. Most
 * methods put their arguments into a Bundle under fixed keys and pass it to openPage. openPage
 * builds an implicit intent for an action limited to this app's package, checks that some activity
 * answers it, then hands the intent to start. The message-list methods build explicit intents
 * instead and go straight to start or to MailRouter. start decides how to launch: from an Activity
 * directly, from anything else through the application context in a new task.
 */
package com.ss.android.lark.mail.impl.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.lark.log.Log;

import com.ss.android.lark.mail.MailModule;
import com.ss.android.lark.utils.LarkContext;

/**
 * Opens the pages of the mail module.
 */
public final class MailFeedNavigator {
    /**
     * Extra keys under which openLogin puts the login redirect URL and state on the mail tab
     * intent.
     */
    public static final String EXTRA_OAUTH_URL = "mail_oauth_url";
    public static final String EXTRA_OAUTH_STATE = "mail_oauth_state";

    private static final String TAG = "MailFeedNavigator";
    /**
     * Mail page actions are this prefix plus a page name, e.g. ACTION_PREFIX + "COMPOSE" gives
     * com.ss.android.lark.mail.action.COMPOSE.
     */
    private static final String ACTION_PREFIX = "com.ss.android.lark.mail.action.";

    private MailFeedNavigator() {
    }

    /**
     * Opens the page that handles the action, with the given extras; a page the build does not
     * hold is only logged.
     */
    private static boolean openPage(Context context, String action, Bundle extras) {
        // A null context falls back to the application, so callers that pass null, such as
        // openFile, still get a package name and package manager.
        Context from = context == null ? LarkContext.getApplication() : context;
        // setPackage limits resolution to activities of this app, so the action cannot open
        // another app's page.
        Intent intent = new Intent(action).setPackage(from.getPackageName()).putExtras(extras);
        // Without this check startActivity would throw ActivityNotFoundException for an action no
        // activity declares; here the caller gets false instead and the miss is only logged.
        if (intent.resolveActivity(from.getPackageManager()) == null) {
            Log.w(TAG, "no page for " + action);
            return false;
        }
        // The resolved context goes to start, so a null caller context launches as a non-Activity
        // in a new task.
        start(from, intent);
        return true;
    }

    private static void start(Context context, Intent intent) {
        // An Activity can start the page into its own task.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK or
            // Android throws; the launch then goes through the application context rather than the
            // given one, which also covers a null context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LarkContext.getApplication().startActivity(intent);
        }
    }

    /** Opens the mail tab to finish a third-party login with the provider's redirect. */
    public static void openLogin(Activity activity, String url, String state) {
        // The mail tab intent comes from the module's main dependency; the URL and state ride on
        // it under the public extra keys.
        Intent intent = MailModule.getInstance().getMainDependency().getMailTabIntent()
                .putExtra(EXTRA_OAUTH_URL, url)
                .putExtra(EXTRA_OAUTH_STATE, state);
        // Given an Activity, start opens the tab in the caller's task; a null activity would
        // launch through the application in a new task.
        start(activity, intent);
    }

    /** Opens the offline cache setting of the account. */
    public static void openOfflineCacheSetting(Context context, String accountId, boolean fromSearch) {
        Bundle extras = new Bundle();
        extras.putString("account_id", accountId);
        extras.putBoolean("from_search", fromSearch);
        // openPage's result is dropped here, so a page that does not resolve is only logged.
        openPage(context, ACTION_PREFIX + "OFFLINE_CACHE_SETTING", extras);
    }

    /** Opens the compose page for a mailto link; attachments come as their paths. */
    public static void openMailTo(Context context, String mailTo, java.util.ArrayList<String> attachmentPaths, boolean fromChat) {
        Bundle extras = new Bundle();
        extras.putString("mailto", mailTo);
        extras.putStringArrayList("attachments", attachmentPaths);
        extras.putBoolean("from_chat", fromChat);
        // Uses the same COMPOSE action as openCompose, with a different set of extras.
        openPage(context, ACTION_PREFIX + "COMPOSE", extras);
    }

    public static void openExternalImagesSetting(Context context) {
        openPage(context, ACTION_PREFIX + "EXTERNAL_IMAGES_SETTING", new Bundle());
    }

    public static void openLargeAttachmentManage(Context context, String accountId) {
        Bundle extras = new Bundle();
        extras.putString("account_id", accountId);
        openPage(context, ACTION_PREFIX + "LARGE_ATTACHMENT_MANAGE", extras);
    }

    /** Opens one message of a thread, in the account's mail. */
    public static void openMessage(Context context, String threadId, String messageId, String labelId, String accountId,
            boolean fromNotification) {
        // The label, thread and message ids fill the info's first three arguments; the fixed 1 and
        // the source name, notification or label, fill the last two.
        com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo info =
                new com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo(labelId, threadId,
                        messageId, 1, fromNotification ? "notification" : "label");
        info.setAccountId(accountId);
        // from is used only to build the intent; start gets the original context, so a null one
        // launches through the application in a new task.
        Context from = context == null ? LarkContext.getApplication() : context;
        start(context, com.ss.android.lark.mail.impl.message.framework.MessageListActivity.intent(from, info));
    }

    /** Opens a file of drive by its token in the file viewer; false when there is none. */
    public static boolean openFile(String fileToken, String fileName, boolean isBannedOwner, int operationMask,
            Object actionListener) {
        Bundle extras = new Bundle();
        extras.putString("file_token", fileToken);
        extras.putString("file_name", fileName);
        extras.putBoolean("banned_owner", isBannedOwner);
        extras.putInt("operation_mask", operationMask);
        // A null context means the application is used, so the viewer always starts in a new task;
        // the result tells whether the drive viewer action resolved.
        return openPage(null, "com.ss.android.lark.drive.action.OPEN_FILE", extras);
    }

    public static boolean openFile(String fileToken, String fileName, boolean isBannedOwner,
            com.ss.android.lark.mail.impl.entity.DriveFileOperationMask operationMask, Object actionListener) {
        // Unwraps the mask to its int value and delegates; a null mask throws here.
        return openFile(fileToken, fileName, isBannedOwner, operationMask.getValue(), actionListener);
    }

    /** Opens the image among the images of the list in the drive viewer; false when there is none. */
    public static boolean openImages(Bundle image, java.util.ArrayList<Bundle> images,
            com.ss.android.lark.mail.impl.entity.DriveFileOperationMask operationMask, Bundle previewConfig,
            Object actionListener) {
        // Starts from a copy of previewConfig, so the keys put below override any of the same name
        // in it and the caller's Bundle stays unchanged.
        Bundle extras = new Bundle(previewConfig);
        extras.putBundle("image", image);
        extras.putParcelableArrayList("images", images);
        extras.putInt("operation_mask", operationMask.getValue());
        // As in openFile, the null context sends the launch through the application in a new task.
        return openPage(null, "com.ss.android.lark.drive.action.OPEN_IMAGES", extras);
    }

    /** Forwards one attachment of the message: an image in its converted form, else the attachment. */
    public static void forwardAttachment(Activity activity, Object attachment,
            com.ss.android.lark.mail.impl.MailEnvironment environment,
            com.ss.android.lark.mail.impl.entity.MailMessage message) {
        Bundle extras = new Bundle();
        // A Bundle attachment is copied whole and a MailAttachment gives only its token and name;
        // any other object adds nothing, and the forward page still opens with just the account
        // and message ids.
        if (attachment instanceof Bundle) {
            extras.putAll((Bundle) attachment);
        } else if (attachment instanceof com.ss.android.lark.mail.impl.entity.MailAttachment) {
            com.ss.android.lark.mail.impl.entity.MailAttachment file =
                    (com.ss.android.lark.mail.impl.entity.MailAttachment) attachment;
            extras.putString("file_token", file.getFileToken());
            extras.putString("file_name", file.getFileName());
        }
        // Written after the attachment's keys, so these two win if the attachment Bundle already
        // had account_id or message_id.
        extras.putString("account_id", environment.getAccountId());
        extras.putString("message_id", message.getMessageId());
        // Same forward action as forwardFile, which sends only a token and name.
        openPage(activity, "com.ss.android.lark.forward.action.FORWARD_FILE", extras);
    }

    /** Opens a file on the device in the drive viewer; false when there is none. */
    public static boolean openLocalFile(Context context, String path, String fileName, boolean isBannedOwner,
            int operationMask) {
        Bundle extras = new Bundle();
        extras.putString("file_path", path);
        extras.putString("file_name", fileName);
        extras.putBoolean("banned_owner", isBannedOwner);
        extras.putInt("operation_mask", operationMask);
        return openPage(context, "com.ss.android.lark.drive.action.OPEN_LOCAL_FILE", extras);
    }

    public static void saveToSpace(Context context, String fileToken, String fileName) {
        Bundle extras = new Bundle();
        extras.putString("file_token", fileToken);
        extras.putString("file_name", fileName);
        openPage(context, "com.ss.android.lark.drive.action.SAVE_TO_SPACE", extras);
    }

    public static void forwardFile(Context context, String fileToken, String fileName) {
        Bundle extras = new Bundle();
        extras.putString("file_token", fileToken);
        extras.putString("file_name", fileName);
        openPage(context, "com.ss.android.lark.forward.action.FORWARD_FILE", extras);
    }

    /** Opens the compose page to answer (reply, reply_all, forward) a message. */
    public static void openCompose(Context context, String action, String messageId, String threadId, String labelId,
            String fromType, boolean draftCreated) {
        Bundle extras = new Bundle();
        extras.putString("compose_action", action);
        extras.putString("message_id", messageId);
        extras.putString("thread_id", threadId);
        extras.putString("label_id", labelId);
        extras.putString("from_type", fromType);
        extras.putBoolean("draft_created", draftCreated);
        // MailRouter passes reply, reply_all or forward as the action.
        openPage(context, ACTION_PREFIX + "COMPOSE", extras);
    }

    /** Opens the message page of the intent. */
    public static void openMessageList(Context context,
            com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo intentInfo, int type) {
        // MailRouter adds type under EXTRA_FROM; its context parameter is non-null, so a null
        // context fails there.
        com.ss.android.lark.mail.impl.router.MailRouter.openMessageList(context, intentInfo, type);
    }

    /** Opens the messages of a sender's feed card. */
    public static void openMessageList(Context context, String feedCardId, String displayName, String userId,
            boolean isEmpty, String avatarImageKey, String avatarKey, boolean isExtraLoad, String messageId) {
        // displayName fills both name slots, and the account id is the current one from
        // AccountService, not an argument.
        com.ss.android.lark.mail.impl.message.pageroute.intantinfo.FeedMessageListIntentInfo info =
                new com.ss.android.lark.mail.impl.message.pageroute.intantinfo.FeedMessageListIntentInfo(feedCardId,
                        displayName, com.ss.android.lark.mail.impl.service.AccountService.getInstance().getAccountId(),
                        messageId, isExtraLoad, displayName, avatarKey);
        // Explicit intent to FeedMessageListActivity, carrying the info under
        // MessageListActivity's intent-info key; a null context builds it on the application.
        Intent intent = new Intent(context == null ? LarkContext.getApplication() : context,
                com.ss.android.lark.mail.impl.message.framework.tabcontainer.FeedMessageListActivity.class)
                .putExtra(com.ss.android.lark.mail.impl.message.framework.MessageListActivity.EXTRA_INTENT_INFO, info);
        start(context, intent);
    }

    /** Shares messages of the account to a chat. */
    public static void sendToChat(Context context, String accountId, java.util.ArrayList<String> messageIds, String subject) {
        Bundle extras = new Bundle();
        extras.putString("account_id", accountId);
        extras.putStringArrayList("message_ids", messageIds);
        extras.putString("subject", subject);
        openPage(context, "com.ss.android.lark.forward.action.SHARE_MAIL", extras);
    }

    /** Opens the first of the threads, at the message. */
    public static void openThreads(Context context, java.util.List<com.ss.android.lark.mail.impl.entity.MailThread> threads,
            String messageId, int from) {
        // No threads means nothing opens.
        if (threads == null || threads.isEmpty()) {
            return;
        }
        // Only the first thread is opened; the rest are ignored.
        com.ss.android.lark.mail.impl.entity.MailThread thread = threads.get(0);
        // The thread's first label is used, or null when it has none.
        String labelId = thread.getLabelIds().isEmpty() ? null : thread.getLabelIds().get(0);
        // from is passed twice: as the info's source value and as the type that MailRouter puts
        // under EXTRA_FROM.
        openMessageList(context, new com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo(
                labelId, thread.getThreadId(), messageId, from, "label"), from);
    }
}
