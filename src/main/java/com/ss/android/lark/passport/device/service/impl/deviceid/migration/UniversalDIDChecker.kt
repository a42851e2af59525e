/*
 * Keeps the state of the universal device ID migration as empty marker files in the app base
 * directory, where a file's existence is the flag, so the state survives restarts and every
 * process can see it. isNeedUpgrade reads these markers in a fixed order to decide whether the
 * current process must run the migration. The mark, clear and clean methods create or delete the
 * markers as the migration starts, fails, finishes or hands control to the main process. The gray
 * switch is read from its file once, when the object is first loaded.
 */
package com.ss.android.lark.passport.device.service.impl.deviceid.migration

import android.content.Context
import com.norriren.framework.utils.FileUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.base.core.legacy.universal_storage.UniversalStorageKey
import com.ss.android.lark.passport.base.core.legacy.universal_storage.UniversalStorageReader
import com.ss.android.lark.passport.base.core.util.ProcessUtil
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.utils.LarkContext
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 通用ID升级前检查
 */
object UniversalDIDChecker {

    /**
     * Each marker file is resolved on first use, so LarkContext must already hold the application
     * by then; all four share the base directory and differ only by file name.
     */
    private val upgradedFileLazy = lazy {
        File(FileUtils.getBaseDir(LarkContext.getApplication() as Context), "passport_universal_did_upgraded")
    }

    private val upgradeStartedFileLazy = lazy {
        File(
            FileUtils.getBaseDir(LarkContext.getApplication() as Context),
            "passport_universal_did_upgraded_start"
        )
    }

    private val grayFileLazy = lazy {
        File(
            FileUtils.getBaseDir(LarkContext.getApplication() as Context),
            "passport_universal_did_gray"
        )
    }

    private val launchMainByDidProcessFileLazy = lazy {
        File(
            FileUtils.getBaseDir(LarkContext.getApplication() as Context),
            "passport_launch_main_by_did_process"
        )
    }

    /**
     * 灰度开关
     */
    private val grayValue: AtomicBoolean = AtomicBoolean(getGrayFile().exists())

    /**
     * 判断是否需要 通用id 升级, 如果不需要，直接走正常初始化逻辑
     */
    @JvmStatic
    fun isNeedUpgrade(): Boolean {
        Log.i(
            "UniversalDIDChecker",
            "isNeedUpgrade start。processName=${ProcessUtil.getProcessName(PassportConfigService.getContext().applicationContext)}"
        )
        // Processes other than the main and upgrade processes never migrate, and they never reach
        // the launch-flag check below, so they cannot consume that flag.
        if (!ProcessUtil.isMainProcess(PassportConfigService.getContext().applicationContext)
            && !ProcessUtil.isUniversalDIDUpgradeProcess()
        ) {
            // 只有 UniversalDIDUpgradeProcess、主进程，需要进入迁移流程，其他进程走正常逻辑
            Log.i("UniversalDIDChecker", "cur process is not MainProcess and UniversalDIDUpgradeProcess")
            return false
        } else if (isLaunchMainByDidProcess()) {
            Log.i("UniversalDIDChecker", "session upgrade launchMainByDIDUpgradeProcess")
            clearLaunchMainProcessByDIDProcessFlag()
            return false
        } else if (!grayValue.get()) {
            Log.i("UniversalDIDChecker", "session upgrade gray = false")
            // 不需要进入迁移流程
            return false
        } else if (PassportConfigService.getAppConfig().isPrivateKaPkg()) {
            // 私有部署
            Log.i("UniversalDIDChecker", "session upgrade isPrivateKaPkg")
            // Private deployment packages are marked as upgraded, so isUpgraded reports true for
            // them.
            markUpgraded()
            return false
        } else if (!UniversalStorageReader.hasKey(UniversalStorageKey.SESSION) &&
            ProcessUtil.isMainProcess(PassportConfigService.getContext().applicationContext)
        ) {
            // 在 MainProcess 中且不是登录状态，直接标记迁移完成
            Log.i("UniversalDIDChecker", "session upgrade curr is no Login, markUpgraded")
            // With no stored session the main process has nothing to migrate, so it is marked
            // done. In the upgrade process this case falls through to the isUpgraded check
            // instead.
            markUpgraded()
            return false
        } else if (isUpgraded()) {
            Log.i("UniversalDIDChecker", "session upgrade isUpgraded=${isUpgraded()}")
            // 已经迁移过了，不需要再迁移
            return false
        }
        Log.i("UniversalDIDChecker", "isNeedUpgrade = true")
        // Reached only in the main or upgrade process with gray on, in a package that is not
        // private, with no launch flag, no upgraded marker and, in the main process, a stored
        // session.
        return true
    }

    /**
     * 标记即将开始升级
     */
    @JvmStatic
    fun markUpgradeStart() {
        Log.i("UniversalDIDChecker", "markUpgradeStart")
        // Any exception from createNewFile is dropped here. The call does nothing when the marker
        // already exists.
        if (!getUpgradeStartedFile().exists()) {
            runCatching {
                getUpgradeStartedFile().createNewFile()
            }
        }
    }

    /**
     * 标记迁移完成
     */
    @JvmStatic
    fun markUpgraded() {
        Log.i("UniversalDIDChecker", "markUpgraded")
        // isUpgraded reads this marker; once it exists, isNeedUpgrade returns false on later
        // launches until cleanUpgradeFlag deletes it.
        if (!upgradedFileLazy.value.exists()) {
            runCatching {
                upgradedFileLazy.value.createNewFile()
            }.onFailure {
                Log.e("UniversalDIDChecker", "create File failed", it)
            }
        }
    }

    /**
     * 标记迁移失败， 重置升级开始标记
     */
    @JvmStatic
    fun markUpgradeFailed() {
        Log.i("UniversalDIDChecker", "markUpgradeFailed, start clean upgradeStartedFlag")
        // Only the start marker is removed; the upgraded marker is kept, so a failed run does not
        // undo an earlier completion.
        if (getUpgradeStartedFile().exists()) {
            runCatching {
                getUpgradeStartedFile().delete()
            }.onFailure {
                Log.e("UniversalDIDChecker", "delete File failed", it)
            }
        }
    }

    /**
     * 标记：是从 UniversalDIDProcess 拉起的 MainProcess
     */
    @JvmStatic
    fun markLaunchMainProcessByDIDProcess() {
        Log.i("UniversalDIDChecker", "markLaunchMainProcessByDIDProcess")
        // This flag is read and deleted by the next isNeedUpgrade call that runs in the main or
        // upgrade process.
        if (!launchMainByDidProcessFileLazy.value.exists()) {
            runCatching {
                launchMainByDidProcessFileLazy.value.createNewFile()
            }.onFailure {
                Log.e("UniversalDIDChecker", "markLaunchMainProcessByDIDProcess, create File failed", it)
            }
        }
    }

    /**
     * 清除 从 UniversalDIDProcess 拉起 MainProcess 的标记
     */
    @JvmStatic
    fun clearLaunchMainProcessByDIDProcessFlag() {
        Log.i("UniversalDIDChecker", "clearLaunchMainProcessByDIDProcessFlag")
        if (launchMainByDidProcessFileLazy.value.exists()) {
            runCatching {
                launchMainByDidProcessFileLazy.value.delete()
            }.onFailure {
                Log.e("UniversalDIDChecker", "delete File failed", it)
            }
        }
    }

    /**
     * Deletes both the upgraded and the start markers but leaves the gray and launch markers, so a
     * later isNeedUpgrade can return true again.
     */
    @JvmStatic
    fun cleanUpgradeFlag() {
        Log.i("UniversalDIDChecker", "cleanUpgradeFlag, start clean upgradedFlag")
        if (upgradedFileLazy.value.exists()) {
            runCatching {
                upgradedFileLazy.value.delete()
            }.onFailure {
                Log.e("UniversalDIDChecker", "delete File failed", it)
            }
        } else {
            Log.i("UniversalDIDChecker", "cleanUpgradeFlag upgradedFlag not exists()")
        }
        Log.i("UniversalDIDChecker", "cleanUpgradeFlag, start clean upgradeStartedFlag")
        if (getUpgradeStartedFile().exists()) {
            runCatching {
                getUpgradeStartedFile().delete()
            }.onFailure {
                Log.e("UniversalDIDChecker", "delete File failed", it)
            }
        } else {
            Log.i("UniversalDIDChecker", "cleanUpgradeFlag, upgradeStartedFlag not exists()")
        }
    }

    // region 灰度开关
    fun getGrayValue(): Boolean {
        return grayValue.get()
    }

    /**
     * Writes or deletes the gray file only; grayValue keeps its load-time value, so getGrayValue
     * and isNeedUpgrade see the change only after the object is loaded in a new process.
     */
    fun setGrayValue(value: Boolean) {
        Log.i(
            "UniversalDIDChecker",
            "setGrayValue, oldValue=${grayValue.get()}, newValue=$value, isUpgraded=${isUpgraded()}"
        )
        if (value) {
            if (!getGrayFile().exists()) {
                runCatching {
                    getGrayFile().createNewFile()
                }.onFailure {
                    Log.e("UniversalDIDChecker", "create File failed", it)
                }
            }
        } else if (getGrayFile().exists()) {
            runCatching {
                getGrayFile().delete()
            }.onFailure {
                Log.e("UniversalDIDChecker", "delete File failed", it)
            }
        }
    }
    // endregion

    // region file
    private fun getUpgradedFile(): File {
        return upgradedFileLazy.value
    }

    private fun getUpgradeStartedFile(): File {
        return upgradeStartedFileLazy.value
    }

    /**
     * True while the upgraded marker exists, whatever the gray state; markUpgraded creates this
     * file and cleanUpgradeFlag deletes it.
     */
    fun isUpgraded(): Boolean {
        return getUpgradedFile().exists()
    }

    private fun getGrayFile(): File {
        return grayFileLazy.value
    }

    private fun getLaunchMainByDidProcessFile(): File {
        return launchMainByDidProcessFileLazy.value
    }

    /**
     * Only reports the flag; isNeedUpgrade clears it through
     * clearLaunchMainProcessByDIDProcessFlag.
     */
    fun isLaunchMainByDidProcess(): Boolean {
        return getLaunchMainByDidProcessFile().exists()
    }
    // endregion

}
