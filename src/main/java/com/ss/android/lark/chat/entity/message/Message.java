package com.ss.android.lark.chat.entity.message;

import com.ss.android.lark.chat.export.entity.message.Content;
import com.ss.android.lark.chat.export.entity.message.MessageType;

import java.io.Serializable;
import java.util.Objects;

/** A chat message as the IM module keeps it. */
public class Message implements Serializable {
    private String id;
    private String cId;
    private String chatId;
    private Type type = Type.UNKNOWN;
    /** The message body; getContent() gives it as the caller's type. */
    public Content content;
    private int position;
    private int badgeCount;
    private int meReadType;
    private String threadId;
    private int threadPosition;
    private ThreadMessageType threadMessageType = ThreadMessageType.UNKNOWN;
    private SyncToChatMessageType syncToChatMessageType = SyncToChatMessageType.UNKNOWN;
    private boolean ding;
    private MessageStreamStatus streamStatus = MessageStreamStatus.Over;
    private com.bytedance.lark.pb.basic.v1.Message.AIMessageType aiMessageType;
    private SourceType sourceType = SourceType.TYPE_FROM_UNKONWN;
    private String sourceId;
    private boolean sourceFileDelete;
    private FileDeletedStatus fileDeletedStatus = FileDeletedStatus.NORMAL;
    /** When the message was sent, in seconds. */
    private long createTime;
    /** The id of the thread's root message, for a message in a thread. */
    private String rootId;
    /** For a message synced to the chat, the id of the message it was synced from. */
    private long syncSourceId;
    private boolean flag;
    /** The data-loss-prevention state of the message (0 none). */
    private int dlpState;
    /** Whether a received file may be opened yet (files from outside may wait for approval). */
    private com.ss.android.lark.chat.utils.MessagePermissionUtil.ReceiveAuthorizationState receiveAuthorizationState;
    /** The message's reactions: each reaction key with the ids of who reacted, in order. */
    private java.util.Map<String, java.util.List<String>> reactions = new java.util.LinkedHashMap<>();
    /** The actions that the server turned off for the message. */
    private java.util.Set<com.bytedance.lark.pb.basic.v1.Message.DisabledAction.Action> disabledActions = new java.util.HashSet<>();

    public enum Type {
        UNKNOWN, TEXT, POST, IMAGE, AUDIO, MEDIA, STICKER, SYSTEM, CARD, FOLDER, VIDEO_CHAT, FILE
    }

    public enum FileDeletedStatus {
        NORMAL, RECALLED, DELETED, FREED_UP
    }

    /** Where a forwarded file came from. */
    public enum SourceType {
        TYPE_FROM_UNKONWN, TYPE_FROM_MESSAGE, TYPE_FROM_FAVORITE
    }

    public enum ThreadMessageType {
        UNKNOWN, THREAD_ROOT_MESSAGE, THREAD_REPLY_MESSAGE
    }

    public enum SyncToChatMessageType {
        UNKNOWN, SYNC_TO_CHAT_SOURCE_MESSAGE, SYNC_TO_CHAT_TARGET_MESSAGE
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The id the client gave the message before the server knew it. */
    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /** The channel the message is in: its chat. */
    public String getChannel() {
        return chatId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type == null ? Type.UNKNOWN : type;
    }

    /** The type as other modules know it. */
    public MessageType getMessageType() {
        try {
            return MessageType.valueOf(type.name());
        } catch (IllegalArgumentException e) {
            return MessageType.UNKNOWN;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Content> T getContent() {
        return (T) content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    /** 0 unread, 1 read, 2 an audio message listened to. */
    public int getMeReadType() {
        return meReadType;
    }

    public void setMeReadType(int meReadType) {
        this.meReadType = meReadType;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    private long aiChatModeId;

    /** The My AI chat mode the message belongs to (0: the main chat). */
    public long getAiChatModeId() {
        return aiChatModeId;
    }

    public void setAiChatModeId(long aiChatModeId) {
        this.aiChatModeId = aiChatModeId;
    }

    public int getThreadPosition() {
        return threadPosition;
    }

    public void setThreadPosition(int threadPosition) {
        this.threadPosition = threadPosition;
    }

    public ThreadMessageType getThreadMessageType() {
        return threadMessageType;
    }

    public void setThreadMessageType(ThreadMessageType threadMessageType) {
        this.threadMessageType = threadMessageType;
    }

    public SyncToChatMessageType getSyncToChatMessageType() {
        return syncToChatMessageType;
    }

    public void setSyncToChatMessageType(SyncToChatMessageType syncToChatMessageType) {
        this.syncToChatMessageType = syncToChatMessageType;
    }

    public boolean isDing() {
        return ding;
    }

    public void setDing(boolean ding) {
        this.ding = ding;
    }

    public MessageStreamStatus getStreamStatus() {
        return streamStatus;
    }

    public void setStreamStatus(MessageStreamStatus streamStatus) {
        this.streamStatus = streamStatus;
    }

    public com.bytedance.lark.pb.basic.v1.Message.AIMessageType getAiMessageType() {
        return aiMessageType;
    }

    public void setAiMessageType(com.bytedance.lark.pb.basic.v1.Message.AIMessageType aiMessageType) {
        this.aiMessageType = aiMessageType;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /** Whether the file this message was forwarded from has been deleted. */
    public boolean isSourceFileDelete() {
        return sourceFileDelete;
    }

    public void setSourceFileDelete(boolean sourceFileDelete) {
        this.sourceFileDelete = sourceFileDelete;
    }

    public FileDeletedStatus getFileDeletedStatus() {
        return fileDeletedStatus;
    }

    public void setFileDeletedStatus(FileDeletedStatus fileDeletedStatus) {
        this.fileDeletedStatus = fileDeletedStatus;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public long getSyncSourceId() {
        return syncSourceId;
    }

    public void setSyncSourceId(long syncSourceId) {
        this.syncSourceId = syncSourceId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getDlpState() {
        return dlpState;
    }

    public void setDlpState(int dlpState) {
        this.dlpState = dlpState;
    }

    public java.util.Set<com.bytedance.lark.pb.basic.v1.Message.DisabledAction.Action> getDisabledActions() {
        return disabledActions;
    }

    public com.ss.android.lark.chat.utils.MessagePermissionUtil.ReceiveAuthorizationState getReceiveAuthorizationState() {
        return receiveAuthorizationState;
    }

    public void setReceiveAuthorizationState(com.ss.android.lark.chat.utils.MessagePermissionUtil.ReceiveAuthorizationState state) {
        this.receiveAuthorizationState = state;
    }

    public java.util.Map<String, java.util.List<String>> getReactions() {
        return reactions;
    }

    public void setReactions(java.util.Map<String, java.util.List<String>> reactions) {
        this.reactions = reactions;
    }

    /** Whether other shows the same thing: same id, type, content and state. */
    public boolean isContentSame(Message other) {
        if (other == null) {
            return false;
        }
        return Objects.equals(id, other.id)
                && type == other.type
                && Objects.equals(content, other.content)
                && ding == other.ding
                && flag == other.flag
                && Objects.equals(reactions, other.reactions)
                && streamStatus == other.streamStatus
                && fileDeletedStatus == other.fileDeletedStatus
                && threadMessageType == other.threadMessageType;
    }
}
