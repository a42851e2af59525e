/*
 * Shows the copy notice for a clipboard scene: a throttled toast for the encrypt scene, nothing
 * for the disable-dialog scene, and a modal dialog for any other scene unless the user has opted
 * out. Per-session state lives in a user key-value repo under keys that include sessionId: a list
 * of toast ids, a flag per id, the dialog play count and the dialog opt-out flag. onCopy moves the
 * work onto the UI executor. isShowing stops new notices while a dialog is open. resetTipsMark
 * returns all of this state to its defaults.
 */
package com.obralix.lark.emm.impl.clipboard.manager2

import android.content.DialogInterface
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import com.norriren.component.universe_design.checkbox.UDCheckBox
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.storage.kv.storage.KvStorage
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.emm.impl.ClipboardManagerProvider
import com.obralix.lark.emm.impl.clipboard.SCClipboardScene
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.helper.ToastThrottle
import com.obralix.lark.emm.impl.clipboard.helper.sessionId
import com.obralix.lark.emm.impl.clipboard.report.reportRemindClick
import com.obralix.lark.emm.impl.clipboard.report.reportRemindView
import javax.inject.Inject

/**
 * 剪切板复制提示（Toast 与对话框）的展示管理
 */
@UserScope
class ClipboardTipsManager @Inject constructor(userKV: KvStorage) {
    private val kvRepo = ScsConfigHolder.scsStorage.createKvRepo(userKV)
    /**
     * Set while a notice is being shown and cleared by the dialog's dismiss listener. For toasts
     * it is set and cleared within the same call.
     */
    private var isShowing = false
    /**
     * Kept in memory, not in kvRepo, so toast throttling starts over with each new instance.
     */
    private val toastLimiter = ToastThrottle()
    /**
     * Writes false for each stored id's flag and then empties the list. The list is written back
     * only when it had entries. Example: ids [a, b] set the keys ending _a and _b to false, and an
     * empty list is stored. The play count is then set to 0 and the opt-out flag is cleared.
     */
    fun resetTipsMark() {
        ScsConfigHolder.scsLogger.info(TAG, "resetTipsMark")
        val toastKeyList = toastPlayedIdKey()
        val list = (kvRepo.getList(toastKeyList, String::class.java)?.toMutableList() ?: mutableListOf<String>())
        val iterator = list.iterator()
        while(iterator.hasNext()) {
            val id = iterator.next()
            val localId = toastPlayedKey(id)
            kvRepo.put(localId, false)
        }
        if (list.isNotEmpty()) {
            list.clear()
            kvRepo.putList(toastKeyList, list)
        }
        kvRepo.put(dialogPlayTimesKey(), 0)
        kvRepo.put(dialogBlockedKey(), false)
    }
    /**
     * Every key includes sessionId, so a new session reads the defaults without needing a reset.
     */
    private fun toastPlayedKey(id: String) = "sc_clipboard_toast_played_${sessionId}_$id"
    private fun toastPlayedIdKey() = "sc_clipboard_toast_played_id_${sessionId}"
    private fun dialogBlockedKey() = "sc_clipboard_dialog_blocked_${sessionId}"
    private fun dialogPlayTimesKey() = "sc_clipboard_dialog_play_times_${sessionId}"

    fun onCopy(scene: SCClipboardScene) {
        // Posted rather than run inline, so the toast or dialog is built on the UI executor even
        // when the copy is reported from elsewhere.
        UICallbackExecutor.post {
            showCopyTips(scene)
        }
    }

    fun showCopyTips(scene: SCClipboardScene) {
        // A scene arriving while a dialog is open is dropped, not queued.
        if (isShowing) return
        // With no activity nothing is shown or recorded.
        val activity = AppLifecycle.getInstance().currentOrAppActivity() ?: return
        ScsConfigHolder.scsLogger.info(TAG, "onCopy tips, scene: $scene")
        if (scene == SCClipboardScene.SCENE_ENCRYPT) {
            // A throttled toast returns before isShowing or the id list is touched.
            if (!toastLimiter.canShow()) {
                ScsConfigHolder.scsLogger.info(TAG, "intercept toast")
                return
            }
            // A non-String param becomes an empty id, which is still appended.
            val url = scene.param as? String ?: ""
            ScsConfigHolder.scsLogger.info(TAG, "onCopy tips, show toast")
            isShowing = true
            UDToast.show(activity, R.string.Lark_TerminalSecurity_Toast_OnlyPasteInCurrentDoc)
            toastLimiter.markShown()
            val keyList = toastPlayedIdKey()
            // Ids are appended without a duplicate check, so copying the same URL twice stores it
            // twice.
            val list = (kvRepo.getList(keyList, String::class.java)?.toMutableList() ?: mutableListOf<String>()).apply {
                add(url)
            }
            kvRepo.putList(keyList, list)
            isShowing = false
        } else if (scene == SCClipboardScene.SCENE_DISABLE_DIALOG) {
            // 该场景不弹窗
        } else {
            val blockedKey = dialogBlockedKey()
            // Once the opt-out flag is true, no dialog appears again this session until
            // resetTipsMark clears it.
            if (!kvRepo.getBoolean(blockedKey, false)) {
                ScsConfigHolder.scsLogger.info(TAG, "onCopy tips, show dialog")
                isShowing = true
                val title = R.string.Lark_TerminalSecurity_Dialog_Notification
                val message = R.string.Lark_TerminalSecurity_Dialog_CannotPasteExternalAndroid
                val tenantName = ClipboardManagerProvider.getDependency().passportState.user.tenantName
                // Fills the tenantName placeholder of the message with the current user's tenant
                // name.
                val displayMsg = UIHelper.mustacheFormat(message, "tenantName", tenantName)
                // Incremented locally but stored only when the button is pressed. Example: stored
                // 2 gives 3, which is reported and saved on click. The dialog cannot be cancelled,
                // so the button is its way out.
                var playTimes = kvRepo.getInt(dialogPlayTimesKey(), 0)
                ++playTimes
                val dialog = UDDialogBuilder(activity)
                    .title(title)
                    .titleColor(R.color.ud_N900)
                    .titleBold(true)
                    .titleSize(17)
                    .message(displayMsg)
                    .messageTextSize(16)
                    .messageTextColor(R.color.ud_N900)
                    .messageGravity(Gravity.LEFT)
                    .footerLayoutRes(R.layout.layout_enterprise_mobility_management_dialog_footer)
                    .addViewClickListener(R.id.tvEMMCPDialogCBTitle) { dialog, _ ->
                        findCheckBox(dialog)?.let { cb ->
                            cb.isChecked = !cb.isChecked
                        }
                    }
                    .addActionButton(
                        R.id.btnEMMCPDialog,
                        R.string.Lark_TerminalSecurity_Button_GotIt
                    ) { dialog, _ ->
                        val checked = findCheckBox(dialog)?.isChecked ?: false
                        // The opt-out is recorded only when the checkbox is ticked; an unchecked
                        // click leaves later dialogs enabled.
                        if (checked) {
                            kvRepo.put(blockedKey, true)
                        }
                        reportRemindClick(checked, playTimes)
                        kvRepo.put(dialogPlayTimesKey(), playTimes)
                    }
                    .onDismissListener {
                        // Runs on every dismissal, so the next copy can show a notice again.
                        isShowing = false
                    }
                    .autoDismiss(true)
                    .cancelOnTouchOutside(false)
                    .cancelable(false).show()
                // Attached after show() returns.
                ScsConfigHolder.watermark.attach(dialog)
                reportRemindView()
            }
        }
    }

    /**
     * Returns null when the dialog is not an AppCompatDialog or has no such view. Callers then
     * treat it as unchecked or skip the toggle.
     */
    private fun findCheckBox(dialog: DialogInterface) =
        (dialog as? AppCompatDialog)?.findViewById<UDCheckBox>(R.id.cbEMMCPDialog)

    companion object {
        private const val TAG = "SCClipboardManager_US"
    }
}
