/*
 * One rich text node and the payloads it can carry. An element pairs a RichTextTag with a
 * RichTextProperty subclass, an optional style map, and the ids of its children, which name other
 * elements in the owning RichText's element map. Nothing here ties a tag to its property class, so
 * the pairing is up to whoever builds and reads the element. Every field starts as null, false or
 * 0 until a setter runs.
 */
package com.ss.android.lark.widget.richtext;

import com.ss.android.lark.widget.codeblock.entity.LineContent;

import java.util.List;
import java.util.Map;

/**
 * One node of a RichText: its tag, the property holding what it shows, its style and the ids of
 * its children.
 */
public class RichTextElement {
    /**
     * The node's kind; nothing checks it against the class of the property.
     */
    private RichTextTag tag;
    private RichTextProperty property;
    /**
     * Style entries as string pairs; no key or value is checked, and the map is stored as given,
     * not copied.
     */
    private Map<String, String> style;
    /**
     * Ids to look up in RichText's element map; null until set, which a reader must handle apart
     * from an empty list.
     */
    private List<String> childIds;

    public RichTextTag getTag() {
        return tag;
    }

    public void setTag(RichTextTag tag) {
        this.tag = tag;
    }

    /**
     * Returns the abstract type; reaching the fields needs a cast to the subclass, which throws
     * ClassCastException when it does not match.
     */
    public RichTextProperty getProperty() {
        return property;
    }

    public void setProperty(RichTextProperty property) {
        this.property = property;
    }

    public Map<String, String> getStyle() {
        return style;
    }

    public void setStyle(Map<String, String> style) {
        this.style = style;
    }

    /**
     * Returns the stored list itself, so changes to it change the element.
     */
    public List<String> getChildIds() {
        return childIds;
    }

    public void setChildIds(List<String> childIds) {
        this.childIds = childIds;
    }

    /** What kind of node an element is. */
    public enum RichTextTag {
        /**
         * Each tag has a property class named after it below, such as TEXT with TextProperty and
         * IMG with ImageProperty.
         */
        TEXT,
        MEDIA,
        ANCHOR,
        IMG,
        EMOTION,
        AT,
        MENTION,
        PARAGRAPH,
        H1,
        H2,
        H3,
        CODE_BLOCK_V2,
        LI,
        MY_AI_TOOL,
        FIGURE
    }

    /** What an element holds; each kind of element has its own property class. */
    public abstract static class RichTextProperty {
    }

    public static class TextProperty extends RichTextProperty {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /** A link: the text shown and where it goes. */
    public static class AnchorProperty extends RichTextProperty {
        private String content;
        /**
         * Kept as an unparsed string; nothing here checks that it is a valid link.
         */
        private String href;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    /** A mention of a user; its content is "@" and the name. */
    public static class AtProperty extends RichTextProperty {
        private String userId;
        private String content;
        /**
         * Stored apart from content; setting one leaves the other unchanged.
         */
        private String originUserName;
        private boolean outChatUser;
        private boolean anonymous;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /** The mention as shown, "@" included. */
        public String getAtContent() {
            // Reads the same field as getContent, so the two getters never differ.
            return content;
        }

        public String getOriginUserName() {
            return originUserName;
        }

        public void setOriginUserName(String originUserName) {
            this.originUserName = originUserName;
        }

        public boolean isOutChatUser() {
            return outChatUser;
        }

        public void setOutChatUser(boolean outChatUser) {
            this.outChatUser = outChatUser;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }
    }

    /**
     * Carries no fields; a MENTION element is known by its tag alone.
     */
    public static class MentionProperty extends RichTextProperty {
    }

    public static class ImageProperty extends RichTextProperty {
        private String token;
        private String originKey;
        /**
         * Stored as given, possibly null, and not copied.
         */
        private List<String> urls;
        /**
         * Pixel sizes, 0 until set, so code that divides by them, for an aspect ratio say, must
         * handle 0.
         */
        private int originWidth;
        private int originHeight;
        private boolean originSource;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getOriginKey() {
            return originKey;
        }

        public void setOriginKey(String originKey) {
            this.originKey = originKey;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public int getOriginWidth() {
            return originWidth;
        }

        public void setOriginWidth(int originWidth) {
            this.originWidth = originWidth;
        }

        public int getOriginHeight() {
            return originHeight;
        }

        public void setOriginHeight(int originHeight) {
            this.originHeight = originHeight;
        }

        /** Whether the original image is sent rather than a compressed one. */
        public boolean isOriginSource() {
            return originSource;
        }

        public void setOriginSource(boolean originSource) {
            this.originSource = originSource;
        }
    }

    /** A video: its files, frame size, type, length in seconds and byte size. */
    public static class MediaProperty extends RichTextProperty {
        private String key;
        private String url;
        /**
         * Typed as Object, so a reader must cast it to whatever type the source stored.
         */
        private Object originImage;
        /**
         * Local file paths of the original, its compressed copy and its cover; each is null until
         * set.
         */
        private String originPath;
        private String compressPath;
        private String coverPath;
        private int width;
        private int height;
        /**
         * The MIME type as a plain string, for example video/mp4; not checked.
         */
        private String mime;
        /**
         * Whole seconds in an int, while size is a long, so byte counts past about 2.1 billion (2
         * GB) still fit.
         */
        private int duration;
        private long size;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** The cover image as the video's source gives it. */
        public Object getOriginImage() {
            return originImage;
        }

        public void setOriginImage(Object originImage) {
            this.originImage = originImage;
        }

        public String getOriginPath() {
            return originPath;
        }

        public void setOriginPath(String originPath) {
            this.originPath = originPath;
        }

        public String getCompressPath() {
            return compressPath;
        }

        public void setCompressPath(String compressPath) {
            this.compressPath = compressPath;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getMime() {
            return mime;
        }

        public void setMime(String mime) {
            this.mime = mime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    public static class EmotionProperty extends RichTextProperty {
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    public static class FigureProperty extends RichTextProperty {
    }

    /** A line break between paragraphs. */
    public static class ParagraphProperty extends RichTextProperty {
        private boolean needEnter;

        public boolean isNeedEnter() {
            return needEnter;
        }

        /**
         * Named setIsNeedEnter while the getter is isNeedEnter; callers must use this exact name.
         */
        public void setIsNeedEnter(boolean needEnter) {
            this.needEnter = needEnter;
        }
    }

    /**
     * H1, H2 and H3, like LI, carry no fields; the heading level is given by the element's tag.
     */
    public static class H1Property extends RichTextProperty {
    }

    public static class H2Property extends RichTextProperty {
    }

    public static class H3Property extends RichTextProperty {
    }

    public static class LIProperty extends RichTextProperty {
    }

    public static class DashedProperty extends RichTextProperty {
    }

    public static class DashedPropertyV2 extends RichTextProperty {
    }

    public static class MyAIToolProperty extends RichTextProperty {
    }

    /** A code block: its lines and its language. */
    public static class CodeBlockV2Property extends RichTextProperty {
        /**
         * The block's lines, stored as given and not copied.
         */
        private List<LineContent> lineContents;
        private Language language;

        public List<LineContent> getLineContents() {
            return lineContents;
        }

        public void setLineContents(List<LineContent> lineContents) {
            this.lineContents = lineContents;
        }

        public Language getLanguage() {
            return language;
        }

        public void setLanguage(Language language) {
            this.language = language;
        }

        /** A code block's language, by its number. */
        public static final class Language {
            /**
             * Holds the raw number as is; any int is accepted.
             */
            private final int number;

            private Language(int number) {
                this.number = number;
            }

            /**
             * Makes a new instance on every call, so two Language values from the same number are
             * different objects: compare them with equals, not ==.
             */
            public static Language fromValue(int value) {
                return new Language(value);
            }

            public int getNumber() {
                return number;
            }

            @Override
            public boolean equals(Object o) {
                // True exactly when the other is a Language with the same number:
                // fromValue(3).equals(fromValue(3)) is true, and null gives false through
                // instanceof.
                return o instanceof Language && ((Language) o).number == number;
            }

            @Override
            public int hashCode() {
                // The number itself, so equal languages give equal hashes and a Language works as
                // a map or set key.
                return number;
            }
        }
    }
}
