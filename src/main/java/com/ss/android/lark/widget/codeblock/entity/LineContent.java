package com.ss.android.lark.widget.codeblock.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a code block, made of pieces of text of different kinds (keyword, string...).
 */
public class LineContent {
    private List<Content> contents = new ArrayList<>();

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    /** A piece of a line: its text and its kind. */
    public static class Content {
        private ContentType contentType;
        private String originText;

        public ContentType getContentType() {
            return contentType;
        }

        public void setContentType(ContentType contentType) {
            this.contentType = contentType;
        }

        public String getOriginText() {
            return originText;
        }

        public void setOriginText(String originText) {
            this.originText = originText;
        }
    }

    /** The kind of a piece of code, by its number. */
    public static final class ContentType {
        private final int value;

        private ContentType(int value) {
            this.value = value;
        }

        public static ContentType fromValue(int value) {
            return new ContentType(value);
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ContentType && ((ContentType) o).value == value;
        }

        @Override
        public int hashCode() {
            return value;
        }
    }
}
