/*
 * Shows AlertDialogs from any context by first resolving the hosting activity, and returns null
 * when none is found or ViewUtils.isActivityValid rejects it. The overloads differ in four ways:
 * whether title and button labels come from string resources or text, whether cancelability and a
 * theme are set, which click listeners are attached, and whether a title is shown. Resource
 * overloads resolve their strings through ViewUtils.getString and delegate, so the activity checks
 * live only in the four methods that call the builder. Each returns the dialog already shown, so
 * callers can only adjust it afterwards.
 */
package com.ss.android.vc.common.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Confirmation dialogs with a title, a body and two buttons. */
object DialogUtils {
    /**
     * Resolves the title resource to text and delegates to the CharSequence-title showDialog,
     * inheriting its null result when no usable activity exists.
     */
    @JvmStatic
    fun showConfirmDialog(activity: Activity?, titleRes: Int, maxLines: Int, message: CharSequence?, negativeRes: Int, positiveRes: Int,
                          negative: DialogInterface.OnClickListener?, positive: DialogInterface.OnClickListener?): AlertDialog? =
        showDialog(activity, ViewUtils.getString(titleRes), maxLines, message, negativeRes, positiveRes, negative, positive)

    /** The same with no button actions: only whether back cancels it, and its theme. */
    @JvmStatic
    fun showConfirmDialog(activity: Activity?, titleRes: Int, maxLines: Int, message: CharSequence?, negativeRes: Int, positiveRes: Int,
                          cancelable: Boolean, theme: Int): AlertDialog? {
        // A null from findActivity ends the call at once, so no builder is created.
        val host = ViewUtils.findActivity(activity) ?: return null
        // An activity that fails ViewUtils.isActivityValid gets no dialog; null tells the caller
        // nothing was shown.
        if (!ViewUtils.isActivityValid(host)) return null
        // Null button listeners still close the dialog on a tap, since AlertDialog dismisses after
        // any button click; the theme goes straight to the builder.
        return AlertDialog.Builder(host, theme)
            .setTitle(ViewUtils.getString(titleRes))
            .setMessage(message)
            .setCancelable(cancelable)
            .setNegativeButton(negativeRes, null)
            .setPositiveButton(positiveRes, null)
            .show()
    }

    /**
     * Same delegation as the confirm variant: the title resource becomes text and the listeners
     * pass through unchanged.
     */
    @JvmStatic
    fun showDialog(context: Context?, titleRes: Int, maxLines: Int, message: CharSequence?, negativeRes: Int, positiveRes: Int,
                   negative: DialogInterface.OnClickListener?, positive: DialogInterface.OnClickListener?): AlertDialog? =
        showDialog(context, ViewUtils.getString(titleRes), maxLines, message, negativeRes, positiveRes, negative, positive)

    /** A titled message dialog whose two buttons just close it. */
    @JvmStatic
    fun showDialog(context: Context?, titleRes: Int, maxLines: Int, message: CharSequence?, negativeRes: Int, positiveRes: Int,
                   cancelable: Boolean, landscape: Boolean): AlertDialog? =
        showDialog(context, ViewUtils.getString(titleRes), maxLines, message, negativeRes, positiveRes, null, null)?.also {
            // Cancelability is applied after show, on the returned dialog; when no dialog was
            // shown, the safe call skips it.
            it.setCancelable(cancelable)
        }

    @JvmStatic
    fun showDialog(context: Context?, title: CharSequence?, maxLines: Int, message: CharSequence?, negativeRes: Int, positiveRes: Int,
                   negative: DialogInterface.OnClickListener?, positive: DialogInterface.OnClickListener?): AlertDialog? {
        // Only an activity found from the context can host the window; otherwise the caller gets
        // null.
        val activity = ViewUtils.findActivity(context) ?: return null
        if (!ViewUtils.isActivityValid(activity)) return null
        // setCancelable is never called here, so the builder's default applies and back closes the
        // dialog.
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeRes, negative)
            .setPositiveButton(positiveRes, positive)
            .show()
    }

    /** A message dialog with two buttons; cancelable decides whether back or outside taps close it. */
    @JvmStatic
    fun showDialog(context: Context?, messageRes: Int, maxLines: Int, negativeRes: Int, negative: DialogInterface.OnClickListener?,
                   positiveRes: Int, positive: DialogInterface.OnClickListener?, cancelable: Boolean, landscape: Boolean): AlertDialog? {
        val activity = ViewUtils.findActivity(context) ?: return null
        if (!ViewUtils.isActivityValid(activity)) return null
        // Message only, with no title; the builder resolves the message resource itself.
        return AlertDialog.Builder(activity)
            .setMessage(messageRes)
            .setCancelable(cancelable)
            .setNegativeButton(negativeRes, negative)
            .setPositiveButton(positiveRes, positive)
            .show()
    }
    /** A titled message dialog with two labelled buttons, each with its action. */
    @JvmStatic
    fun showDialog(context: Context?, title: CharSequence?, maxLines: Int, message: CharSequence?,
                   negativeText: CharSequence?, negative: DialogInterface.OnClickListener?,
                   positiveText: CharSequence?, positive: DialogInterface.OnClickListener?, cancelable: Boolean): AlertDialog? {
        val activity = ViewUtils.findActivity(context) ?: return null
        if (!ViewUtils.isActivityValid(activity)) return null
        // A null or empty button text leaves that button out, since AlertDialog hides buttons
        // without text.
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setNegativeButton(negativeText, negative)
            .setPositiveButton(positiveText, positive)
            .show()
    }

    /**
     * Resolves both button labels from resources and delegates to the text overload above, which
     * performs the activity checks and applies cancelability.
     */
    @JvmStatic
    fun showDialog(context: Context?, title: CharSequence?, maxLines: Int, message: CharSequence?,
                   negativeRes: Int, negative: DialogInterface.OnClickListener?,
                   positiveRes: Int, positive: DialogInterface.OnClickListener?, cancelable: Boolean): AlertDialog? =
        showDialog(context, title, maxLines, message, ViewUtils.getString(negativeRes), negative,
            ViewUtils.getString(positiveRes), positive, cancelable)
}
