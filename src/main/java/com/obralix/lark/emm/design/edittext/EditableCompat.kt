/*
 * Routes copy and paste for text fields through a token-checked clipboard path. buildCopyClipData
 * turns a field's selection into plain-text ClipData. copyWithScene writes a clip through the
 * scene-tagged manager, and getCurrentClipData reads the primary clip through
 * ClipboardManagerWrapper. pasteFromClipboard and the paste items of the action-mode callbacks set
 * up by installActionModeCallbacks all finish in pasteToEditText. Both entry points first check
 * canUseClipboardHook, which is false whenever the host reports it is integrated.
 */
package com.obralix.lark.emm.design.edittext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import com.bytedance.supervisor.token.Token
import com.bytedance.supervisor.wrapper.clipboard.ClipboardManagerWrapper
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.emm.impl.ClipboardProvider
import com.obralix.lark.emm.impl.clipboard.SCClipboardScene
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.helper.ClipDataUtilsKt
import kotlin.math.max
import kotlin.math.min

object EditableCompat {

    private val integratedLazy = lazy {
        ScsConfigHolder.getEmmHelper().isIntegrated()
    }
    /**
     * The lazy value is read on the first canUseClipboardHook call and then kept, so a later
     * change in what getEmmHelper reports is not seen.
     */
    private val isIntegrated by integratedLazy

    fun buildCopyClipData(tv: TextView): ClipData {
        val selMin = tv.selectionStart
        val selMax = tv.selectionEnd
        Log2.log(
            "SCEditableCompat",
            "prepareClipDataBeforeCopy: start, end is ($selMin , $selMax)"
        )
        // A reversed selection, for example start 5 and end 2, gives an empty clip instead of
        // reaching subSequence, which would throw for start greater than end.
        if (selMin > selMax) {
            return ClipData.newPlainText("", "")
        }
        var text: String? = null
        // Prefers the editable buffer when the view has one and otherwise falls back to the
        // displayed text.
        val editable = tv.editableText
        if (editable != null) {
            // The bounds are clamped to the text, so a selection of 3..20 on 10 characters copies
            // characters 3..9.
            text = editable.subSequence(
                max(0, selMin),
                min(selMax, editable.length)
            ).toString()
        } else {
            text = tv.text.subSequence(
                max(0, selMin),
                min(selMax, tv.length())
            ).toString()
        }
        return ClipData.newPlainText("", text)
    }

    @Throws(SensitiveAPIException::class)
    fun getCurrentClipData(token: Token?): ClipData? {
        if (token == null) {
            Log2.log("SCClipboardManager", "getCurrentClipData no token")
            return null
        }
        val clipboardManager =
            LarkContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        return ClipboardManagerWrapper.getPrimaryClip(clipboardManager, token)
    }

    fun copyWithScene(clip: ClipData, scene: SCClipboardScene, token: Token?) {
        // With a null token, neither the scene nor the clip is set.
        if (token == null) {
            Log2.log("SCEditableCompat", "copyActionWithScene token null")
            return
        }
        val manager = ClipboardProvider.getClipboardManager()
        // The scene is set on the same manager object that then writes the clip. A write failure
        // is only logged, so the caller cannot tell whether the copy happened.
        manager.setScene(scene)
        try {
            manager.setClipData(clip, token)
        } catch (e: SensitiveAPIException) {
            Log2.log("SCEditableCompat", "copyActionWithScene error: ${e.message}")
        }
    }

    /**
     * Replaces the selection with the clip's text and puts the cursor after it. For example,
     * "hello" with 1..3 selected becomes "hlo" with the cursor at 1, and pasting "XY" gives
     * "hXYlo" with the cursor at 3.
     */
    fun pasteToEditText(editable: EditText, data: ClipData?) {
        Log2.log("SCClipboardManager", "pasteToEditText")
        // The selected range is deleted only for a non-empty forward selection, which leaves the
        // cursor at its start.
        if (editable.selectionEnd - editable.selectionStart > 0) {
            editable.editableText.delete(editable.selectionStart, editable.selectionEnd)
        }
        val startSel = editable.selectionStart
        // A negative start means there is no cursor, so the text goes at the end.
        editable.setSelection(if (startSel < 0) editable.editableText.length else startSel)
        val selStart = editable.selectionStart
        val pasteText = ClipDataHelper.toText(data)
        val sb = SpannableStringBuilder(pasteText)
        // After setSelection the start and end are equal here, so replace acts as a plain
        // insertion.
        editable.editableText.replace(selStart, editable.selectionEnd, sb)
        // The cursor is clamped to the field length in case the text ends up shorter than selStart
        // plus the pasted length.
        editable.setSelection(
            if (selStart + sb.length > editable.length()) editable.length() else selStart + sb.length
        )
    }

    fun canUseClipboardHook(): Boolean {
        // Integrated mode always disables the hook; otherwise the clipboard-enabled flag decides.
        if (isIntegrated) return false
        return ClipDataUtilsKt.isClipboardEnabled()
    }

    // ret true, paste is handled, just return, or treated as normal behavior
    fun pasteFromClipboard(editable: EditText, token: Token): Boolean {
        // Returning false lets the caller carry out its normal paste.
        if (!canUseClipboardHook()) {
            return false
        }
        // dlp behavior begin
        val data: ClipData? =
            try {
                getCurrentClipData(token)
            } catch (dupMonitor: SensitiveAPIException) {
                Log2.log("SCClipboardManager", "getCurrentClipData token error, ${dupMonitor.message}")
                // A failed read still returns true, so nothing is pasted and the normal paste is
                // also skipped.
                return true
            }
        // Data that is not pasteable returns false, which falls back to the normal paste.
        if (ClipDataHelper.isPasteable(data)) {
            pasteToEditText(editable, data)
            return true
        }
        return false
        // dlp behavior end
    }

    fun installActionModeCallbacks(editable: EditText, token: Token?) {
        if (!canUseClipboardHook()) return
        // customInsertionActionModeCallback only exists from API 23, so older devices keep the
        // default menus.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        // This callback handles the cursor-only (insertion) menu.
        editable.customInsertionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                if (item?.itemId == android.R.id.paste) {
                    // dlp behavior begin
                    try {
                        // The click is consumed below even if the read fails, so the system paste
                        // never runs for this item.
                        pasteToEditText(editable, getCurrentClipData(token))
                    } catch (dupMonitor: SensitiveAPIException) {
                        Log2.log(
                            "SCClipboardManager",
                            "getCurrentClipData token error, ${dupMonitor.message}"
                        )
                    }
                    // dlp behavior end
                    return true
                }
                // Items other than paste return false and are handled by the view as usual.
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }

        // This callback handles the selection menu and differs from the insertion one only in
        // filtering the menu during prepare.
        editable.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // The menu is passed to the current manager's filterMenu every time the mode is
                // prepared.
                menu?.let { ClipboardProvider.getClipboardManager().filterMenu(it) }
                return true
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                if (item?.itemId == android.R.id.paste) {
                    // dlp behavior begin
                    try {
                        pasteToEditText(editable, getCurrentClipData(token))
                    } catch (dupMonitor: SensitiveAPIException) {
                        Log2.log(
                            "SCClipboardManager",
                            "getCurrentClipData token error, ${dupMonitor.message}"
                        )
                    }
                    // dlp behavior end
                    return true
                }
                // Items other than paste are left to default handling.
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
    }
}
