package com.ss.android.lark.docs.icon.util;

/**
 * Kinds of documents, with the number the document services use for each (its obj type) and the
 * name that appears in document URLs.
 */
public enum DocIconType {
    UNKNOWN(0, "unknown"),
    FOLDER(1, "folder"),
    DOC(2, "doc"),
    SHEET(3, "sheet"),
    BITABLE(8, "bitable"),
    MINDNOTE(11, "mindnote"),
    FILE(12, "file"),
    WIKI(16, "wiki"),
    DOCX(22, "docx"),
    WIKI_SPACE(24, "wiki_space"),
    DRIVE_FILE(25, "drive_file"),
    DEFAULT(26, "base"),
    IM_FILE(998, "im_file"),
    /** Not a document: the icon meta source whose colour is taken from the icon key. */
    colorByKey(999, "color_by_key");

    /** Static helpers, reached as DocIconType.Companion from Kotlin callers. */
    public static final Helper Companion = new Helper();

    private final int value;
    private final String typeName;

    DocIconType(int value, String typeName) {
        this.value = value;
        this.typeName = typeName;
    }

    public int getValue() {
        return value;
    }

    public int getObjType() {
        return value;
    }

    /** The type's number, as the permission SDK names it. */
    public int code() {
        return value;
    }

    public int toCode() {
        return value;
    }

    /** The URL name, e.g. "docx". */
    public String getType() {
        return typeName;
    }

    public String getName() {
        return typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public static DocIconType valueOf(int value) {
        for (DocIconType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public static DocIconType fromName(String name) {
        if (name != null) {
            for (DocIconType type : values()) {
                if (type.typeName.equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }

    /** The URL name of an obj type. */
    public static String nameOf(int value) {
        return valueOf(value).typeName;
    }

    public static String getTypeName(int value) {
        return nameOf(value);
    }

    public static String getDocumentTypeString(int value) {
        return nameOf(value);
    }

    /** The obj type for a product name taken from a URL; UNKNOWN's for names it doesn't know. */
    public static int fromProductType(String productType) {
        return fromName(productType).value;
    }

    public static int parseObjType(String shortName) {
        return fromProductType(shortName);
    }

    public static final class Helper {
        private Helper() {
        }

        public DocIconType defaultType() {
            return DEFAULT;
        }
    }
}
