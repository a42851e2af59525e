package com.ss.android.lark.biz.im.api;

/** A customer-service (on-call) entry shown on the home page. */
public class OnCallInfo {
}
