package com.ss.android.lark.docs.icon.util

/** The domain settings that document links are read with, under the name the inline AI uses. */
typealias DomainConfig = DomainConfigParser
