package com.ss.android.lark.feed.app.entity;

import com.bytedance.lark.pb.feed.v1.AppFeedCardType;
import com.ss.android.lark.biz.im.api.FeedCard;

import java.io.Serializable;
import java.util.Objects;

/** A feed card as the feed list shows it; card kinds subclass it with their own data. */
public class UIFeedCard implements Serializable, Cloneable {
    private String id;
    private String name;
    private String avatarKey;
    private FeedCard.Type type = FeedCard.Type.UNKNOWN;
    private FeedCard.FeedType feedType = FeedCard.FeedType.INBOX;
    private AppFeedCardType bizType = AppFeedCardType.UNKNOWN_APP_FEED_CARD_TYPE;
    private String bizId;
    private String parentCardId;
    private long unreadCount;
    private long rankTime;
    private long updateTime;
    private long onTopRankTime;
    private boolean flag;
    private boolean remind = true;
    private boolean shortCut;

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

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    public FeedCard.Type getType() {
        return type;
    }

    public void setType(FeedCard.Type type) {
        this.type = type == null ? FeedCard.Type.UNKNOWN : type;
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

    /** The id of the entity the card stands for, in its own module. */
    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /** The card this one is grouped under, if any. */
    public String getParentCardId() {
        return parentCardId;
    }

    public void setParentCardId(String parentCardId) {
        this.parentCardId = parentCardId;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** What the feed is sorted by, newest first. */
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

    /** The rank time while pinned to the top; 0 when not pinned. */
    public long getOnTopRankTime() {
        return onTopRankTime;
    }

    public void setOnTopRankTime(long onTopRankTime) {
        this.onTopRankTime = onTopRankTime;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /** false when the card is muted. */
    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public boolean isShortCut() {
        return shortCut;
    }

    public void setShortCut(boolean shortCut) {
        this.shortCut = shortCut;
    }

    /** Whether other shows exactly the same as this card, so its view need not be bound again. */
    public boolean exactlyCompare(Object other) {
        if (!(other instanceof UIFeedCard)) {
            return false;
        }
        UIFeedCard card = (UIFeedCard) other;
        return Objects.equals(id, card.id) && Objects.equals(name, card.name)
                && Objects.equals(avatarKey, card.avatarKey) && type == card.type && feedType == card.feedType
                && unreadCount == card.unreadCount && rankTime == card.rankTime && updateTime == card.updateTime
                && onTopRankTime == card.onTopRankTime && flag == card.flag && remind == card.remind
                && shortCut == card.shortCut;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
