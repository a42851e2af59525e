package com.ss.android.lark.passport.signinsdk_api.base.policy;

/**
 * A policy document that the user agrees to at sign-in; its callers name none of its kinds yet.
 */
public enum PolicyAgreement {
}
