package com.ss.android.lark.docs.icon.entity;

/** The outline a document icon is drawn in. */
public enum IconShape {
    CIRCLE,
    SQUARE,
    SQUARE_OUTLINE
}
