package com.ss.android.lark.mail.impl.settings.subsetting.attachment

/**
 * How the list of large attachments is sorted.
 */
enum class LargeAttachmentSortRule(val id: Int) {
    CreateTimeNewToOld(0),
    CreateTimeOldToNew(1),
    FileLargeToSmall(2),
    FileSmallToLarge(3)
}
