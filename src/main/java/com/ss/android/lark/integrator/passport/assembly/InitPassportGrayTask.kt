/*
 * During launch, fetches passport gray settings with a global UniContext and spreads the response
 * over six holders. execute only hands a callback to PassportGrayFetcher. On success, each gray
 * entry goes to its own handler, which stores the value only when the entry is present and its
 * errCode is 0, and otherwise logs. A network error, null data or a failed entry is only logged,
 * and the matching holder keeps its current value.
 */
package com.ss.android.lark.integrator.passport.assembly

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.device.service.impl.deviceid.migration.UniversalDIDChecker
import com.ss.android.lark.passport.infra.base.command.RustCommandGrayHolder
import com.ss.android.lark.passport.infra.gray.GrayKeyManager
import com.ss.android.lark.passport.infra.gray.GrayManager
import com.ss.android.lark.passport.infra.gray.PassportGray
import com.ss.android.lark.passport.infra.gray.PassportGrayFetcher
import com.ss.android.lark.passport.infra.serviceimpl.AddOrUpdateUserListGray
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.ResponseModel
import java.lang.reflect.Type

class InitPassportGrayTask : AbstractLaunchTask<Any>() {
    private val tag = "InitPassportGrayTask"

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(97944)
        }
    }

    /**
     * Returns when PatchProxy reports support; otherwise it starts the fetch, and execute returns
     * without reading the result itself.
     */
    override fun execute(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 212430).isSupported) {
            return
        }

        super.execute(context)

        PassportGrayFetcher.fetch(UniContext.newInstance("global", true), object :
            Callback2<PassportGray> {
            // Names PassportGray as the type the fetcher should produce for model.data.
            override fun getType(): Type {
                return PassportGray::class.java
            }

            override fun onSuccess(model: ResponseModel<PassportGray>) {
                if (PatchProxy.proxy(arrayOf(model), this, changeQuickRedirect, false, 212427).isSupported) {
                    return
                }
                val grayValue = model.data
                // The last handler call returns Unit, never null, so the elvis branch runs only
                // when model.data is null. The six handlers are independent, so a failed entry
                // does not stop the ones after it.
                grayValue?.let {
                    handleUniversalDIDGray(it.uniDID)
                    handleTaskRefactorGray(it.containerTaskRefactor)
                    handleAddOrUpdateUserListOptimizeGray(it.updateUserListOptimize)
                    handleUniStorageOptimizeGray(it.uniStorageOptimize)
                    handleUserServiceTransferGray(it.containerUserServiceTransfer)
                    handleRustCommandGray(it.rustCommandRefactor)
                } ?: PassportLog.d(tag, "fetchPassportGray succ but response is null")
            }

            // Only logs; no handler runs, so every holder keeps its current value.
            override fun onError(result: NetworkErrorResult) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 212428).isSupported) {
                    return
                }
                PassportLog.d(tag, "fetchPassportGray error: errCode = "
                        + result.errorCode + " msg= " + result.errorMessage)
            }

        })
    }

    /**
     * Each handler follows one pattern: log the raw value and errCode, then apply gray.gray only
     * for a non-null entry with errCode 0. For example, errCode 3 or a null entry leaves
     * UniversalDIDChecker unchanged and logs the code and msg.
     */
    fun handleUniversalDIDGray(gray: PassportGray.Gray?) {
        if (PatchProxy.proxy(arrayOf(gray), this, changeQuickRedirect, false, 212433).isSupported) {
            return
        }
        PassportLog.b(tag, "fetchUniversalDIDGray success:gray=${gray?.gray}:errorCode=${gray?.errCode}")
        if (gray != null && gray.errCode == 0) {
            UniversalDIDChecker.setGrayValue(gray.gray)
        } else {
            PassportLog.d(tag, "fetchPassportGray error: errCode = "
                    + gray?.errCode + " msg= " + gray?.msg)
        }
    }

    /**
     * Same rule as above, writing the containerTaskRefactor entry to GrayManager.
     */
    fun handleTaskRefactorGray(gray: PassportGray.Gray?) {
        if (PatchProxy.proxy(arrayOf(gray), this, changeQuickRedirect, false, 212432).isSupported) {
            return
        }
        PassportLog.b(tag, "handleTaskRefactorGray success:gray=${gray?.gray}:errorCode=${gray?.errCode}")
        if (gray != null && gray.errCode == 0) {
            GrayManager.setGrayValue(gray.gray)
        } else {
            PassportLog.d(tag, "handleTaskRefactorGray error: errCode = "
                    + gray?.errCode + " msg= " + gray?.msg)
        }
    }

    /**
     * Unlike the other handlers, this one stores its value in GrayKeyManager under the fixed key
     * keyUserServiceTransfer rather than in a dedicated holder.
     */
    fun handleUserServiceTransferGray(gray: PassportGray.Gray?) {
        if (PatchProxy.proxy(arrayOf(gray), this, changeQuickRedirect, false, 212435).isSupported) {
            return
        }
        PassportLog.b(tag, "handleUserServiceTransferGray success:gray=${gray?.gray}:errorCode=${gray?.errCode}")
        if (gray != null && gray.errCode == 0) {
            GrayKeyManager.setGrayValue("keyUserServiceTransfer", gray.gray)
        } else {
            PassportLog.d(tag, "handleUserServiceTransferGray error: errCode = "
                    + gray?.errCode + " msg= " + gray?.msg)
        }
    }

    /**
     * Assigns the updateUserListOptimize entry straight to AddOrUpdateUserListGray.gray when
     * errCode is 0.
     */
    fun handleAddOrUpdateUserListOptimizeGray(gray: PassportGray.Gray?) {
        if (PatchProxy.proxy(arrayOf(gray), this, changeQuickRedirect, false, 212429).isSupported) {
            return
        }
        PassportLog.b(tag, "handleAddOrUpdateUserListOptimizeGray success:gray=${gray?.gray}:errorCode=${gray?.errCode}")
        if (gray != null && gray.errCode == 0) {
            AddOrUpdateUserListGray.gray = gray.gray
        } else {
            PassportLog.d(tag, "handleAddOrUpdateUserListOptimizeGray error: errCode = "
                    + gray?.errCode + " msg= " + gray?.msg)
        }
    }

    /**
     * Hands the uniStorageOptimize value to KvStorageHelper.applyStorageState instead of assigning
     * a field.
     */
    fun handleUniStorageOptimizeGray(gray: PassportGray.Gray?) {
        if (PatchProxy.proxy(arrayOf(gray), this, changeQuickRedirect, false, 212431).isSupported) {
            return
        }
        PassportLog.b(tag, "handleUniStorageOptimizeGray success:gray=${gray?.gray}:errorCode=${gray?.errCode}")
        if (gray != null && gray.errCode == 0) {
            KvStorageHelper.applyStorageState(gray.gray)
        } else {
            PassportLog.d(tag, "handleUniStorageOptimizeGray error: errCode = "
                    + gray?.errCode + " msg= " + gray?.msg)
        }
    }

    /**
     * Sets RustCommandGrayHolder.gray from the rustCommandRefactor entry under the same errCode 0
     * rule.
     */
    fun handleRustCommandGray(gray: PassportGray.Gray?) {
        if (PatchProxy.proxy(arrayOf(gray), this, changeQuickRedirect, false, 212434).isSupported) {
            return
        }
        PassportLog.b(tag, "handleRustCommandGray success:gray=${gray?.gray}:errorCode=${gray?.errCode}")
        if (gray != null && gray.errCode == 0) {
            RustCommandGrayHolder.gray = gray.gray
        } else {
            PassportLog.d(tag, "handleRustCommandGray error: errCode = "
                    + gray?.errCode + " msg= " + gray?.msg)
        }
    }

    /**
     * Fixed name for this launch task, the same string as the log tag.
     */
    override fun taskName(): String {
        return "InitPassportGrayTask"
    }

}
