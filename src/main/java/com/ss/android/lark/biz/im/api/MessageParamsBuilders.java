/*
 * Builds the params of a message for My AI: rich text, an optional quick action and an optional AI
 * context, on top of the common message params. Callers start from newBuilder(), set what they
 * need and call build(). build() passes the builder to the private AIMessageParams constructor,
 * which hands it to the base class and then copies the three fields.
 */
package com.ss.android.lark.biz.im.api;

import com.bytedance.lark.pb.basic.v1.AIInfoContext;
import com.bytedance.lark.pb.basic.v1.QuickActionInfo;
import com.ss.android.lark.chat.entity.message.MessageParams;
import com.ss.android.lark.widget.richtext.RichText;

/** Builds the params of a text message sent to My AI: its rich text, quick action and AI context. */
public final class MessageParamsBuilders {
    private MessageParamsBuilders() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** A text message with what My AI reads from it. */
    public static final class AIMessageParams extends MessageParams {
        private final RichText content;
        private final QuickActionInfo quickActionInfo;
        private final AIInfoContext aiInfoContext;

        private AIMessageParams(MessageParamsBuilders.Builder builder) {
            super(builder);
            this.content = builder.content;
            this.quickActionInfo = builder.quickActionInfo;
            // The AI context stays a builder until this point, so edits made to it before build()
            // end up in the message; with no builder set, the field is null.
            this.aiInfoContext = builder.aiInfoContext == null ? null : builder.aiInfoContext.build();
        }

        public RichText getContent() {
            return content;
        }

        public QuickActionInfo getQuickActionInfo() {
            return quickActionInfo;
        }

        public AIInfoContext getAiInfoContext() {
            return aiInfoContext;
        }
    }

    /**
     * Nothing is required: any field left unset is null in the built params, since build() checks
     * none of them.
     */
    public static final class Builder extends MessageParams.Builder<Builder, AIMessageParams> {
        private RichText content;
        private QuickActionInfo quickActionInfo;
        private AIInfoContext.Builder aiInfoContext;

        public Builder content(RichText content) {
            this.content = content;
            return this;
        }

        public Builder quickActionInfo(QuickActionInfo quickActionInfo) {
            this.quickActionInfo = quickActionInfo;
            return this;
        }

        public Builder aiInfoContext(AIInfoContext.Builder aiInfoContext) {
            this.aiInfoContext = aiInfoContext;
            return this;
        }

        @Override
        public AIMessageParams build() {
            return new AIMessageParams(this);
        }
    }
}
