/*
 * Text view for a message title that tells an optional listener when the user picks Copy from the
 * text context menu, then lets the normal menu handling run. The listener is set through
 * setCopyTextCallback and is consulted only in onTextContextMenuItem.
 */
package com.ss.android.lark.mail.impl.message.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class MessageTitleTextView extends AppCompatTextView {
    public static ChangeQuickRedirect patchRedirect;
    private CopyTextCallback copyTextCallback;

    static {
        Covode.recordClassIndex(105050);
    }

    interface CopyTextCallback {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(105051);
            return true;
        }

        void onCopyText();
    }

    public MessageTitleTextView(Context context) {
        super(context);
    }

    public MessageTitleTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MessageTitleTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // androidx.appcompat.widget.AppCompatTextView
    public boolean onTextContextMenuItem(int i) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Integer(i)}, this, patchRedirect, false, 233205);
        if (redirect.isSupported) {
            return (Boolean) redirect.result;
        }
        // Only the system copy item triggers the callback. It fires before super performs the
        // copy, and every item, copy included, is still passed to the superclass.
        if (i == android.R.id.copy) {
            CopyTextCallback copyTextCallback2 = this.copyTextCallback;
            if (copyTextCallback2 != null) {
                copyTextCallback2.onCopyText();
            }
        }
        return super.onTextContextMenuItem(i);
    }

    /**
     * Passing null removes the listener, after which copying runs only the default behaviour.
     */
    public void setCopyTextCallback(CopyTextCallback copyTextCallback2) {
        this.copyTextCallback = copyTextCallback2;
    }
}
