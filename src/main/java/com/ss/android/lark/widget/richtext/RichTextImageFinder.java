package com.ss.android.lark.widget.richtext;

/** Finds the image elements of a rich text. */
public class RichTextImageFinder {
    /** The image element with the id, or null when the rich text holds none. */
    public static RichTextElement findImage(RichText richText, String imageKey, String elementId) {
        RichTextElement element = richText.getElements().get(elementId);
        if (element == null || element.getTag() != RichTextElement.RichTextTag.IMG) {
            return null;
        }
        return element;
    }
}
