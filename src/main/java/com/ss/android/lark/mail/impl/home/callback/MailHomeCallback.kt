package com.ss.android.lark.mail.impl.home.callback

/**
 * Told of what happens on the mail home page; every member has a default.
 */
interface MailHomeCallback
