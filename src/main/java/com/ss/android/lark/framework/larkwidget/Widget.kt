/*
 * Base class for a UI piece that lives inside a WidgetHost. As a lifecycle observer it copies each
 * host lifecycle event into its own LifecycleRegistry, so it can serve as a LifecycleOwner for its
 * own observers. It also owns a coroutine scope on the main dispatcher and a main-thread Handler;
 * onDestroy cancels the scope and clears the Handler. Context, activity, view models and
 * components are fetched through host, and views are found in contentView. onCreate must run
 * before getLifecycle or any other lifecycle callback, because it creates the registry.
 */
package com.ss.android.lark.framework.larkwidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Widget 基类
 */
abstract class Widget : LifecycleObserver, LifecycleOwner, CoroutineScope {

    /**
     * Must be set before requireContext or getViewModel is called; while it is null, getComponent
     * returns null.
     */
    var host: WidgetHost? = null

    /**
     * Volatile because runIfCreated may read it from any thread; it is true from onCreate until
     * onDestroy.
     */
    @Volatile
    var created: Boolean = false
        private set

    /**
     * Created in onCreate, so calling getLifecycle or another lifecycle callback before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private val mainThreadHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * With SupervisorJob, one failing child coroutine does not cancel its siblings. Main.immediate
     * runs launched work at once when the caller is already on the main thread.
     */
    private val scopeContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    override val coroutineContext: CoroutineContext
        get() = scopeContext


    open fun isInitRequired(): Boolean = false

    open fun getComponents(): Map<Class<out WidgetComponent>, WidgetComponent>? = null

    open fun isOverlay(): Boolean = false

    open fun getLayoutResId(): Int? = null

    open fun createContentView(): View? = null

    var contentView: View? = null

    var container: ViewGroup? = null

    fun requireContext(): Context = requireNotNull(host?.getContext())

    fun getActivity(): Activity? = host?.getActivity()

    fun requireActivity(): Activity = requireNotNull(getActivity())

    fun <T : ViewModel> getViewModel(key: String, clazz: Class<T>): T =
        requireNotNull(host).getViewModel(key, clazz)

    fun <T : ViewModel> getViewModel(
        key: String,
        clazz: Class<T>,
        factory: ViewModelProvider.Factory
    ): T =
        requireNotNull(host).getViewModel(key, clazz, factory)

    fun <T : WidgetComponent> getComponent(clazz: Class<T>): T? {
        return host?.getComponent(clazz)
    }

    fun <T : View> findViewById(id: Int): T {
        // requireNotNull throws IllegalArgumentException when no content view has been set.
        return requireNotNull(contentView).findViewById<T>(id) as T
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onConfigurationChanged(newConfig: Configuration) {}

    /** True when the widget took the back press. */
    open fun onBackPressed(): Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        created = true
        // The registry starts in INITIALIZED, and this ON_CREATE event moves it to CREATED before
        // any start or resume event arrives.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Cleared first, so a block posted by runIfCreated that still gets to run sees false and
        // skips itself.
        created = false
        // Drops runnables posted through postToMainThread that have not run yet.
        mainThreadHandler.removeCallbacksAndMessages(null)
        // Cancels the SupervisorJob, and with it every coroutine launched in this scope.
        coroutineContext.cancel()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    fun isMainThread(thread: Thread): Boolean {
        return thread == Looper.getMainLooper().thread
    }

    fun postToMainThread(runnable: Runnable) {
        mainThreadHandler.post(runnable)
    }

    // Runs the block on the main thread, only while the widget is created
    fun runIfCreated(block: () -> Unit) {
        // Off the main thread, the block is posted and created is checked again when it runs,
        // since onDestroy may come between the post and the run.
        if (created) {
            if (isMainThread(Thread.currentThread())) {
                block()
            } else {
                postToMainThread(Runnable {
                    if (created) {
                        block()
                    }
                })
            }
        }
    }

}
