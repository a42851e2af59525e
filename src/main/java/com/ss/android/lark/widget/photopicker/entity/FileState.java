package com.ss.android.lark.widget.photopicker.entity;

/** Whether a message's file can still be had. */
public enum FileState {
    NORMAL, RECALLED, DELETED, FREED_UP
}
