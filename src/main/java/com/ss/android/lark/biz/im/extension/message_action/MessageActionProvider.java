package com.ss.android.lark.biz.im.extension.message_action;

/** Offers one menu action, made for each menu opened. */
public interface MessageActionProvider extends BaseMessageActionProvider {
    MessageAction createAction(MessageActionContext actionContext);
}
