package com.ss.android.lark.chat.entity.message;

/** What is needed to send a message: where it goes and where it replies. Subclasses add the body. */
public class MessageParams {
    private String chatId;
    private String threadId;
    private String rootId;
    private String parentId;
    private boolean replyInThread;
    private CreateScene createScene = CreateScene.DEFAULT;

    /** Why the message is sent, for the server's statistics. */
    public enum CreateScene {
        DEFAULT,
        COMMON_SHARE
    }

    protected MessageParams(Builder<?, ?> builder) {
        this.chatId = builder.chatId;
        this.threadId = builder.threadId;
        this.rootId = builder.rootId;
        this.parentId = builder.parentId;
        this.replyInThread = builder.replyInThread;
        this.createScene = builder.createScene;
    }

    public String getChatId() {
        return chatId;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getRootId() {
        return rootId;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isReplyInThread() {
        return replyInThread;
    }

    public CreateScene getCreateScene() {
        return createScene;
    }

    /**
     * Builds one kind of params; B is the builder's own type so that chained calls keep it, P the
     * params it builds. A builder may be reused: each build reads its current values.
     */
    public abstract static class Builder<B extends Builder<B, P>, P extends MessageParams> {
        private String chatId;
        private String threadId;
        private String rootId;
        private String parentId;
        private boolean replyInThread;
        private CreateScene createScene = CreateScene.DEFAULT;

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }

        public B chatId(String chatId) {
            this.chatId = chatId;
            return self();
        }

        public B threadId(String threadId) {
            this.threadId = threadId;
            return self();
        }

        public B rootId(String rootId) {
            this.rootId = rootId;
            return self();
        }

        public B parentId(String parentId) {
            this.parentId = parentId;
            return self();
        }

        public B replyInThread(boolean replyInThread) {
            this.replyInThread = replyInThread;
            return self();
        }

        public B setCreateScene(CreateScene createScene) {
            this.createScene = createScene == null ? CreateScene.DEFAULT : createScene;
            return self();
        }

        public abstract P build();
    }
}
