package com.ss.android.lark.passport.base.core.util

import android.content.Context
import com.norriren.framework.utils.ProcessUtils
import com.ss.android.lark.utils.LarkContext

/** Which of the app's processes this is, as passport asks it. */
object ProcessUtil {
    /** The suffix of the process that upgrades the device id to one for all units. */
    private const val UNIVERSAL_DID_UPGRADE_SUFFIX = ":did_upgrade"

    @JvmStatic
    fun isMainProcess(context: Context): Boolean = ProcessUtils.isMainProcess(context)

    @JvmStatic
    fun getProcessName(context: Context): String? = ProcessUtils.getProcessName(context)

    @JvmStatic
    fun isUniversalDIDUpgradeProcess(): Boolean =
        getProcessName(LarkContext.getApplication())?.endsWith(UNIVERSAL_DID_UPGRADE_SUFFIX) == true
}
