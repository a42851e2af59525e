/*
 * Shows either the menu view or one overlay view inside the menu container by toggling visibility.
 * onKbPart adds a view hidden, onKb swaps the menu for it and onKbHide swaps back. Any transition
 * given starts before the swap so the change animates. Tracking overlayView makes onKb a no-op
 * while an overlay is shown, and onKbHide a no-op when none is.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.ss.android.lark.log.Log

/**
 * Allows keyboard menu to be either menu or overlay
 */
class OverlayKeyboardMenu(context: Context) : KeyboardMenu(context), ImeTransitionListener {

    companion object

    private var overlayView: View? = null

    private val menuContainer: FrameLayout = getContainerView() as FrameLayout

    override fun onKb(view: View, transition: Transition?) {
        if (overlayView != null) {
            Log.i(
                "OverlayKeyboardMenu",
                "showOverlay: keyboardMenu has overlay displayed, method return"
            )
            return
        }
        applyTransition(transition)
        swapViews(getMenuView() to view)
        // Only visibility is toggled here, so the view should already be a child added through
        // onKbPart.
        overlayView = view
    }

    override fun onKbHide(transition: Transition?) {
        val view = overlayView
        if (view == null) {
            Log.i(
                "OverlayKeyboardMenu",
                "hideOverlay: current overlay is null, method return"
            )
            return
        }
        applyTransition(transition)
        swapViews(view to getMenuView())
        overlayView = null
    }

    private fun swapViews(pair: Pair<View, View>) {
        val (hideView, showView) = pair
        hideView.visibility = View.GONE
        showView.visibility = View.VISIBLE
        // Later children of a FrameLayout draw on top, so moving the shown view last keeps it
        // above the hidden one.
        showView.bringToFront()
    }

    private fun applyTransition(transition: Transition?) {
        if (transition != null) {
            TransitionManager.beginDelayedTransition(menuContainer, transition)
        }
    }

    override fun onKbPart(view: View) {
        // Views already added are skipped, so repeated calls do not duplicate them; new views stay
        // GONE until onKb shows them.
        if (menuContainer.indexOfChild(view) == -1) {
            menuContainer.addView(view)
            view.visibility = View.GONE
        }
    }
}
