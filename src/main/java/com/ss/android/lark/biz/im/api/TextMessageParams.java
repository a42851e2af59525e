/*
 * Carries a message's rich text on top of the common message params. builder() starts a Builder,
 * and build() forwards to buildTextParams(). That passes the builder to the private constructor,
 * so the base class reads its share before the rich text is copied.
 */
package com.ss.android.lark.biz.im.api;

import com.ss.android.lark.chat.entity.message.MessageParams;
import com.ss.android.lark.widget.richtext.RichText;

/** A text message to send: its rich text. */
public class TextMessageParams extends MessageParams {
    private final RichText richText;

    private TextMessageParams(Builder builder) {
        super(builder);
        this.richText = builder.richText;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RichText getRichText() {
        return richText;
    }

    public static class Builder extends MessageParams.Builder<Builder, TextMessageParams> {
        private RichText richText;

        public Builder richText(RichText richText) {
            this.richText = richText;
            return this;
        }

        public TextMessageParams buildTextParams() {
            return new TextMessageParams(this);
        }

        @Override
        public TextMessageParams build() {
            // Overriding build() this way lets code holding the generic builder type get a
            // TextMessageParams.
            return buildTextParams();
        }
    }
}
