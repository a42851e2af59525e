package com.ss.android.lark.passport.signinsdk_api.feature.listener.login;

/**
 * What a finished login hands its listeners. Its callers read nothing from it yet.
 */
public class LoginContext {
}
