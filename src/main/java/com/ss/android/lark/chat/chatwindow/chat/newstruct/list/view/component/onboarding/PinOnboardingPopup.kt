/*
 * Builds and shows an onboarding popup under an anchor view, and forwards detail and close button
 * clicks to an OnboardingListener. show inflates the layout, hides the arrow and close button,
 * sizes the content for the device type and measures the whole view. It then centres the arrow
 * under the anchor and opens an AnimPopupWindow just below it. The window is kept in popupWindow
 * so that dismiss can close it.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norriren.component.aurora.AuroraView
import com.norriren.framework.utils.DeviceUtils
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.NewStructPinHitPoint
import com.ss.android.lark.chat.chatwindow.chat.v2.plugin.menu.view.MenuDpConverter
import com.ss.android.lark.chat.chatwindow.chat.v2.plugin.menu.view.content.AnimPopupWindow
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.PadUtils

class PinOnboardingPopup(private val context: Context) {

    private var popupWindow: AnimPopupWindow? = null
    private var contentView: View? = null
    private var auroraView: AuroraView? = null
    private var closeButton: View? = null
    private var detailButton: View? = null
    private var arrowView: ImageView? = null

    fun show(anchorView: View, listener: OnboardingListener?) {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's layout params are not applied; the width is set
        // on the content child instead.
        val view = inflateView(layoutInflater, R.layout.layout_pin_list_onboarding_dialog, null)
        arrowView = view.findViewById<ImageView>(R.id.arrow).apply {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.detail_button).also {
            it.setOnClickListener(DetailClickListener(listener))
            this.detailButton = it
        }
        view.findViewById<View>(R.id.close_button).also {
            it.visibility = View.GONE
            it.setOnClickListener(CloseClickListener(listener))
            this.closeButton = it
        }

        view.findViewById<AuroraView>(R.id.aurora).also {
            // run makes OnboardingViewGenerator the receiver so that its applyAuroraColors
            // extension can be called on the aurora view.
            OnboardingViewGenerator.run { it.applyAuroraColors(view.context) }
            this.auroraView = it
        }

        contentView = view.findViewById<View>(R.id.content).also {
            // Only MarginLayoutParams get the computed width; any other params type keeps the
            // width from the layout.
            val lp = it.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.also {
                it.width = computePopupWidth(view.context)
            }
        }
        // Zero specs are UNSPECIFIED, so the view reports its natural size, which gives the popup
        // width and the arrow width used for centring.
        view.measure(0, 0)
        // The window is only created, shown and tracked when the arrow view was found.
        arrowView?.also {
            val anchorLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorLocation)
            val arrowLp = it.layoutParams as? ViewGroup.MarginLayoutParams
            // Popup position: x offset and y just below the anchor
            val offset = intArrayOf(
                MenuDpConverter.dpToPx(0f, view.context),
                anchorLocation[1] + MenuDpConverter.dpToPx(0f, view.context) + anchorView.measuredHeight
            )
            // The margin is set before the window is shown so that the arrow sits under the
            // anchor's centre.
            arrowLp?.marginStart = computeArrowOffset(it, anchorLocation, anchorView, offset).toInt()

            // The width is fixed to the measured width, while the height wraps its content.
            popupWindow = AnimPopupWindow(
                view,
                view.measuredWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true,
                1
            ).also { p ->
                p.show(anchorView, 0, offset[0], offset[1])
            }
            NewStructPinHitPoint.track(1)
        }
    }

    private fun computeArrowOffset(
        arrowView: View,
        anchorLocation: IntArray,
        anchorView: View,
        popupOffset: IntArray
    ): Float {
        // Anchor centre minus half the arrow width, using integer division: an anchor at x=100
        // with width 80 and an arrow 20 wide gives 100+40-10=130.
        var offset = anchorLocation[0] + anchorView.measuredWidth / 2 - arrowView.measuredWidth / 2
        // Subtracting the popup's x offset makes this a position inside the popup; with an offset
        // of 0 the margin stays 130.
        return (offset.toFloat() - popupOffset[0])
    }

    fun dismiss() {
        popupWindow?.also { it.dismiss() }
        // Clearing the reference makes a second dismiss do nothing.
        popupWindow = null
    }

    private fun computePopupWidth(context: Context): Int {
        // Tablets get a fixed 320dp, while phones get the screen width less 28dp per side; at
        // density 3 a 1080px screen gives 1080-84*2=912px.
        return if (PadUtils.isPad(context)) {
            MenuDpConverter.dpToPx(320f, context)
        } else {
            DeviceUtils.getScreenWidth(context) - MenuDpConverter.dpToPx(28f, context) * 2
        }
    }

    companion object {
        // Inflates the layout and reports how long the inflation took.
        fun inflateView(
            inflater: LayoutInflater,
            resource: Int,
            container: ViewGroup?
        ): View {
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(resource, container)
            InflateTracer.trace(startTime, resource, view, inflater)
            return view
        }
    }

    /**
     * A nested class rather than an inner one, so it holds only the listener; with a null
     * listener, clicks do nothing.
     */
    class DetailClickListener(private val listener: OnboardingListener?) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener?.onDetail()
        }
    }

    class CloseClickListener(private val listener: OnboardingListener?) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener?.onClose()
        }
    }

    interface OnboardingListener {
        fun onDetail()
        fun onClose()
    }
}
