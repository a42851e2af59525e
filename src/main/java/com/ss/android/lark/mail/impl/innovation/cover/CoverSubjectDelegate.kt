/*
 * Connects the compose page's subject EditText to a SubjectEventDelegate. Every text change
 * forwards the whole subject. getSubject and setSubject read and write the field directly.
 */
package com.ss.android.lark.mail.impl.innovation.cover

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.compose.subject.ComposeSubjectDelegate
import com.ss.android.lark.mail.impl.compose.subject.SubjectEventDelegate

/**
 * The subject area of a compose page that can carry a cover: the subject's edits go to the
 * page's delegate.
 */
class CoverSubjectDelegate(
    subjectLayout: View,
    private val lifecycleOwner: FragmentActivity,
    private val delegate: SubjectEventDelegate
) : ComposeSubjectDelegate {
    /**
     * If the layout has no view with this id, building the delegate throws, because the property
     * cannot hold null.
     */
    private val subjectView: EditText = subjectLayout.findViewById(R.id.mail_compose_subject)

    init {
        subjectView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable is sent as an empty string.
            override fun afterTextChanged(s: Editable?) = delegate.onSubjectChanged(s?.toString().orEmpty())
        })
    }

    override fun getSubject(): String = subjectView.text.toString()

    /**
     * setText also fires the watcher above, so setting the subject in code calls onSubjectChanged
     * too.
     */
    override fun setSubject(subject: String?) = subjectView.setText(subject)
}
