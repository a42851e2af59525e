package com.ss.android.lark.widget.richtext;

import android.text.TextUtils;

/** Helpers over rich text elements. */
public class RichTextHelper {
    /** The image to show: type 1 its origin, type 0 its thumbnail (the token); null without one. */
    public static Image getImageFromRichTextElement(RichTextElement.ImageProperty property, int type) {
        if (property == null) {
            return null;
        }
        String key = type == 1 && !TextUtils.isEmpty(property.getOriginKey()) ? property.getOriginKey() : property.getToken();
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return new Image(key, property.getOriginWidth(), property.getOriginHeight(), property.getUrls());
    }
}
