package com.ss.android.lark.searchcommon.dto.info;

import com.bytedance.lark.pb.search.v2.MessageFileMeta;

/** A file found by a search of a chat's files: the result is the file; the message that sent it is msgId. */
public class SearchMessageFileInfo extends SearchMessageInfo {
    private MessageFileMeta.FileType fileType = MessageFileMeta.FileType.FILE;
    private String msgId;

    public MessageFileMeta.FileType getFileType() {
        return fileType;
    }

    public void setFileType(MessageFileMeta.FileType fileType) {
        this.fileType = fileType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
