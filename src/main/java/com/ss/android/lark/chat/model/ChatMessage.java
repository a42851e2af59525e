/*
 * Adds to ChatMessageVO the state a chat list cell needs, most of it plain fields that the list
 * fills through setters: chat type, reply count, pin data, ding status, edit info, lifecycle
 * flags, time display and My AI fields. Some getters derive their value instead of storing it.
 * isDing, isFlag and getDlpState read the underlying Message, canPreviewUrl reads the MessageInfo,
 * and isRecallCandidate combines two flags. Until set, chatType is UNKNOWN, numbers are 0, flags
 * false and objects null.
 */
package com.ss.android.lark.chat.model;

import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageEditInfo;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.vo.ChatMessageVO;
import com.ss.android.lark.ding.entity.DingStatus;

/** A message cell's data in the chat window list: the message view object and its cell state. */
public class ChatMessage<T> extends ChatMessageVO<T> {
    /**
     * Starts as UNKNOWN rather than null, so callers can compare it before the chat is known.
     */
    private Chat.Type chatType = Chat.Type.UNKNOWN;
    private int replyCount;
    private boolean pinned;
    private Chatter pinChatter;
    /**
     * Held untyped; readers cast it to the pin type they expect and treat any other value as no
     * pin.
     */
    private Object pinInfo;
    private DingStatus dingStatus;
    private MessageEditInfo editInfo;
    private boolean deleted;
    private boolean recalled;
    private boolean sending;
    private boolean showTime;
    private boolean followUpChecked;
    /**
     * Stored on its own; isRecallCandidate also checks recalled before answering.
     */
    private boolean recallCandidate;
    private int createTime;
    private long roundId;
    private com.bytedance.lark.pb.basic.v1.Message.AIMessageType aiMessageType;
    /**
     * Protobuf types of the basic message, named in full because Message already refers to the
     * chat entity.
     */
    private com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus aiLikeFeedbackStatus;

    /**
     * The message info and content object are kept by ChatMessageVO; this class adds no state at
     * construction.
     */
    public ChatMessage(MessageInfo messageInfo, T contentVO) {
        super(messageInfo, contentVO);
    }

    /** The content's view object. */
    public T getContent() {
        // The same object getContentVO returns.
        return getContentVO();
    }

    /** The message view object itself, as the chat window helpers take it. */
    public ChatMessage<T> getMessageVo() {
        // Returns this object, not a copy, so changes made through it reach the cell.
        return this;
    }

    public Chat.Type getChatType() {
        return chatType;
    }

    public void setChatType(Chat.Type chatType) {
        this.chatType = chatType;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /** Who pinned the message. */
    public Chatter getPinChatter() {
        return pinChatter;
    }

    public void setPinChatter(Chatter pinChatter) {
        this.pinChatter = pinChatter;
    }

    public Object getPinInfo() {
        return pinInfo;
    }

    public void setPinInfo(Object pinInfo) {
        this.pinInfo = pinInfo;
    }

    public boolean isDing() {
        // With no message yet, the message counts as not dinged.
        Message message = getMessage();
        return message != null && message.isDing();
    }

    public DingStatus getDingStatus() {
        return dingStatus;
    }

    public void setDingStatus(DingStatus dingStatus) {
        this.dingStatus = dingStatus;
    }

    public MessageEditInfo getEditInfo() {
        return editInfo;
    }

    public void setEditInfo(MessageEditInfo editInfo) {
        this.editInfo = editInfo;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isRecalled() {
        return recalled;
    }

    public void setRecalled(boolean recalled) {
        this.recalled = recalled;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    /** Whether the cell shows its time. */
    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /** Whether the My AI follow-up actions were already looked up for this message. */
    public boolean isFollowUpChecked() {
        return followUpChecked;
    }

    public void setFollowUpChecked(boolean followUpChecked) {
        this.followUpChecked = followUpChecked;
    }

    /** Whether the sender could still recall the message (it is theirs and not recalled). */
    public boolean isRecallCandidate() {
        // Recalling cancels the candidacy without clearing the stored flag: with both set true
        // this returns false, and setRecalled(false) makes it true again.
        return recallCandidate && !recalled;
    }

    public void setRecallCandidate(boolean recallCandidate) {
        this.recallCandidate = recallCandidate;
    }

    /** Whether the message has URLs whose previews can be shown or hidden. */
    public boolean canPreviewUrl() {
        // Missing message info means no previews.
        MessageInfo info = getMessageInfo();
        return info != null && info.hasPreview();
    }

    /** Seconds since the epoch. */
    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    /** The My AI conversation round the message belongs to. */
    public long getRoundId() {
        return roundId;
    }

    public void setRoundId(long roundId) {
        this.roundId = roundId;
    }

    /**
     * This and getAiMessageType return the same field; both spellings are kept for their callers.
     */
    public com.bytedance.lark.pb.basic.v1.Message.AIMessageType getAIMessageType() {
        return aiMessageType;
    }

    public com.bytedance.lark.pb.basic.v1.Message.AIMessageType getAiMessageType() {
        return aiMessageType;
    }

    public void setAiMessageType(com.bytedance.lark.pb.basic.v1.Message.AIMessageType aiMessageType) {
        this.aiMessageType = aiMessageType;
    }

    /**
     * Null until set.
     */
    public com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus getAiLikeFeedbackStatus() {
        return aiLikeFeedbackStatus;
    }

    public void setAiLikeFeedbackStatus(com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus status) {
        this.aiLikeFeedbackStatus = status;
    }

    /** Whether the user flagged the message. */
    public boolean isFlag() {
        Message message = getMessage();
        // With no message yet, the message counts as not flagged.
        return message != null && message.isFlag();
    }

    public int getDlpState() {
        Message message = getMessage();
        // 0 when there is no message yet; otherwise the message's own DLP state.
        return message == null ? 0 : message.getDlpState();
    }
}
