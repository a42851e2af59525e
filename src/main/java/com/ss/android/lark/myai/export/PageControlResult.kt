package com.ss.android.lark.myai.export

/** What opening a My AI page gives back to the opener. */
interface PageControlResult {
    /** Asks the open page to fetch its quick actions again. */
    fun requestSyncQuickActions()
}
