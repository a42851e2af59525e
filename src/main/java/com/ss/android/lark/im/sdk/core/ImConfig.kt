package com.ss.android.lark.im.sdk.core

/** The IM SDK's configuration. */
class ImConfig
