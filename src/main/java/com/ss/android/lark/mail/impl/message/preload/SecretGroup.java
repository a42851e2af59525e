package com.ss.android.lark.mail.impl.message.preload;

/**
 * A mail file (.eml or .msg) sent in a chat: where the chat keeps it, for opening it as a mail.
 */
public class SecretGroup {
    public String fileName;
    public String filePath;
    public String messageId;
    public String fileKey;
    public String chatId;
    public int fileType;
    public long fileSize;
    public String downloadUrl;
}
