package com.ss.android.lark.member_manage.export.callback;

/** Told how joining a group ended. */
public interface JoinGroupCallback {
}
