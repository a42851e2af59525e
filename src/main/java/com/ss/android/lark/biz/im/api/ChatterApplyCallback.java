package com.ss.android.lark.biz.im.api;

/** Told how a join request ended. */
public interface ChatterApplyCallback {
}
