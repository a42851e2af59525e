/*
 * Wraps ActionModes in ActionModeWrapper and gives qualifying text views the selection callback
 * built by ActionModeHelper. installSelectionCallback does the gating checks and then hands off to
 * setCustomCallback, which sets the callback only when no custom insertion callback is already
 * present.
 */
package com.obralix.lark.emm.impl.clipboard.selection;

import android.os.Build;
import android.view.ActionMode;
import android.widget.EditText;
import android.widget.TextView;

import com.obralix.lark.emm.impl.clipboard.helper.ActionModeHelper;

public class SelectionHook {

    /**
     * 这里需要包装一下
     */
    public static ActionMode wrapActionMode(final ActionMode mode) {
        // Null stays null, and an existing ActionModeWrapper is returned as is, so repeated calls
        // never nest wrappers.
        if (mode == null) {
            return null;
        }
        // Already wrapped
        if (mode instanceof ActionModeWrapper) {
            return mode;
        }
        // The equality test means only API 31 itself, not later levels, gets the extra invalidate
        // on the fresh wrapper.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            // 生成 WrapperActionMode 之后，需要调用一下 invalidate
            ActionMode actionMode = new ActionModeWrapper(mode);
            actionMode.invalidate();
            return actionMode;
        }
        return new ActionModeWrapper(mode);
    }

    public static void installSelectionCallback(TextView textView) {
        if (ActionModeHelper.isHookDisabled()) {
            return;
        }
        if (ActionModeHelper.isSelectionDisabled()) {
            return;
        }
        // An EditText always passes this check; any other TextView passes only when it is
        // selectable.
        if (!(textView instanceof EditText) && !textView.isTextSelectable()) {
            return;
        }
        setCustomCallback(textView);
    }

    public static void setCustomCallback(TextView textView) {
        // Skip when the TextView already has a custom insertion callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (textView.getCustomInsertionActionModeCallback() != null) {
                return;
            }
        }
        textView.setCustomSelectionActionModeCallback(ActionModeHelper.createSelectionCallback());
    }
}
