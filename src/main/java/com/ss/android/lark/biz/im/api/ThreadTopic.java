package com.ss.android.lark.biz.im.api;

/** A thread: its root message id, how many replies it has, and the read and last positions in it. */
public class ThreadTopic {
    private final String id;
    private final int replyCount;
    private final int readPos;
    private final int lastMsgPos;

    public ThreadTopic(String id, int replyCount, int readPos, int lastMsgPos) {
        this.id = id;
        this.replyCount = replyCount;
        this.readPos = readPos;
        this.lastMsgPos = lastMsgPos;
    }

    public String getId() {
        return id;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getReadPos() {
        return readPos;
    }

    public int getLastMsgPos() {
        return lastMsgPos;
    }
}
