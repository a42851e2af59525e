package com.ss.android.lark.doc.entity;

/** The types of a document, by the names and numbers the server gives them. */
public enum DocType {
    UNKNOWN(0),
    DOC(1),
    SHEET(2),
    BITABLE(3),
    MINDNOTE(4),
    FILE(5),
    SLIDE(6),
    DOCX(7),
    WIKI(8);

    private final int number;

    DocType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
