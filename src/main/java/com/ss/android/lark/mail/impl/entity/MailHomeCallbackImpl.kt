/*
 * Implements MailHomeCallback with an empty class body.
 */
package com.ss.android.lark.mail.impl.entity

import com.ss.android.lark.mail.impl.home.callback.MailHomeCallback

class MailHomeCallbackImpl : MailHomeCallback {
    
}
