package com.ss.android.lark.biz.im.extension.message_action;

/** Disables menu entries, or takes their taps, for some feature (its type). */
public interface ActionClickInterceptor extends MessageActionInterceptor {
    /** The feature the interceptor belongs to; interceptors of later features are asked first. */
    default FeatureScopeInterceptorType getType() {
        return getScopeType();
    }

    /** Whether the entry shows disabled. */
    boolean isDisabled(MessageActionType actionType, MessageActionContext actionContext);

    /** Whether the interceptor takes the tap instead of the action. */
    boolean isClickIntercepted(MessageActionType actionType, MessageActionContext actionContext, boolean isChecked);
}
