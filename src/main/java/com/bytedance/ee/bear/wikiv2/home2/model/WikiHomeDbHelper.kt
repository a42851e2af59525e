package com.bytedance.ee.bear.wikiv2.home2.model

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiDatabase

/** The wiki home's tables in the wiki database. */
object WikiHomeDbHelper {
    /** Empties the home's spaces and their lists. */
    @JvmStatic
    fun clear() {
        WikiDatabase.getInstance().getDataDao().clearAll()
    }
}
