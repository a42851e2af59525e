package com.ss.android.vc.meeting.module.setting.settingdialog

/** The settings panel's shared texts: the translation descriptions by status, the jump url. */
object PanelWrapper {
    private val translationDescs = HashMap<Int, String>()
    private var jumpUrl: String? = null

    @JvmStatic
    fun setTranslationDesc(status: Int, desc: String) {
        translationDescs[status] = desc
    }

    /** Null when no description is known for the status. */
    @JvmStatic
    fun getTranslationDesc(status: Int): String? = translationDescs[status]

    @JvmStatic
    fun setJumpUrl(url: String?) {
        jumpUrl = url
    }

    @JvmStatic
    fun getJumpUrl(): String? = jumpUrl
}
