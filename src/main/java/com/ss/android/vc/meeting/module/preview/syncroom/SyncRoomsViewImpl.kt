/*
 * Drives the rooms entry inside a preview page. initSyncRooms looks up the container, icon, title
 * and tips views under rootView, fills the tips with a pad or phone wording and wires the
 * container click to the rooms controller and the share status. setNormalState and showUser switch
 * the icon and title colors and hide or show the tips. Mic, call-me audio mode and preview mode
 * pass straight to the PreviewView. Backgrounds are built once or cached on first use, and the
 * title width is set after layout by posting to the preview content view.
 */
package com.ss.android.vc.meeting.module.preview.syncroom

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.ShapeBuilder
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.preview.view.PreviewView
import com.ss.android.vc.meeting.module.preview.view.SyncRoomsPreviewView
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsTitleView

class SyncRoomsViewImpl constructor(private var previewView: PreviewView?, private var rootView: View?) : SyncRoomsView {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(159094)
            Covode.recordClassIndex(159095)
        }


    }

    /**
     * Found by initSyncRooms. Before that, setNormalState, showUser and title-width updates change
     * nothing.
     */
    var titleView: SyncRoomsTitleView? = null
        private set
    private var container: View? = null
    private var iconView: AppCompatImageView? = null
    private var tipsView: TextView? = null
    private var transparentBackground: Drawable = ShapeDrawableFactory.createSolidDrawable(R.color.transparent)
    /**
     * Shared by every container background built here, and also set directly as the background
     * while the container is selected.
     */
    private val pressedBackground: Drawable = ShapeDrawableFactory.createRoundedDrawable(6, R.color.udtoken_btn_text_bg_neutral_pressed)

    /**
     * Cache behind tipsSelectedDrawable, filled on first read.
     */
    private var tipsSelectedBackground: Drawable? = null
    /**
     * Cache behind tipsDrawable, filled on first read.
     */
    private var tipsBackground: Drawable? = null
    /**
     * While null, container clicks do nothing, so setViewDependency should come before the user
     * can tap.
     */
    private var viewDependency: SyncRoomsViewDependency? = null

    /**
     * Creates the highlighted tips background on first read and stores it, so later reads return
     * the same Drawable.
     */
    private val tipsSelectedDrawable: Drawable?
        get() {
            val redirector = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385338)
            if (redirector.isSupported) {
                return redirector.result as Drawable
            }
            var drawable = tipsSelectedBackground
            if (drawable == null) {
                drawable = ShapeDrawableFactory.createCornerDrawable(0, 0, 8, 8, R.color.ud_N900, 0.03f)
                tipsSelectedBackground = drawable
                return drawable
            } else {
                return drawable
            }
        }


    /**
     * Same lazy pattern as tipsSelectedDrawable, for the unhighlighted tips background.
     */
    private val tipsDrawable: Drawable?
        get() {
            val redirector = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385348)
            if (redirector.isSupported) {
                return redirector.result as Drawable
            }
            var drawable = tipsBackground
            if (drawable == null) {
                drawable = ShapeDrawableFactory.createCornerDrawable(0, 0, 8, 8, R.color.ud_N00, 0.8f)
                tipsBackground = drawable
                return drawable
            } else {
                return drawable
            }
        }


    /**
     * Builds a new state drawable on each call: pressedBackground while pressed and
     * transparentBackground otherwise.
     */
    private fun createContainerBackground(): Drawable? {

        val redirector = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385344)
        return if (redirector.isSupported) {
            redirector.result as Drawable
        } else ShapeBuilder().setPressedDrawable(pressedBackground).setNormalDrawable(transparentBackground).build()
    }

    override fun setNormalState() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385345).isSupported) {
            return
        }
        // The icon tint is only reset when titleView exists, so a missing title also leaves the
        // icon unchanged.
        titleView?.let { titleView ->
            iconView?.imageTintList = AppCompatResources.getColorStateList(titleView.getContext(), R.color.icon_n1)
            titleView.setTextColor(ViewUtils.getColor(R.color.text_title))
            titleView.resetTitle()
        }
        tipsView?.let {
            ViewUtils.hide(it)
        }
    }

    override fun setCallMeAudioMode(callMeAudioMode: Int) {
        if (PatchProxy.proxy(arrayOf(callMeAudioMode), this, quickRedirect, false, 385339).isSupported) {
            return
        }

        previewView?.setCallMeAudioMode(callMeAudioMode)
    }

    /**
     * The reverse of setNormalState: success colors, the given user in the title, and the tips
     * shown.
     */
    override fun showUser(u: ByteviewUser?) {
        if (PatchProxy.proxy(arrayOf(u), this, quickRedirect, false, 385351).isSupported) {
            return
        }
        titleView?.let { titleView ->
            iconView?.imageTintList = AppCompatResources.getColorStateList(titleView.getContext(), R.color.function_success_content_default)
            titleView.setTextColor(ViewUtils.getColor(R.color.function_success_content_default))
            titleView.showUser(u)
        }

        tipsView?.let {
            ViewUtils.show(it)
        }
    }


    override fun setViewDependency(viewDependency: SyncRoomsViewDependency) {
        if (PatchProxy.proxy(arrayOf(viewDependency), this, quickRedirect, false, 385340).isSupported) {
            return
        }
        this.viewDependency = viewDependency
    }

    override fun setMicEnabled(on: Boolean) {
        if (PatchProxy.proxy(arrayOf(if (on) 1.toByte() else 0.toByte()), this, quickRedirect, false, 385349).isSupported) {
            return
        }
        previewView?.setMicEnabled(on)
    }


    override fun reset() {

    }

    override fun setPreviewMode(mode: Int) {
        if (PatchProxy.proxy(arrayOf(mode), this, quickRedirect, false, 385350).isSupported) {
            return
        }
        previewView?.setPreviewMode(mode)
    }

    override fun setContainerSelected(on: Boolean) {
        if (PatchProxy.proxy(arrayOf(if (on) 1.toByte() else 0.toByte()), this, quickRedirect, false, 385347).isSupported) {
            return
        }
        // Selected keeps the pressed look fixed. Deselecting installs a fresh state drawable so
        // press feedback works again.
        container?.background = if (on) pressedBackground else createContainerBackground()
    }

    override fun getContainer(): View? {
        return container
    }

    override fun updateTitleWidth(isFolded: Boolean) {
        if (PatchProxy.proxy(arrayOf(if (isFolded) 1.toByte() else 0.toByte()), this, quickRedirect, false, 385352).isSupported) {
            return
        }
        // The isFolded flag is not read, and the width always comes from the content view.
        val previewRootView: View? = previewView?.getContentView()
        val runnable: Runnable = object : Runnable {

            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385337).isSupported) {
                    return
                }
                // Posting defers the read until the pending layout has measured the view. For
                // example, a 400 px content view at density 3 minus dp2px(98) = 294 leaves 106 px
                // for the title.
                titleView?.setTitleMaxWidth(previewRootView!!.width - ViewUtils.dp2px(98))
            }
        }

        // Nothing is posted when there is no content view, so the !! in run only sees a non-null
        // captured view.
        previewRootView?.post(runnable)

    }

    override fun onLayoutChanged() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385343).isSupported) {
            return
        }
        VCLogHelper.logInfoFiltered("MeetingPreviewSyncRoomsView", "layoutChange", "")
        // Re-running initSyncRooms looks the views up again and replaces the click listener, so a
        // swapped layout gets wired the same way.
        initSyncRooms()
    }


    override fun setTipsHighlighted(on: Boolean) {
        if (PatchProxy.proxy(arrayOf(if (on) 1.toByte() else 0.toByte()), this, quickRedirect, false, 385341).isSupported) {
            return
        }
        // Both backgrounds are cached, so toggling does not allocate new drawables.
        tipsView?.background = if (on) tipsSelectedDrawable else tipsDrawable

    }

    fun getViewDependency(): SyncRoomsViewDependency? {
        return viewDependency
    }

    /**
     * Must run before the methods that touch titleView, tipsView or container. Until then those
     * methods silently do nothing.
     */
    fun initSyncRooms() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385346).isSupported) {
            return
        }
        VCLogHelper.logInfoFiltered("MeetingPreviewSyncRoomsView", "initSyncRooms", "baseView -> " + (previewView is SyncRoomsPreviewView))
        container = rootView?.findViewById(R.id.btn_rooms_info_container)
        if (container != null) {
            // The container is shown as soon as it is found, before its background and listener
            // are set.
            ViewUtils.show(container!!)
        }
        iconView = rootView?.findViewById(R.id.icon_rooms_info)
        titleView = rootView?.findViewById(R.id.tv_rooms_info)
        tipsView = rootView?.findViewById(R.id.tv_rooms_preivew_tips)

        // The pad or phone wording is substituted into the deviceType placeholder of the tips
        // string.
        val deviceType: String = ViewUtils.getString(if (DeviceUtils.isPad()) R.string.View_G_Pad_Desc else R.string.View_G_Phone_Desc)
        val tipsText: String = UIHelper.mustacheFormat(R.string.View_G_SpeakUseRoomNotComputer_Desc, "deviceType", deviceType)
        tipsView?.text = tipsText
        // The background, the click listener and the deferred title update are only set up when
        // the container exists.
        container?.let { container ->
            container.background = createContainerBackground()
            container.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 385335).isSupported) {
                        return
                    }
                    // Reports the click with the current active flag, then pushes a share-status
                    // update with no status code and isChecked false.
                    getViewDependency()?.let { dependency ->
                        dependency.getRoomsController()?.reportPreviewButtonClick(dependency.isActive())
                        dependency.updateShareStatus(null, dependency.getUser(), dependency.isActive(), false)
                    }

                }

            })
            val previewRootView: View? = previewView?.getContentView()
            if (previewRootView != null) {
                previewRootView.post(object : Runnable {

                    override fun run() {
                        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385336).isSupported) {
                            return
                        }
                        titleView?.setTitleMaxWidth(previewRootView!!.width - ViewUtils.dp2px(98))
                        // Re-submits the dependency's current user after layout, so whatever the
                        // dependency does in setUser runs once the title width is known.
                        getViewDependency()?.let { dependency -> dependency.setUser(dependency.getUser()) }

                    }

                })
            }
        }
    }
}
