/*
 * Runs a quick action. If no parameter needs confirmation, it reports the click and sends the
 * built message at once. Otherwise it builds the action's spanned text on the default dispatcher
 * and asks the keyboard's input state holder to confirm it. Only on a true result is the prepared
 * text filled into the input view.
 */
package com.ss.android.lark.myai.chat

import android.widget.EditText
import com.ss.android.lark.biz.im.api.extension.chat_window.KeyboardHook
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopState
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.track.params.BatchOptionTrackKeys
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 执行快捷项。 */
internal suspend fun MyAIQuickActionsController.executeQuickActionCoroutine(
    action: QuickAction,
    hitPoint: QuickActionHitPoint?,
) {
    // One parameter with mneed_confirm set is enough to route the whole action through
    // confirmation.
    val needAction = action.mparam_details.any { it.mneed_confirm }
    val chatWindow = aiChatContext.chatWindow
    val keyboardHook: KeyboardHook? = chatWindow.keyboardHook

    Log.i("[MyAI]MyAIQuickActionsController", "execute quick action: type is ${action.maction_type?.value}")
    if (!needAction) {
        hitPoint?.reportClick(action, BatchOptionTrackKeys.SHORTCUT_EXECUTE)

        val msgBuilder = buildMessageParams(action)
        sendMessage(msgBuilder)
        return
    }

    // 构造 KeyboardTopState，默认填入输入框
    Log.i("[MyAI]MyAIQuickActionsController", "execute quick action: need user confirm")
    val state = KeyboardTopState(action)
    val spannable = withContext(Dispatchers.Default) {
        state.buildSpannedText()
    }
    // The spannable is stored on the state before it is handed to awaitConfirm.
    state.setSpannable(spannable)

    val lightWeight: Deferred<Boolean>? = keyboardHook?.inputStateHolder?.awaitConfirm(state)
    // With no keyboard hook, no input state holder, or a false result, nothing is sent or filled.
    if (keyboardHook != null && lightWeight != null && lightWeight.await()) {
        val inputText: EditText? = keyboardHook.keyboard?.keyboardView?.inputView
        val textToBeFilled = state.prepareSpannableForSend().toString()
        attachInputSpan(textToBeFilled, action, inputText, hitPoint)
    }
}
