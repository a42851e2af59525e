package com.ss.android.lark.biz.im.extension.message_action;

/** Removes actions from a message's menu, e.g. those a kind of chat doesn't allow. */
public interface MessageActionInterceptor {
    /** Whether the action must not be offered for this message. */
    boolean isActionBlocked(MessageActionType actionType, MessageActionContext actionContext);

    String getInterceptorName();

    default FeatureScopeInterceptorType getScopeType() {
        return FeatureScopeInterceptorType.DEFAULT;
    }

    default boolean intercept(MessageActionType actionType, MessageActionContext actionContext) {
        return isActionBlocked(actionType, actionContext);
    }

    default String getName() {
        return getInterceptorName();
    }
}
