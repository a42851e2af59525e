package com.ss.android.lark.mail.impl.message.pageroute.intantinfo;

/**
 * What the message page of a followed sender's feed card opens: the card, the sender's name and
 * avatar, the account, and the message of a notification to show first.
 */
public class FeedMessageListIntentInfo extends MessageListIntenInfo {
    private final String feedCardId;
    private final String displayName;
    private final boolean isExtraLoad;
    private final String contactName;
    private final String contactAvatarKey;

    public FeedMessageListIntentInfo(String feedCardId, String displayName, String accountId, String messageId,
            boolean isExtraLoad, String contactName, String contactAvatarKey) {
        super("FEED", feedCardId, messageId, 8, "feed");
        this.feedCardId = feedCardId;
        this.displayName = displayName;
        this.isExtraLoad = isExtraLoad;
        this.contactName = contactName;
        this.contactAvatarKey = contactAvatarKey;
        setAccountId(accountId);
    }

    public String getFeedCardId() {
        return feedCardId;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public boolean isExtraLoad() {
        return isExtraLoad;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactAvatarKey() {
        return contactAvatarKey;
    }
}
