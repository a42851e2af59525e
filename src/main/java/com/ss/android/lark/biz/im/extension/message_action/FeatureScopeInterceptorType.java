package com.ss.android.lark.biz.im.extension.message_action;

/** The feature an interceptor of message actions belongs to. */
public enum FeatureScopeInterceptorType {
    DEFAULT,
    MY_AI
}
