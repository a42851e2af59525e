/*
 * Suspending helper that sends the note and rich text through the fragment's view model, which
 * reports the outcome to the given ForwardCallback.
 */
package com.ss.android.lark.forwardv3

import android.content.Context
import com.ss.android.lark.widget.richtext.RichText

suspend fun performForwardContent(fragment: ForwardNewFragment, context: Context, note: String, richText: RichText, forwardContentCallbackInner: ForwardCallback) {
    fragment.viewModel.performForward(context, note, richText, forwardContentCallbackInner)
}
