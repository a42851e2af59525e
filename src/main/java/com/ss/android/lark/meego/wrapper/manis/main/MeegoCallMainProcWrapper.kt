/*
 * Forwards each IMeegoCallMainProc call to whatever implementation MeegoCommon.ManisProxy returns
 * at the moment of the call. When no proxy is returned, the void methods do nothing and the
 * getters return null.
 */
package com.ss.android.lark.meego.wrapper.manis.main

import com.ss.android.lark.meego.support.MeegoCommon

/**
 * 对IMeegoCallMainProc的一层包装。
 */
object MeegoCallMainProcWrapper : IMeegoCallMainProc {

    /**
     * The proxy is looked up again on every call and is not cached, so a proxy that becomes
     * available later is used by the next call.
     */
    private fun getService(): IMeegoCallMainProc? {
        return MeegoCommon.ManisProxy.getProxy(IMeegoCallMainProc::class.java)
    }

    override fun generateUrlPreview(url: String, callback: EasterEggPlayer) {
        getService()?.generateUrlPreview(url, callback)
    }

    override fun getPluginVersion(): String? {
        return getService()?.getPluginVersion()
    }

    override fun getRpcPersistDyecpFd(): String? {
        return getService()?.getRpcPersistDyecpFd()
    }

    override fun getSettings(keysStr: String, separator: String, callback: EasterEggStatistics) {
        getService()?.getSettings(keysStr, separator, callback)
    }

    override fun openFile(fileName: String, filePath: String) {
        getService()?.openFile(fileName, filePath)
    }

    override fun openWebUrl(url: String) {
        getService()?.openWebUrl(url)
    }

    override fun shareText(text: String) {
        getService()?.shareText(text)
    }
}
