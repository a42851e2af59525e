package com.ss.android.lark.biz.im.extension.message_action;

import com.ss.android.lark.biz.im.extension.PageType;

/** Blocks actions on one page. */
public interface PageInterceptor extends MessageActionInterceptor {
    PageType getPageType();
}
