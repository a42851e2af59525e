package com.ss.android.lark.feed.app.entity;

import com.bytedance.lark.pb.basic.v1.AppFeedCardButton;
import com.bytedance.lark.pb.feed.v1.AppFeedCardType;
import com.ss.android.lark.biz.im.api.FeedCard;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A feed card as the feed list shows it; card kinds subclass it with their own data. Cards sort
 * as the feed shows them: pinned cards first, then the newest rank time.
 */
public class UIFeedCard implements Serializable, Cloneable, Comparable<UIFeedCard> {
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
    private long displayTime;
    private int markType;
    private int mutexMarkType;
    private List<TextProperty> digestMessage = Collections.emptyList();
    private String log = "";
    private List<AppFeedCardButton> feedCardButtons;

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

    /** The time the card shows. */
    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    /** The send status of the card's last message. */
    public int getMutexMarkType() {
        return mutexMarkType;
    }

    public void setMutexMarkType(int mutexMarkType) {
        this.mutexMarkType = mutexMarkType;
    }

    /** The last message's digest, as the preview line shows it. */
    public List<TextProperty> getDigestMessage() {
        return digestMessage;
    }

    public void setDigestMessage(List<TextProperty> digestMessage) {
        this.digestMessage = digestMessage == null ? Collections.emptyList() : digestMessage;
    }

    /** Extra data the card's kind adds to the feed's logs. */
    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    /** The buttons at the bottom of an app feed card, or null. */
    public List<AppFeedCardButton> getFeedCardButtons() {
        return feedCardButtons;
    }

    public void setFeedCardButtons(List<AppFeedCardButton> feedCardButtons) {
        this.feedCardButtons = feedCardButtons;
    }

    @Override
    public int compareTo(UIFeedCard other) {
        if (onTopRankTime != other.onTopRankTime) {
            return Long.compare(other.onTopRankTime, onTopRankTime);
        }
        if (rankTime != other.rankTime) {
            return Long.compare(other.rankTime, rankTime);
        }
        return String.valueOf(id).compareTo(String.valueOf(other.id));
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
                && shortCut == card.shortCut && displayTime == card.displayTime && markType == card.markType
                && mutexMarkType == card.mutexMarkType && Objects.equals(digestMessage, card.digestMessage)
                && Objects.equals(feedCardButtons, card.feedCardButtons);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
