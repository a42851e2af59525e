/*
 * Hosts the chat window's banner area and forwards all banner operations to a BannerManager built
 * over the banner root view. On creation it binds the views, creates the manager and subscribes to
 * chat data, so that every registered ChatWindowCallback gets onReady. The manager is null before
 * onCreate and after onDestroy, so the add, remove, bind and show methods do nothing then. When
 * the manager reports a layout change, a LayoutRunnable is posted to report the banner height.
 * When it reports a banner change, the message list component and the visibility listeners are
 * told.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.banner

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.ButterKnife
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowCallbacks.ChatWindowCallback
import com.ss.android.lark.biz.im.extension.chat_window.banner.BannerItem
import com.ss.android.lark.biz.im.extension.chat_window.banner.BannerVisibilityCallback
import com.ss.android.lark.chat.chatwindow.biz.component.ChatBaseComponent
import com.ss.android.lark.chat.chatwindow.chat.v2.livedata.ChatLiveDataBinder
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.IMessageListComponent
import com.ss.android.lark.chatwindow.data.model.ChatWindowData
import com.ss.android.lark.framework.larkwidget.WidgetComponent
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.jxlh.R2
import com.ss.android.lark.utils.statistics.PerfLog

open class BaseBannerComponent : ChatBaseComponent(), BannerComponent {

    /**
     * ButterKnife binds this field in onCreate, so reading it before then throws because it is
     * lateinit.
     */
    @BindView(R2.id.banner_root) lateinit var mBannerRoot: FrameLayout
    var bannerManager: BannerManager? = null
    private val callbacks by lazy {
        arrayListOf<ChatWindowCallback>()
    }

    private val bannerVisibilityListeners: ArrayList<BannerComponent.VisibilityListener> by lazy {
        arrayListOf<BannerComponent.VisibilityListener>()
    }

    private fun setupBanner() {
        // Posting runs LayoutRunnable later on the UI thread instead of inside the manager's
        // callback, so the height it reads comes after the current layout work.
        bannerManager = BannerManager(getBannerRoot() as ViewGroup, object : BannerManager.BannerListener {
            override fun onLayoutChanged() {
                getBannerRoot().post(LayoutRunnable(this@BaseBannerComponent))
            }

            // The message list is notified before the registered visibility listeners.
            override fun onBannerChanged() {
                getComponent(IMessageListComponent::class.java)?.apply {
                    this.onBannerVisibilityChanged()
                }
                getVisibilityListeners().forEach {
                    it.onVisibilityChanged()
                }
            }
        })
    }

    fun getBannerRoot(): FrameLayout = mBannerRoot

    override fun getLayoutId() = R.layout.chat_window_component_banner

    override fun getCallbacks(): MutableList<ChatWindowCallback> = callbacks

    override fun addCallback(callback: ChatWindowCallback) = this.registerCallback(callback)

    override fun isPersistent() = true

    /**
     * Exposes this instance under the BannerComponent class key only.
     */
    override fun getComponentMap(): Map<Class<out WidgetComponent>, WidgetComponent> = mapOf(BannerComponent::class.java to this as BannerComponent)

    fun getVisibilityListeners(): MutableList<BannerComponent.VisibilityListener> = this.bannerVisibilityListeners

    override fun getBannerView(): View = this.getBannerRoot()

    override fun removeBanner(id: Int) {
        bannerManager?.removeBanner(id)
    }

    override fun bindBannerView(id: Int, view: View) {
        // Returns early, with no binding and no show, while the manager is absent.
        val banner = bannerManager?:return
        banner.getBanner(id)?.bind(view, null)
        showBannerWhenReady(id, null)
    }

    override fun addBanner(id: Int, banner: BannerItem<*>) {
        bannerManager?.addBanner(banner)
    }

    override fun showBannerWhenReady(id: Int, callback: BannerVisibilityCallback?) {
        // isShown is false when this view or any ancestor is not visible, or when the view is not
        // attached to a window.
        if (getBannerRoot().isShown()) {
            bannerManager?.showWhenReady(id, callback)
        } else {
            // Defer until the banner root has been laid out.
            getBannerRoot().getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so the banner is requested
                    // once and not on every later layout.
                    getBannerRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    bannerManager?.showWhenReady(id, callback)
                }
            })

        }
    }

    override fun setBannerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden root takes no layout space.
        getBannerRoot().visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showBanner(id: Int) {
        bannerManager?.showBanner(id)
    }

    override fun onCreate() {
        super.onCreate()
        PerfLog.start("banner_init", "");
        // Binding must come before setupBanner, because setupBanner reads the lateinit banner
        // root.
        ButterKnife.bind(this, getView() ?:
                                throw IllegalArgumentException("Required value was null.".toString()))
        this.setupBanner()
        // This runs on every chat data emission, so callbacks can receive onReady more than once.
        ChatLiveDataBinder.bind(getViewModel(), this, Observer<ChatWindowData> { data ->
            PerfLog.start("titlebar_init_with_data", "");
            this.getCallbacks().forEach() {
                it.onReady()
            }
            PerfLog.end("titlebar_init_with_data", "");
        })
        PerfLog.end("banner_init", "");
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the manager after destroying it makes later banner calls no-ops; the callback
        // list is left as is.
        bannerManager?.destroy()
        bannerManager = null
        getVisibilityListeners().clear()
    }
}
