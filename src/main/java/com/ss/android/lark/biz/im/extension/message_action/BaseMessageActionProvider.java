package com.ss.android.lark.biz.im.extension.message_action;

import com.ss.android.lark.biz.im.extension.PageType;

import java.util.List;

/** Offers menu actions on some pages. */
public interface BaseMessageActionProvider {
    /** The pages the provider's actions are offered on. */
    List<PageType> getPages();

    String getProviderName();
}
