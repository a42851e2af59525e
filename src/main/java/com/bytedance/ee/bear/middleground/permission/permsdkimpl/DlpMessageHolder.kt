package com.bytedance.ee.bear.middleground.permission.permsdkimpl

/**
 * Where the permission SDK finds the texts of its DLP answers.
 */
object DlpMessageHolder {
    val errorMessages = DlpErrorMessages
}
