package com.ss.android.lark.biz.im.extension.message_action;

import java.util.List;

/** Offers several menu actions, made for each menu opened. */
public interface MultiMessageActionProvider extends BaseMessageActionProvider {
    List<MessageAction> getActions(MessageActionContext actionContext);
}
