/*
 * Holds a message result's fields on top of SearchBaseInfo, through plain getters and setters.
 * equals compares the id, fromName, updateTime, fileAccessAuth and subtitle. hashCode uses only
 * the id, fromName and updateTime, a subset of those, so equal objects always share a hash. Fields
 * outside that set, such as file content, chat, position and thread, never affect equality. Two
 * results that differ only there act as one key in hash-based collections.
 */
package com.ss.android.lark.searchcommon.dto.info;

import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.content.FileContent;

import java.util.Objects;

/**
 * A message found by a search, with the file it sends: the file's name, the chat and position of
 * the message (and its thread), and whether the user may open the file.
 */
public class SearchMessageInfo extends SearchBaseInfo {
    private String fromName;
    private long updateTime;
    /**
     * Starts true, so file access counts as allowed unless a caller clears it.
     */
    private boolean fileAccessAuth = true;
    private FileContent fileContent;
    private FileContent folderContent;
    /**
     * Defaults to Message.Type.UNKNOWN, so the type is null only if set to null.
     */
    private Message.Type msgType = Message.Type.UNKNOWN;
    private String chatId;
    private int position;
    private String threadId;
    private int messageThreadPosition;

    /** The name of the file the message sends. */
    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    /** When the message was sent, in seconds. */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isFileAccessAuth() {
        return fileAccessAuth;
    }

    public void setFileAccessAuth(boolean fileAccessAuth) {
        this.fileAccessAuth = fileAccessAuth;
    }

    public FileContent getFileContent() {
        return fileContent;
    }

    public void setFileContent(FileContent fileContent) {
        this.fileContent = fileContent;
    }

    /** The folder the message sends; null unless it sends one. */
    public FileContent getFolderContent() {
        return folderContent;
    }

    public void setFolderContent(FileContent folderContent) {
        this.folderContent = folderContent;
    }

    public Message.Type getMsgType() {
        return msgType;
    }

    public void setMsgType(Message.Type msgType) {
        this.msgType = msgType;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public int getMessageThreadPosition() {
        return messageThreadPosition;
    }

    public void setMessageThreadPosition(int messageThreadPosition) {
        this.messageThreadPosition = messageThreadPosition;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and accepts subclasses. A SearchMessageFileInfo equals a
        // SearchMessageInfo whose compared fields match, because fileType and msgId are not
        // compared.
        if (!(o instanceof SearchMessageInfo)) {
            return false;
        }
        SearchMessageInfo other = (SearchMessageInfo) o;
        return Objects.equals(getId(), other.getId()) && Objects.equals(fromName, other.fromName)
                && updateTime == other.updateTime && fileAccessAuth == other.fileAccessAuth
                && Objects.equals(getSubTitle(), other.getSubTitle());
    }

    @Override
    public int hashCode() {
        // Objects differing only in fileAccessAuth or subtitle get the same hash but stay unequal.
        return Objects.hash(getId(), fromName, updateTime);
    }
}
