/*
 * Hands paste actions from the text menu to an optional listener instead of inserting the clip.
 * With no listener, or nothing to paste, it behaves as a plain EditText.
 */
package com.ss.android.lark.tab.space.tab.add.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

/** A text box that tells its paste listener what the user pastes, and where. */
public class SupportCopyPasteEditText extends EditText {
    /** Told of a paste: the pasted text, and the selection it replaces. */
    public interface PasteCallback {
        void onPaste(CharSequence pasteStr, int start, int end);
    }

    private PasteCallback mPasteListener;

    public SupportCopyPasteEditText(Context context) {
        super(context);
    }

    public SupportCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteCallback getMPasteListener() {
        return mPasteListener;
    }

    public void setMPasteListener(PasteCallback listener) {
        mPasteListener = listener;
    }

    /**
     * Only the first clip item is used, as text. For example, pasting over "b" in "abc" passes
     * start 1 and end 2. Returning true skips the default paste, so the listener must insert the
     * text itself.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && mPasteListener != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).coerceToText(getContext());
                mPasteListener.onPaste(text, getSelectionStart(), getSelectionEnd());
                return true;
            }
        }
        // Reached for other menu items, and for a paste with no listener, no clipboard or no clip
        // items.
        return super.onTextContextMenuItem(id);
    }
}
