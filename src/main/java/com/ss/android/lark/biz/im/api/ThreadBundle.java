/*
 * Tells where a thread opens: its id and the position of the reply to show. Only the Builder
 * creates it, and the built bundle does not change.
 */
package com.ss.android.lark.biz.im.api;

/** Where a thread opens: the thread, and the reply to show. */
public class ThreadBundle {
    private final String threadId;
    private final int position;

    private ThreadBundle(String threadId, int position) {
        this.threadId = threadId;
        this.position = position;
    }

    public String getThreadId() {
        return threadId;
    }

    public int getPosition() {
        return position;
    }

    public static class Builder {
        private String threadId;
        /**
         * An int field, so a bundle built without position() carries 0; build() checks neither
         * value.
         */
        private int position;

        public Builder threadId(String threadId) {
            this.threadId = threadId;
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public ThreadBundle build() {
            return new ThreadBundle(threadId, position);
        }
    }
}
