/*
 * Lets a listener be told the id of a newly selected label.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.status.autoclean

public interface LabelCallback {
    public fun onLabelChanged(labelId: String)
}
