package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.export.entity.message.Content;
import com.ss.android.lark.export.entity.PreviewHangPoint;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.HashMap;
import java.util.Map;

/** Content made of rich text (text and post messages), with the URL previews hung on it. */
public abstract class BaseTextContent<T extends BaseTextContent<T>> extends Content {
    private Map<String, PreviewHangPoint> previewHangPoints = new HashMap<>();
    private RichText richText = new RichText();

    /** The text itself. */
    public RichText getRichText() {
        return richText;
    }

    public void setRichText(RichText richText) {
        this.richText = richText;
    }

    /** URL preview points, keyed by preview id. */
    public Map<String, PreviewHangPoint> getPreviewHangPoints() {
        return previewHangPoints;
    }

    public void setPreviewHangPoints(Map<String, PreviewHangPoint> previewHangPoints) {
        this.previewHangPoints = previewHangPoints;
    }
}
