package com.bytedance.sdk.account.platform.api;

/**
 * Stand-in for the maker's one-key login SDK (a sign-in service, not rebuilt): the carriers'
 * one-key login.
 */
public interface IOnekeyLoginService {
}
