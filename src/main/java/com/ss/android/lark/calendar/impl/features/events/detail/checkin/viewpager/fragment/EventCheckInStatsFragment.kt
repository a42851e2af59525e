/*
 * Shows check-in statistics for a calendar event: a checked-in count next to a total, plus a
 * details button that opens a URL in the browser. The fragment inflates
 * CalendarEventCheckInStatsBinding and gives its base class a CheckInStatsViewModel, a loading
 * view and a StateFlow of AsyncResult states. showState then fills in the numbers from a
 * CheckInStatsState. Resume and pause are passed on to the view model, and onViewCreated sets up
 * the details button after the base setup. Every method and callback first calls PatchProxy.proxy
 * with its own id; when the result reports isSupported, that result is returned in place of the
 * method's own body.
 */
package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.AsyncResult
import com.norriren.component.universe_design.button.showDrawable
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.component.universe_design.util.UDDimenUtils
import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.calendar.impl.databinding.CalendarEventCheckInStatsBinding
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInStatsState
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel.CheckInBaseViewModel
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel.CheckInStatsViewModel
import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.CalendarEventHitPoint
import com.ss.android.lark.calendar.impl.framework.widget.CalendarLoadingView
import com.ss.android.lark.calendar.impl.utils.DeviceUtils
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.calendar.impl.utils.setClickListener
import com.ss.android.lark.jxlh.R
import kotlinx.coroutines.flow.StateFlow

class EventCheckInStatsFragment : CheckInBaseFragment<CalendarEventCheckInStatsBinding, CheckInStatsState>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(69113)
        }
    }

    /**
     * The viewModels delegate creates the CheckInStatsViewModel lazily and scopes it to this
     * fragment, so the same instance outlives view recreation and configuration changes.
     */
    private val viewModelDelegate by viewModels<CheckInStatsViewModel>()


    /**
     * Maps layout ids to views already found under the current root view. It must be emptied when
     * the view is destroyed; otherwise lookups would return views from the old hierarchy.
     */
    private var viewCache:MutableMap<Int,View> = mutableMapOf<Int,View>()

    override fun clearViewCache() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                131204
            ).isSupported
        ) return
        viewCache.clear()
    }

    /**
     * Returns a cached view when one exists; otherwise it searches the current root and stores
     * only non-null hits. An unknown id, or a null root before onCreateView or after
     * onDestroyView, yields null and is searched again on the next call.
     */
    override fun findCachedView(resId: Int): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(resId),
            this,
            changeQuickRedirect,
            false,
            131214
        )
        if (result.isSupported) return result.result as View?
        val cachedView = viewCache[resId] ?: view?.findViewById<View>(resId)?.also {
            viewCache[resId] = it
        }
        return cachedView
    }
    /**
     * Gives the base class the same fragment-scoped view model, typed as its base type.
     */
    override fun getStatsViewModel(): CheckInBaseViewModel {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            131205
        )
        if (result.isSupported) return result.result as CheckInBaseViewModel
        return getViewModel()
    }

    /**
     * Starts a stats load through the view model; the outcome is published through statsViewState.
     */
    override fun fetchStats() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                131206
            ).isSupported
        ) return
        getViewModel().fetchStatsData()
    }

    override fun getStatsViewState(): StateFlow<AsyncResult<CheckInStatsState>> {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            131217
        )
        if (result.isSupported) return result.result as StateFlow<AsyncResult<CheckInStatsState>>
        return getViewModel().statsViewState
    }
    /**
     * All other members reach the view model through this accessor. The first read of
     * viewModelDelegate creates the instance, which needs the fragment to be attached.
     */
    fun getViewModel(): CheckInStatsViewModel {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            131207
        )
        if (result.isSupported) return result.result as CheckInStatsViewModel
        return viewModelDelegate
    }

    /**
     * Button setup runs after super and after onCreateView has assigned binding; with a null
     * binding, both calls would silently do nothing through their safe calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                false,
                131209
            ).isSupported
        ) return
        super.onViewCreated(view, savedInstanceState)
        initBitableButton()
        setBitableClickListener()
    }

    // =============================================================================================
    // 显示
    // -- onCreateView
    // =============================================================================================
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                inflater,
                container,
                savedInstanceState
            ),
            this,
            changeQuickRedirect,
            false,
            131210
        )
        if (result.isSupported) return result.result as View?
        return CalendarEventCheckInStatsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }
    override fun getLoadingView(): CalendarLoadingView? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            131211
        )
        // Returns null once binding is null, so callers must tolerate a missing loading view.
        if (result.isSupported) return result.result as CalendarLoadingView?
        return binding?.loadingView
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                131213
            ).isSupported
        ) return
        super.onResume()
        // Tells the view model that the stats page is visible again; onPause sends the matching
        // signal.
        getViewModel().onStatsFragmentResume()
    }

    override fun onPause() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                131216
            ).isSupported
        ) return
        super.onPause()
        getViewModel().onStatsFragmentPause()
    }

    /**
     * 根据状态更新UI展示
     */
    override fun showState(state: CheckInStatsState) {
        if (PatchProxy.proxy(
                arrayOf<Any>(state),
                this,
                changeQuickRedirect,
                false,
                131202
            ).isSupported
        ) return
        // Hides the loading view before writing the numbers. For example, eventCheckInNum 12 and
        // eventCheckInTotal 30 show "12" and "30" in the two text views.
        binding?.loadingView?.visibility = View.GONE
        setStatsText(state.eventCheckInNum.toString(), state.eventCheckInTotal.toString())
    }

    /**
     * The second argument fills checkInTotalText; both writes are skipped when binding is null.
     */
    private fun setStatsText(statsNumber: String, statsDescription: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    statsNumber,
                    statsDescription
                ),
                this,
                changeQuickRedirect,
                false,
                131208
            ).isSupported
        ) return
        binding?.apply {
            checkInNumText.text = statsNumber
            checkInTotalText.text = statsDescription
        }
    }

    // 打开签到明细
    private fun initBitableButton() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                131203
            ).isSupported
        ) return
        // The local copy reads context once so it can be smart-cast. Without a context the icon
        // setup is skipped, but the margin adjustment below still runs.
        val context = context
        if (context != null) {
            val drawable = UDIconUtils.getIconDrawable(
                    context,
                    R.drawable.ud_icon_file_link_bitable_outlined,
                    UDColorUtils.getColor(context, R.color.primary_fill_default)
            )
            // Converts 16 dp to pixels, for example 48 px at density 3.0. The bounds must be set
            // before the drawable is shown, or it would have no size.
            val iconSize = UDDimenUtils.dp2px(context, 16).toInt()
            drawable.bounds = Rect(0, 0, iconSize, iconSize)
            // Inside this block, this is the receiver that showDrawable supplies, so the fragment
            // is named explicitly, both for PatchProxy and for reading context.
            binding?.bitableBtn?.showDrawable(drawable) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(this),
                        this@EventCheckInStatsFragment,
                        changeQuickRedirect,
                        false,
                        131199
                    ).isSupported
                ) return@showDrawable
                drawablePosition = 0
                // If the fragment has no context when the block runs, the label text is left
                // unset.
                this@EventCheckInStatsFragment.context?.let {
                    text = ResourceUtils.getString(it, R.string.Calendar_Event_CheckInStatsDetails)
                }
            }
        }
        adjustLoadingTopMargin()
    }

    private fun setBitableClickListener() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                131212
            ).isSupported
        ) return
        binding?.bitableBtn?.setClickListener {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    131198
                ).isSupported
            ) return@setClickListener
            // The click is tracked before any checks, so it is recorded even when nothing opens.
            CalendarEventHitPoint.trackCheckInClick("stat_info")
            // The URL is taken from the state obtained through statsViewState. If there is no
            // state, the URL is null or blank, or the fragment has no context, the click ends
            // after tracking.
            val state = getViewModel().statsViewState.a().invoke()
            val bitableUrl = state?.url
            if (context == null || bitableUrl.isNullOrBlank()) {
                return@setClickListener
            }
            CalendarDependencies.browserModuleDependency().openUrl(context, bitableUrl)
        }
    }

    private fun adjustLoadingTopMargin() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                131215
            ).isSupported
        ) return
        binding?.run {
            // Posting defers the margin change until the layout has been attached and measured, so
            // its layoutParams are in place when the runnable runs.
            statsContentLayout.post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            131201
                        ).isSupported
                    ) return
                    // The view may be destroyed before the posted runnable runs, so binding is
                    // checked again here.
                    if (this@EventCheckInStatsFragment.binding == null) return
                    // Reassigning layoutParams makes the new margin take effect. topMargin is 24
                    // dp on tablets and 80 dp otherwise, that is 72 or 240 px at density 3.0. The
                    // cast throws if the parent does not supply MarginLayoutParams.
                    statsContentLayout.layoutParams = statsContentLayout.layoutParams.apply {
                        this as ViewGroup.MarginLayoutParams
                        topMargin = if (DeviceUtils.isPad()) DimenUtils.dpToPx(24).toInt() else DimenUtils.dpToPx(80).toInt()
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                131218
            ).isSupported
        ) return
        super.onDestroyView()
        // The cache is cleared after super, so a later view recreation never receives views from
        // the destroyed hierarchy.
        clearViewCache()
    }
}
