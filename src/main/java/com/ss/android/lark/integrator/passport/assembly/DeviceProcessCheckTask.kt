/*
 * On launch, and only in the main process, reports the one-key migrate event, stores the one-key
 * migrate setting while resetting its clear flag, and then runs the device-id migration unless
 * AppLogProxy says it has already happened.
 */
package com.ss.android.lark.integrator.passport.assembly

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.applogbridge.AppLogProxy
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.base.core.util.ProcessUtil
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.lark.android.passport.biz.feature.deviceid.DeviceIdFeature
import com.obralix.lark.component.logger.trace.LarkLogger

class DeviceProcessCheckTask : AbstractLaunchTask<Any>() {
    private val TAG = "DeviceProcessCheckTask"

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(97940)
        }
    }

    override fun execute(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 212423).isSupported) {
            return
        }
        super.execute(context)

        // Any other process logs and returns before the report, the setting write and the
        // migration.
        if (!ProcessUtil.isMainProcess(context)) {
            // 记录日志调用位置
            LarkLogger.markLocation("modules/biz/passport/passport-assembly/", "DeviceProcessCheckTask", "24")
            Log.i(TAG, "not main process")
            return
        }
        // Both passport calls run on every main-process launch, before the migration check and
        // whatever its outcome.
        ApiUtils.getApi(IPassportApi::class.java).reportOneKeyMigrateEvent()

        ApiUtils.getApi(IPassportApi::class.java).setOneKeyMigrateSettingToSPAndResetClearFlag()

        // The migrated flag is read from the application context, not from the context argument
        // passed to execute.
        val application = LarkContext.getApplication()
        //已迁移不需要再走迁移流程
        if (!AppLogProxy.isMigrate(application)) {
            //进行迁移
            DeviceIdFeature.migrate()
        }
    }

}
