package com.bytedance.ee.bear.list.report

/** The values that a home's list reports share while the home is open; cleared when it goes. */
class ReportSession private constructor() {
    private val values = HashMap<String, Any?>()

    fun clear() {
        values.clear()
    }

    companion object {
        private val instance = ReportSession()

        @JvmStatic
        fun getInstance(): ReportSession = instance
    }
}
