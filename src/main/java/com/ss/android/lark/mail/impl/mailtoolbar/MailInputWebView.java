/*
 * Provides the compose screen's WebView and lets the caller choose whether the input method's
 * connection to it is wrapped. The constructor passes false to the base class's
 * setUseInputWrapper. The field mailInputWrapper starts false and is changed by
 * setMailInputWrapper. onCreateInputConnection reads that field to decide whether the connection
 * from the base class is returned as is or inside a MailInputConnection. MailInputConnection
 * forwards every call unchanged to InputConnectionWrapper, which passes it on to the wrapped
 * target.
 */
package com.ss.android.lark.mail.impl.mailtoolbar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.SurroundingText;
import android.view.inputmethod.TextAttribute;
import android.view.inputmethod.TextSnapshot;

import com.ss.android.lark.mail.impl.uiframework.view.webview.BaseWebView2;

/**
 * 撰写界面使用的 WebView，可选择用 MailInputConnection 包装输入法返回的 InputConnection
 */
public class MailInputWebView extends BaseWebView2 {

    /**
     * Read only in onCreateInputConnection. Because it starts false, connections are returned
     * unwrapped until setMailInputWrapper(true) is called.
     */
    private boolean mailInputWrapper;
    public MailInputWebView(Context context) {
        super(context);
        // Every instance passes false to the base class's setUseInputWrapper. Whether this class
        // adds its own wrapper is decided separately by mailInputWrapper.
        setUseInputWrapper(false);
    }

    /**
     * Takes effect only at the next onCreateInputConnection call. A connection already handed to
     * the input method keeps whatever form it was created with.
     */
    public void setMailInputWrapper(boolean mailInputWrapper) {
        this.mailInputWrapper = mailInputWrapper;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The base class may return null when it offers no connection, so the result is checked
        // before it is wrapped.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Three outcomes: with the flag false the base connection is returned untouched, whether
        // or not it is null. With the flag true and a null connection, null is returned instead of
        // a wrapper around nothing. With the flag true and a real connection, a mutable
        // MailInputConnection around it is returned.
        return mailInputWrapper ? (connection == null ? null : new MailInputConnection(connection, true)) : connection;
    }

    /**
     * Each override calls only its super method, so input method traffic reaches the target
     * exactly as it would without the wrapper.
     */
    public static class MailInputConnection extends InputConnectionWrapper {

        /**
         * Passing true for mutable lets setTarget later replace the wrapped connection. With
         * false, InputConnectionWrapper would reject a second target.
         */
        public MailInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean beginBatchEdit() {
            // Forwarded as is, so each beginBatchEdit must still be matched by an endBatchEdit on
            // the same target for the editor's nesting count to balance.
            return super.beginBatchEdit();
        }

        @Override
        public boolean clearMetaKeyStates(int states) {
            return super.clearMetaKeyStates(states);
        }

        @Override
        public void closeConnection() {
            super.closeConnection();
        }

        @Override
        public boolean commitCompletion(CompletionInfo text) {
            return super.commitCompletion(text);
        }

        @Override
        public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
            return super.commitContent(inputContentInfo, flags, opts);
        }

        @Override
        public boolean commitCorrection(CorrectionInfo correctionInfo) {
            return super.commitCorrection(correctionInfo);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // newCursorPosition keeps the framework meaning: a value above zero is relative to the
            // end of the inserted text, and zero or below is relative to its start.
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition, TextAttribute textAttribute) {
            return super.commitText(text, newCursorPosition, textAttribute);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Lengths count characters before and after the selection and are handed to the target
            // unchanged.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
            return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
        }

        @Override
        public boolean endBatchEdit() {
            return super.endBatchEdit();
        }

        @Override
        public boolean finishComposingText() {
            return super.finishComposingText();
        }

        @Override
        public int getCursorCapsMode(int reqModes) {
            return super.getCursorCapsMode(reqModes);
        }

        @Override
        public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
            // The result comes from the target, so it may be null when the target cannot supply
            // extracted text.
            return super.getExtractedText(request, flags);
        }

        @Override
        public Handler getHandler() {
            return super.getHandler();
        }

        @Override
        public CharSequence getSelectedText(int flags) {
            return super.getSelectedText(flags);
        }

        @Override
        public SurroundingText getSurroundingText(int beforeLength, int afterLength, int flags) {
            return super.getSurroundingText(beforeLength, afterLength, flags);
        }

        @Override
        public CharSequence getTextAfterCursor(int length, int flags) {
            return super.getTextAfterCursor(length, flags);
        }

        @Override
        public CharSequence getTextBeforeCursor(int length, int flags) {
            return super.getTextBeforeCursor(length, flags);
        }

        @Override
        public boolean performContextMenuAction(int id) {
            return super.performContextMenuAction(id);
        }

        @Override
        public boolean performEditorAction(int editorAction) {
            return super.performEditorAction(editorAction);
        }

        @Override
        public boolean performPrivateCommand(String action, Bundle data) {
            return super.performPrivateCommand(action, data);
        }

        @Override
        public boolean performSpellCheck() {
            return super.performSpellCheck();
        }

        @Override
        public boolean reportFullscreenMode(boolean enabled) {
            return super.reportFullscreenMode(enabled);
        }

        @Override
        public boolean requestCursorUpdates(int cursorUpdateMode) {
            return super.requestCursorUpdates(cursorUpdateMode);
        }

        @Override
        public boolean requestCursorUpdates(int cursorUpdateMode, int cursorUpdateFilter) {
            return super.requestCursorUpdates(cursorUpdateMode, cursorUpdateFilter);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Key events such as delete or enter are passed through without being filtered or
            // translated.
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            return super.setComposingRegion(start, end);
        }

        @Override
        public boolean setComposingRegion(int start, int end, TextAttribute attributes) {
            return super.setComposingRegion(start, end, attributes);
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            return super.setComposingText(text, newCursorPosition);
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition, TextAttribute textAttribute) {
            return super.setComposingText(text, newCursorPosition, textAttribute);
        }

        @Override
        public boolean setImeConsumesInput(boolean imeConsumesInput) {
            return super.setImeConsumesInput(imeConsumesInput);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }

        @Override
        public void setTarget(InputConnection target) {
            // Works because the wrapper was built as mutable; calls after this go to the new
            // target.
            super.setTarget(target);
        }

        @Override
        public TextSnapshot takeSnapshot() {
            // The snapshot comes directly from the current target; this wrapper adds no state of
            // its own.
            return super.takeSnapshot();
        }
    }

}
