/*
 * Hosts a function keyboard panel in the chat window: a root container holding a menu container
 * for one content plugin view and a switcher container for one keyboard switcher view. A plugin or
 * switcher set before onCreate is stored and attached in initKeyboard; one set afterwards is
 * attached at once, as decided by the initialized flag. Visibility comes from shouldHideKeyboard,
 * which combines chat data from the chat window live data with ban reasons registered by key.
 * hideKeyboard and showKeyboard toggle the root between GONE and VISIBLE and tell control status
 * listeners, while a global layout listener reports root height changes to status listeners.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.ButterKnife

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.biz.im.api.OpenApp
import com.ss.android.lark.chat.chatwindow.biz.component.ChatBaseComponent
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.KeyboardStateChecker
import com.ss.android.lark.chat.chatwindow.biz.component.keyboardwrapper.BanReason
import com.ss.android.lark.chat.chatwindow.chat.v2.livedata.ChatLiveDataBinder
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.chatwindow.data.model.ChatWindowData
import com.ss.android.lark.keyboard.base.IKeyboardSwitcherPlugin
import com.ss.android.lark.newemoji.DisplayUtils
import com.ss.android.lark.utils.statistics.PerfLog
import com.ss.android.lark.jxlh.R

import kotlin.LazyThreadSafetyMode

/**
 * The constructor flag is only stored into enabled and reported through isEnabled; nothing else in
 * this class reads it.
 */
class FuncKeyboardComponent @JvmOverloads constructor(enableFuncKeyboard: Boolean = true) : ChatBaseComponent(), ViewTreeObserver.OnGlobalLayoutListener, FuncKeyboard {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(75243)
        }
    }

    /**
     * Ban reasons keyed by a caller-chosen string, so putting the same key again replaces the
     * earlier reason. The whole map goes to BanReason, both for the ban decision and for the
     * reason reported to control status listeners.
     */
    private val bannedReasons by lazy(LazyThreadSafetyMode.NONE) { hashMapOf<String, BanReason>() }

    /**
     * NONE mode builds the list without synchronization, so first access and later adds and
     * removes must not race across threads. Listeners are called in registration order, a listener
     * added twice is notified twice, and remove drops only one occurrence.
     */
    private val statusListeners by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<FuncKeyboard.StatusListener>() }
    private val controlStatusListeners by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<FuncKeyboard.ControlStatusListener>() }
    /**
     * Uses the default synchronized lazy, unlike its neighbours; this is the list getCallbacks
     * returns and the data observer notifies.
     */
    private val callbacks by lazy { arrayListOf<FuncKeyboard.Callback2>() }

    /**
     * Filled by ButterKnife.bind in onCreate and null until then, which is why the getters below
     * throw if called earlier.
     */
    @JvmField
    @BindView(R.id.mMenuContainer)
    var mMenuContainer: FrameLayout? = null
    @JvmField
    @BindView(R.id.mRootContainer)
    var mRootContainer: androidx.constraintlayout.widget.ConstraintLayout? = null
    @JvmField
    @BindView(R.id.mSwitcherContainer)
    var mSwitcherContainer: androidx.constraintlayout.widget.ConstraintLayout? = null

    /**
     * Only one content plugin and one switcher are held; setting another overwrites the field.
     */
    private var contentPlugin: ContentPlugin<*>? = null
    private var keyboardSwitcher:IKeyboardSwitcherPlugin? = null
    var chat: Chat? = null
    var chatChatter: ChatChatter? = null
    var openApp: OpenApp? = null
    /**
     * Last height sent to status listeners. It starts at 0, the same value a GONE root reports, so
     * nothing fires until the root lays out visible with a non-zero height.
     */
    private var lastKeyboardHeight: Int = 0
    /**
     * Set only at the end of initKeyboard; before that, addContentPlugin and setKeyboardSwitcher
     * just store their argument.
     */
    private var initialized: Boolean = false

    private val enabled:Boolean = enableFuncKeyboard
    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun getCallbacks(): List<FuncKeyboard.Callback2> {
        // When the proxy reports the call as supported, its result is returned in place of the
        // body; the methods below open with the same guard.
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148640)
        if (result.isSupported) {
            return result.result as List<FuncKeyboard.Callback2>
        }
        return callbacks
    }

    override fun addCallback(callback: FuncKeyboard.Callback2) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 148635).isSupported) {
            return
        }
        super.addCallback(callback)
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun addStatusListener(listener: FuncKeyboard.StatusListener) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 148649).isSupported) {
            return
        }
        statusListeners.add(listener)
    }

    override fun removeStatusListener(listener: FuncKeyboard.StatusListener) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 148653).isSupported) {
            return
        }
        statusListeners.remove(listener)
    }

    override fun addControlStatusListener(listener: FuncKeyboard.ControlStatusListener) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 148628).isSupported) {
            return
        }
        controlStatusListeners.add(listener)
    }

    override fun removeControlStatusListener(listener: FuncKeyboard.ControlStatusListener) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 148646).isSupported) {
            return
        }
        controlStatusListeners.remove(listener)
    }


    override fun addContentPlugin(contentPlugin: ContentPlugin<*>) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(contentPlugin), this, changeQuickRedirect, false, 148632).isSupported) {
            return
        }
        // The old plugin is kept so it can be torn down after the field already points at the new
        // one.
        val oldPlugin = this.contentPlugin
        this.contentPlugin = contentPlugin
        // Before initialization no view work happens here; initKeyboard later attaches whichever
        // plugin was set last.
        if (initialized) {
            // Old views are cleared and the old plugin destroyed before the new view is created,
            // so the menu container never holds two plugin views. Replacing A with B gives
            // A.onDestroy, B.createView, then B.onCreate.
            if (oldPlugin != null) {
                getMenuContainer().removeAllViews()
                oldPlugin.onDestroy()
            }
            attachContentPlugin(contentPlugin)
            this.contentPlugin?.onCreate()
        }
    }

    override fun removeCallback(callback: FuncKeyboard.Callback2) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 148636).isSupported) {
            return
        }
        super.removeCallback(callback)
    }

    override fun setKeyboardSwitcher(name: String, plugin:IKeyboardSwitcherPlugin) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(name, plugin), this, changeQuickRedirect, false, 148644).isSupported) {
            return
        }
        keyboardSwitcher = plugin
        // After initialization the switcher view is added at once; before it, initKeyboard adds
        // the last one stored.
        if (initialized) {
            addKeyboardSwitcher(plugin)
        }
    }


    /**
     * Observe Chat changes. Called if the chat has changed
     * @param chat new chat
     */
    fun onChatChanged(chat: Chat) {

    }

    override fun addBanReason(key: String, banReason: BanReason) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(key, banReason), this, changeQuickRedirect, false, 148648).isSupported) {
            return
        }
        // Re-evaluates visibility at once. Adding a banning reason while visible sets the root to
        // GONE and notifies listeners with the current reason.
        bannedReasons[key] = banReason
        if (shouldHideKeyboard()) {
            hideKeyboard()
        } else {
            // showKeyboard repeats the shouldHideKeyboard check itself, so this branch only shows
            // when nothing bans.
            showKeyboard()
        }
    }

    private fun attachContentPlugin(contentPlugin: ContentPlugin<*>) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(contentPlugin), this, changeQuickRedirect, false, 148626).isSupported) {
            return
        }
        // Views need a host activity; without one this throws, which inside initKeyboard also
        // stops initialized from being set.
        val root = getHostActivity() ?: throw IllegalArgumentException("Required value was null.")
        // The menu container is passed as the parent for creating the view, but the view is added
        // to it explicitly below.
        val child = contentPlugin.createView(root, getMenuContainer())
        // The plugin view fills the menu container.
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        getMenuContainer().addView(child, layoutParams)
    }

    private fun addKeyboardSwitcher(keyboardSwitcher: IKeyboardSwitcherPlugin) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(keyboardSwitcher), this, changeQuickRedirect, false, 148627).isSupported) {
            return
        }
        val root = getHostActivity() ?: throw IllegalArgumentException("Required value was null.")
        // Same pattern as attachContentPlugin: the view is created against the switcher container,
        // then added with constraint layout params.
        val child = keyboardSwitcher.createView(root, getSwitcherContainer())
        // The switcher is anchored to the parent's start, end and bottom.
        val layoutParms = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParms.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParms.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParms.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParms.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // Only visibility changes are acted on; open-state changes are ignored.
        keyboardSwitcher.setListener(object : IKeyboardSwitcherPlugin.KeyboardSwitcherListener {
            override fun onOpenStateChanged(isOpen: Boolean) {

            }

            override fun onSwitcherVisibilityChanged(switcherVisible: Boolean, height: Int) {
                if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(switcherVisible, height), this, changeQuickRedirect, false, 148617).isSupported) {
                    return
                }
                // A visible switcher gets an 8dp left padding, converted to pixels against the
                // activity; a hidden one resets all padding to zero.
                if (switcherVisible) {
                    getSwitcherContainer().setPadding(DisplayUtils.dpToPx(8f, root), 0, 0, 0)
                } else {
                    getSwitcherContainer().setPadding(0, 0, 0, 0)
                }
            }

        })
        getSwitcherContainer().addView(child, layoutParms)
    }


    /*---------------------- Impl ---------------------------------*/

    private fun initKeyboard() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148625).isSupported) {
            return
        }
        // The layout listener is registered here and removed in onDestroy, so both depend on the
        // bound root container.
        getRootContainer().viewTreeObserver.addOnGlobalLayoutListener(this)
        keyboardSwitcher?.let { addKeyboardSwitcher(it) }
        // The plugin view is added before onCreate, so the plugin's onCreate runs with its view
        // already in the menu container.
        contentPlugin?.let { attachContentPlugin(it) }
        contentPlugin?.onCreate()
        // The flag is set last, so an exception during attachment leaves it false and later add
        // calls keep only storing.
        initialized = true
    }

    /**
     * get Keyboard Height
     * 获取当前键盘高度
     * @return 0 if hide, else keyboard height
     */
    private fun getKeyboardHeight(): Int {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148655)
        if (result.isSupported) {
            return result.result as Int
        }
        // Only GONE yields 0; an INVISIBLE root still reports its height. A VISIBLE root 720 px
        // tall gives 720, and after hideKeyboard gives 0.
        return if (getRootContainer().visibility == View.GONE) {
            0
        } else {
            getRootContainer().height
        }
    }

    override fun getLayoutId(): Int? {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148657)
        if (result.isSupported) {
            return result.result as Int?
        }
        return R.layout.chat_window_component_func_keyboard
    }

    fun getMenuContainer(): FrameLayout {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148638)
        if (result.isSupported) {
            return result.result as FrameLayout
        }
        // Throws UninitializedPropertyAccessException until ButterKnife.bind in onCreate fills the
        // field.
        return mMenuContainer ?: throw UninitializedPropertyAccessException("mMenuContainer")
    }

    fun getSwitcherContainer(): androidx.constraintlayout.widget.ConstraintLayout {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148654)
        if (result.isSupported) {
            return result.result as androidx.constraintlayout.widget.ConstraintLayout
        }
        return mSwitcherContainer ?: throw UninitializedPropertyAccessException("mSwitcherContainer")
    }

    fun getRootContainer(): androidx.constraintlayout.widget.ConstraintLayout {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148639)
        if (result.isSupported) {
            return result.result as androidx.constraintlayout.widget.ConstraintLayout
        }
        return mRootContainer ?: throw UninitializedPropertyAccessException("mRootContainer")
    }

    override fun getRootView(): View? {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148629)
        if (result.isSupported) {
            return result.result as View?
        }
        // Unlike getRootContainer, this returns null instead of throwing before binding.
        return if (mRootContainer != null) {
            getRootContainer()
        } else {
            null
        }
    }

    /*---------------------- Impl lifeCycle---------------------------------*/

    override fun onCreate() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148630).isSupported) {
            return
        }
        // The component view must exist before binding, and binding must precede initKeyboard
        // because initKeyboard reads the containers.
        super.onCreate()
        // PerfLog start and end calls bracket the whole onCreate, and separately each data
        // emission.
        PerfLog.start("func_keyboard_init", "")
        val view = getComponentView() ?: throw  IllegalArgumentException("Required value was null.")
        ButterKnife.bind(this, view)
        initKeyboard()
        // Runs for every chat window data emission while this component's lifecycle allows.
        ChatLiveDataBinder.observe(getChatWindowLiveData(), this, Observer { data: ChatWindowData? ->
            PerfLog.start("func_keyboard_init_with_data", "")
            // A null emission ends this pass early and leaves the previous chat fields unchanged.
            data ?: return@Observer

            // All three fields are set before shouldHideKeyboard, which reads them.
            chat = data.chat
            chatChatter = data.chatChatter
            openApp = data.openApp

            // 判断是否应该隐藏键盘
            if (shouldHideKeyboard()) {
                hideKeyboard()
            } else {
                showKeyboard()
            }
            // Chat变化
            chat?.let { onChatChanged(it) }

            // Callbacks are told after visibility is settled, once per emission, so onDataLoaded
            // can fire more than once.
            getCallbacks().forEach {
                it.onDataLoaded()
            }

            PerfLog.end("func_keyboard_init_with_data", "")
        })

        // The keyboard state live data hands its value straight to onChatChanged; null values are
        // skipped.
        getKeyboardStateLiveData().observe(this, Observer { chat ->
            chat?.let { onChatChanged(it) }
        })
        PerfLog.end("func_keyboard_init", "")
    }

    override fun onDestroy() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148641).isSupported) {
            return
        }
        // Needs the bound root, else getRootContainer throws. The listener is removed before the
        // plugin is torn down, and both happen before the base teardown.
        getRootContainer().viewTreeObserver.removeOnGlobalLayoutListener(this)
        contentPlugin?.onDestroy()
        super.onDestroy()
    }

    override fun onGlobalLayout() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148651).isSupported) {
            return
        }
        // Runs on every layout pass but notifies only on change. From 0, a visible 600 px root
        // sends 600 and stores it; another pass at 600 sends nothing; hiding then sends 0.
        val tempHeight = getKeyboardHeight()
        if (tempHeight != lastKeyboardHeight) {
            statusListeners.forEach {
                it.onHeightChanged(tempHeight)
            }
            lastKeyboardHeight = tempHeight
        }
    }

    override fun onPause() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148656).isSupported) {
            return
        }
        // The plugin pauses before the base component does; onStop below follows the same order.
        contentPlugin?.onPause()
        super.onPause()
    }

    override fun onStop() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148624).isSupported) {
            return
        }
        contentPlugin?.onStop()
        super.onStop()
    }

    /*---------------------- KeyboardManager logic---------------------------------*/

    fun hasBanReasons(): Boolean {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148658)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return BanReason.isBanned(bannedReasons)
    }

    override fun isFuncKeyboardShown(): Boolean {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148634)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.isFuncKeyboardShown()
    }

    override fun shouldHideKeyboard(): Boolean {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148645)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Either source alone hides the keyboard. chat, chatChatter and openApp stay null until
        // the first non-null data emission.
        return KeyboardStateChecker.isKeyboardBanned(chat, chatChatter, openApp) || hasBanReasons()
    }


    override fun hideKeyboard() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148659).isSupported) {
            return
        }
        // Hides unconditionally without checking the current state, so repeated calls notify
        // listeners again each time.
        getRootContainer().visibility = View.GONE
        controlStatusListeners.forEach {
            it.onVisibilityChanged(false, BanReason.currentReason(bannedReasons))
        }
    }

    fun showKeyboard() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 148637).isSupported) {
            return
        }
        // Showing is refused while any hide condition holds, and then no listener is notified.
        if (shouldHideKeyboard()) {
            return
        }
        // Listeners receive true along with whatever reason BanReason derives from the current
        // map.
        getRootContainer().visibility = View.VISIBLE
        controlStatusListeners.forEach {
            it.onVisibilityChanged(true, BanReason.currentReason(bannedReasons))
        }
    }
}
