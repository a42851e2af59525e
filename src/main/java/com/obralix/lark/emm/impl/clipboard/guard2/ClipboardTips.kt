/*
 * Shows the hints for restricted copies and keeps their per-user state in ClipboardStorage.
 * postCopyTips posts showCopyTips to the UI executor. showCopyTips shows a throttled toast for the
 * encrypt scene, nothing for the disable-dialog scene, and a dialog for any other scene unless the
 * user has opted out. dialogShowing blocks new tips while one is in progress. resetTipsMark,
 * called from ClipboardGuard, clears the recorded toast ids, the dialog count and the opt-out.
 */
package com.obralix.lark.emm.impl.clipboard.guard2

import android.content.DialogInterface
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import com.norriren.component.universe_design.checkbox.UDCheckBox
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.emm.impl.ClipboardManagerProvider
import com.obralix.lark.emm.impl.clipboard.SCClipboardScene
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.report.PasteRemindTracker
import com.obralix.lark.emm.impl.clipboard.helper.ToastThrottle

@Deprecated("no need for user scope")
object ClipboardTips {
    private const val KEY_PLAYED_TOAST_IDS = "sc_clipboard_toast_played_id_"
    private const val KEY_DIALOG_BLOCKED = "sc_clipboard_dialog_blocked_"
    private const val KEY_DIALOG_PLAY_TIMES = "sc_clipboard_dialog_play_times_"
    /**
     * A single throttle shared by every call: it is checked before a toast and marked right after
     * one is shown.
     */
    private val toastThrottle = ToastThrottle()
    /**
     * Set to true before a tip is shown; it is cleared at the end of the toast branch or by
     * DismissResetListener when a dialog closes.
     */
    @JvmField
    var dialogShowing = false
    /**
     * The key joins the prefix, the user id, "_" and the content id, so each user's record for
     * each content is kept apart.
     */
    private fun getToastPlayedKey(contentId: String): String {
        return ClipboardStorage.KEY_TOAST_PLAYED + userId + "_" + contentId
    }

    private val userId: String
        get() = ClipboardGuard.userId
    private val toastPlayedIdsKey: String
        get() = KEY_PLAYED_TOAST_IDS + userId
    private val dialogBlockedKey: String
        get() = KEY_DIALOG_BLOCKED + userId
    val dialogPlayTimesKey: String
        get() = KEY_DIALOG_PLAY_TIMES + userId

    /**
     * A missing id list counts as empty. The list is written back only when it had entries, while
     * the dialog count and the opt-out flag are reset every time.
     */
    fun resetTipsMark() {
        ScsConfigHolder.getScsLogger().info(
            "SCClipboardManager",
            "resetTipsMark"
        )
        val repo = ClipboardStorage.getStorage()
        val playedIdsKey: String = toastPlayedIdsKey
        val toastIds = repo.getList(
            playedIdsKey,
            String::class.java
        )
        val toastIdList: MutableList<String> = toastIds?.toMutableList() ?: mutableListOf()
        for (id in toastIdList) {
            repo.putBoolean(getToastPlayedKey(id), false)
        }
        if (toastIdList.isNotEmpty()) {
            toastIdList.clear()
            repo.putList(playedIdsKey, toastIdList)
        }
        repo.putInt(dialogPlayTimesKey, 0)
        repo.putBoolean(dialogBlockedKey, false)
    }

    fun postCopyTips(scene: SCClipboardScene) {
        UICallbackExecutor.post { showCopyTips(scene) }
    }

    /**
     * Nothing happens while a tip is showing or when there is no top activity. After that, the
     * scene picks between the toast, nothing and the dialog.
     */
    fun showCopyTips(scene: SCClipboardScene) {
        if (dialogShowing) return
        val activity = AppLifecycle.getInstance().getTopActivity() ?: return
        ScsConfigHolder.getScsLogger().info(
            "SCClipboardManager",
            "onCopy tips, scene: $scene"
        )
        val repo = ClipboardStorage.getStorage()
        if (scene == SCClipboardScene.SCENE_ENCRYPT) {
            // toast提示
            if (!toastThrottle.canShow()) {
                ScsConfigHolder.getScsLogger().info(
                    "SCClipboardManager",
                    "intercept toast"
                )
                return
            }
            val param: Any? = scene.param
            // A param that is not a String is recorded as "".
            val id = if (param is String) param else ""
            ScsConfigHolder.getScsLogger().info(
                "SCClipboardManager",
                "onCopy tips, show toast"
            )
            dialogShowing = true
            UDToast.show(activity, R.string.Lark_TerminalSecurity_Toast_OnlyPasteInCurrentDoc)
            toastThrottle.markShown()
            val playedIdsKey: String = toastPlayedIdsKey
            val toastIds = repo.getList(
                playedIdsKey,
                String::class.java
            )
            val toastIdList: MutableList<String> = toastIds?.toMutableList() ?: mutableListOf()
            // The id is appended even when it is already listed, so the list can repeat ids;
            // resetTipsMark writes false once for each entry.
            toastIdList.add(id)
            repo.putList(playedIdsKey, toastIdList)
            dialogShowing = false
            return
        }
        // For this scene nothing is shown and no state is recorded.
        if (scene == SCClipboardScene.SCENE_DISABLE_DIALOG) {
            return
        }

        // 弹框提示
        val key: String = dialogBlockedKey
        // The opt-out is written only from the action button, and only when the checkbox was
        // ticked.
        val isBlocked = repo.getBoolean(key, false)
        if (!isBlocked) {
            ScsConfigHolder.getScsLogger().info(
                "SCClipboardManager",
                "onCopy tips, show dialog"
            )
            dialogShowing = true
            val message = UIHelper.mustacheFormat(
                R.string.Lark_TerminalSecurity_Dialog_CannotPasteExternalAndroid,
                "tenantName",
                ClipboardManagerProvider.getDependency().getScopeProvider().getUserScope().tenantName
            )

            // playTimes is the stored count plus one and is captured by the button handler, which
            // saves it only when the button is tapped. Example: a stored 2 shows this dialog as
            // play 3, and a tap writes 3.
            var playTimes = repo.getInt(dialogPlayTimesKey, 0)
            ++playTimes
            val dialogBuilder = UDDialogBuilder(activity)
                .title(R.string.Lark_TerminalSecurity_Dialog_Notification)
                .titleColor(R.color.ud_N900)
                .titleBold(true)
                .titleSize(17) as UDDialogBuilder
            dialogBuilder.message(message)
                .messageTextSize(16)
                .messageTextColor(R.color.ud_N900)
                .messageGravity(Gravity.LEFT)
                .footerLayoutRes(R.layout.layout_enterprise_mobility_management_dialog_footer)
                .addViewClickListener(R.id.tvEMMCPDialogCBTitle, CheckBoxToggleListener)
                .addActionButton(
                    R.id.btnEMMCPDialog,
                    R.string.Lark_TerminalSecurity_Button_GotIt
                ) { dialog, _ ->
                    val checkBox = findCheckBox(dialog)
                    val isChecked =
                        checkBox?.isChecked ?: false
                    if (isChecked) {
                        repo.putBoolean(key, true)
                    }
                    PasteRemindTracker.reportRemindClick(isChecked, playTimes)
                    repo.putInt(dialogPlayTimesKey, playTimes)
                }
                .onDismissListener(DismissResetListener)
                .autoDismiss(true)
                .cancelOnTouchOutside(false)
                .cancelable(false)
                .show().also {
                    // The watermark is attached to the dialog instance returned by show.
                    ScsConfigHolder.getWatermark().attach(it)
                }
            // The view event is reported right after show, separately from any later click report.
            PasteRemindTracker.reportRemindView()
        }
    }

    /**
     * Returns null when the dialog is not an AppCompatDialog or has no view with that id.
     */
    fun findCheckBox(di: DialogInterface): UDCheckBox? {
        val dialog = di as? AppCompatDialog ?: return null
        return dialog.findViewById(R.id.cbEMMCPDialog)
    }

    /**
     * A missing checkbox is ignored; otherwise its checked state is inverted.
     */
    private object CheckBoxToggleListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val checkBox = findCheckBox(dialog) ?: return
            checkBox.isChecked = !checkBox.isChecked
        }
    }

    /**
     * Clears dialogShowing on every dismissal, so the next copy can show a tip again.
     */
    private object DismissResetListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            dialogShowing = false
        }
    }

    /** Reports the scene that a copy was made in. */
    object ClipSceneReporter {
        /**
         * A null scene is reported as SCENE_DEFAULT, and the scene's name is sent under the
         * "scene" key.
         */
        fun report(scene: SCClipboardScene?) {
            com.ss.android.lark.statistics.Statistics.sendEvent(
                "scs_clipboard_copy", org.json.JSONObject().put("scene", (scene ?: SCClipboardScene.SCENE_DEFAULT).name)
            )
        }
    }
}
