/*
 * Holds the state of the thread-list header's auto-clean notice: the current label, whether the
 * list is empty, whether the notice should show, and the account's server type. Each update goes
 * through setState with copy and changes one field. The "already shown" flag is kept in
 * MailPreferences and is written only after the repository reports a successful dismissal, so
 * later show requests are suppressed.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.status.autoclean

import com.norriren.arch.jack.StateViewModel
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.callback.MailResultCallback
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.service.MailServiceManager
import com.ss.android.lark.mail.impl.utils.MailPreferences

class AutoCleanHeaderViewModel : StateViewModel<LabelState>() {
    init {
        initialize {
            defaultState()
        }
    }

    override fun defaultState(): LabelState {
        // Seeds needShow from the stored flag, with an empty labelId, a non-empty list and
        // isLarkServer true until updateAccountTypeChanged runs.
        val hasShow = MailPreferences.getInstance().getBoolean("MAIL_HAS_SHOW_CLEAN_MESSAGE_STATUS", false)
        return LabelState("", false, hasShow, true)
    }

    private fun updateAccountTypeChanged(isLarkServer: Boolean) {
        Log.i(
            TAG,
            "updateAccountTypeChanged：" + isLarkServer
        )
        this.setState {
            this.copy(isLarkServer = isLarkServer)
        }
    }

    fun updateAccountTypeChanged() {
        val result = MailServiceManager.getInstance().isLarkServer()
        updateAccountTypeChanged(result)
    }

    fun setListEmpty(isEmpty: Boolean) {
        this.setState {
            this.copy(isEmpty = isEmpty)
        }
    }

    fun setLabelId(newLabelId: String) {
        this.setState {
            this.copy(labelId = newLabelId)
        }
    }

    fun updateNeedShowAutoCleanOnBoard(needShow: Boolean) {
        Log.i(
            TAG,
            "updateNeedShowAutoCleanOnBoard：$needShow"
        )
        val hasShow = MailPreferences.getInstance().getBoolean("MAIL_HAS_SHOW_CLEAN_MESSAGE_STATUS", false)
        // Merges the caller's request with the stored flag through the two-argument overload.
        updateNeedShowAutoCleanOnBoard(needShow, hasShow)
    }

    fun updateNeedShowAutoCleanOnBoard(needShow: Boolean, cacheShow: Boolean) {
        Log.i(
            TAG,
            "updateNeedShowAutoCleanOnBoard：$needShow, cacheShow: $cacheShow"
        )
        this.setState {
            // Shows only when requested and not yet dismissed: needShow true with cacheShow false
            // gives true, and with cacheShow true gives false.
            this.copy(needShow = needShow && !cacheShow)
        }
    }

    //注意要设置一下缓存
    fun dismissAutoCleanOnBoard() {
        // onError only logs, so the flag stays unset and the notice can be requested again.
        MailDataRepository.getInstance().dismissAutoCleanOnBoard( object : MailResultCallback<Any?>() {
            override fun onMainSuccess(p0: Any?) {
                Log.i(TAG, "onMainSuccess")
                MailPreferences.getInstance().putBoolean("MAIL_HAS_SHOW_CLEAN_MESSAGE_STATUS", true)
                // Hides the notice now, and the preference written above keeps later one-argument
                // calls from showing it again.
                updateNeedShowAutoCleanOnBoard(false, false)
            }

            override fun onError(err: ErrorResult) {
                Log.e(TAG, "onError", err)
            }
        })


    }

    companion object {
        private const val TAG = "AutoCleanHeader"
    }
}
