package com.ss.android.lark.biz.im.api;

/** How to open a thread. */
public class ThreadOpenParams {
}
