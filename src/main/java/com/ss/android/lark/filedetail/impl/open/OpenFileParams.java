/*
 * Holds the values a file page opens with, none changeable after construction; being Serializable,
 * it can be put in an intent bundle, and each getter returns its field as given.
 */
package com.ss.android.lark.filedetail.impl.open;

import com.ss.android.lark.chat.entity.message.content.FileContent;

import java.io.Serializable;

/**
 * What a file page is opened with (bundle key "extra.open.params"): the file, the message and
 * chat it came from, where to jump to, and how it may be used.
 */
public class OpenFileParams implements Serializable {
    /**
     * Java serialization compares this id when reading, and a stored instance with a different id
     * fails to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Not transient, so serializing this object also serializes a non-null FileContent; if
     * FileContent is not Serializable, writing fails with NotSerializableException.
     */
    private final FileContent fileContent;
    private final String messageId;
    private final String chatId;
    private final int jumpPosition;
    private final boolean secret;
    private final boolean crossWithKA;
    private final int menuFlag;
    private final String threadId;
    private final boolean fromFolderManager;

    /**
     * Stores each argument as is; nulls are accepted and the getters return them unchanged.
     */
    public OpenFileParams(FileContent fileContent, String messageId, String chatId, int jumpPosition,
            boolean secret, boolean crossWithKA, int menuFlag, String threadId, boolean fromFolderManager) {
        this.fileContent = fileContent;
        this.messageId = messageId;
        this.chatId = chatId;
        this.jumpPosition = jumpPosition;
        this.secret = secret;
        this.crossWithKA = crossWithKA;
        this.menuFlag = menuFlag;
        this.threadId = threadId;
        this.fromFolderManager = fromFolderManager;
    }

    public FileContent getFileContent() {
        return fileContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getChatId() {
        return chatId;
    }

    public int getJumpPosition() {
        return jumpPosition;
    }

    public boolean isSecret() {
        return secret;
    }

    public boolean isCrossWithKA() {
        return crossWithKA;
    }

    public int getMenuFlag() {
        return menuFlag;
    }

    public String getThreadId() {
        return threadId;
    }

    public boolean isFromFolderManager() {
        return fromFolderManager;
    }
}
