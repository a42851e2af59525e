/*
 * Holds one feed preview as plain mutable fields. Each setter stores its argument and each getter
 * returns it. Fields that are never set keep these defaults: type UNKNOWN, feedType INBOX, bizType
 * UNKNOWN_APP_FEED_CARD_TYPE, remind true, the numbers 0 and flag false, and the strings and
 * payload null.
 */
package com.ss.android.lark.biz.im.api;

import com.bytedance.lark.pb.feed.v1.AppFeedCardType;

import java.io.Serializable;

/** A feed preview from the server, read into the fields the feed list shows. */
public class FeedPreviewInfo implements Serializable {
    private String id;
    private String name;
    private String digest;
    /**
     * Unlike FeedCard.setType, setType here stores a null argument as it is, so getType can return
     * null after setType(null).
     */
    private FeedCard.Type type = FeedCard.Type.UNKNOWN;
    private FeedCard.FeedType feedType = FeedCard.FeedType.INBOX;
    /**
     * Holds the server's app card type alongside the general FeedCard.Type, and starts at its
     * unknown value.
     */
    private AppFeedCardType bizType = AppFeedCardType.UNKNOWN_APP_FEED_CARD_TYPE;
    private long unreadCount;
    private long rankTime;
    private long updateTime;
    private boolean flag;
    /**
     * Starts true, so a preview whose remind is never set counts as notifying.
     */
    private boolean remind = true;
    /**
     * Stays null until setPayload is called, unlike the empty-array default inside
     * FeedCardPayload. getPayload can therefore return null.
     */
    private FeedCardPayload payload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The last message's digest, as the card's preview line shows it. */
    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public FeedCard.Type getType() {
        return type;
    }

    public void setType(FeedCard.Type type) {
        this.type = type;
    }

    public FeedCard.FeedType getFeedType() {
        return feedType;
    }

    public void setFeedType(FeedCard.FeedType feedType) {
        this.feedType = feedType;
    }

    public AppFeedCardType getBizType() {
        return bizType;
    }

    public void setBizType(AppFeedCardType bizType) {
        this.bizType = bizType;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getRankTime() {
        return rankTime;
    }

    public void setRankTime(long rankTime) {
        this.rankTime = rankTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public FeedCardPayload getPayload() {
        return payload;
    }

    /**
     * Stores the payload without copying it, so changes to its byte array show through getExtra.
     */
    public void setPayload(FeedCardPayload payload) {
        this.payload = payload;
    }

    /** Whether the card's new messages notify (false for a muted chat). */
    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
