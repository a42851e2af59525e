/*
 * Hosts a set of widgets inside a viewless Fragment that is added to the host activity's or
 * fragment's FragmentManager. Each widget is handed a WidgetHost, registered as an observer of the
 * host Lifecycle and, if it has a view, given a container under rootView, with its content view
 * inflated synchronously or asynchronously. Components that widgets export, and services
 * registered by hand, are kept here so that widgets can look each other up through the host.
 * Unloading reverses these steps, and most load and unload entry points throw unless called on the
 * main thread.
 */
package com.ss.android.lark.framework.larkwidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ss.android.lark.integrator.lancet.InflateTracer

/**
 * Added to the host FragmentManager without a container id, so it only receives fragment
 * callbacks, which it forwards to its widgets or uses to tear them down.
 */
class WidgetManager : Fragment() {
    /**
     * The lateinit fields are set only by the factory methods in the companion object, so a
     * manager built with the bare constructor throws UninitializedPropertyAccessException on first
     * use.
     */
    lateinit var hostContext: Context
    lateinit var hostLifecycle: Lifecycle
    lateinit var hostFragmentManager: FragmentManager
    /**
     * The activity when created from an activity, the fragment when created from a fragment, and
     * the parent's owner for nested managers.
     */
    lateinit var viewModelStoreOwner: ViewModelStoreOwner
    lateinit var activityViewModelStoreOwner: ViewModelStoreOwner
    var hostFragment: Fragment? = null
    var rootView: View? = null
    lateinit var asyncLayoutInflater: AsyncLayoutInflater
    lateinit var syncLayoutInflater: LayoutInflater
    private var sharedData: SharedData? = null
    /**
     * Created lazily by ensureExportManager unless one is injected first through setExportManager.
     */
    private lateinit var exportManager: ComponentRegistry
    val viewMap = mutableMapOf<Int, View>()
    /**
     * The loaded widgets in load order; the forwarding callbacks iterate this list.
     */
    private val widgets = mutableListOf<Widget>()

    /**
     * The single handle every loaded widget receives as its host; removeWidget sets the widget's
     * host back to null.
     */
    private val widgetHost = object : WidgetHost {
        override fun getContext(): Context? {
            // Falls back from this fragment's context to the host fragment's context, then to the
            // context captured at creation, so a widget can still get one before this fragment is
            // attached.
            return this@WidgetManager.context ?: hostFragment?.context ?: hostContext
        }

        // ViewModels are scoped to viewModelStoreOwner, so two widgets asking with the same key
        // and class get the same instance.
        override fun <T : ViewModel> getViewModel(key: String, clazz: Class<T>): T {
            return ViewModelProvider(viewModelStoreOwner).get(key, clazz)
        }

        override fun <T : ViewModel> getViewModel(key: String, clazz: Class<T>, factory: ViewModelProvider.Factory): T {
            return ViewModelProvider(viewModelStoreOwner, factory).get(key, clazz)
        }

        override fun <T : WidgetComponent> getComponent(clazz: Class<out WidgetComponent>): T? {
            return getExport(clazz)
        }

        override fun getActivity(): Activity? {
            return this@WidgetManager.activity
        }

        override fun getRegistry(): WidgetManager {
            return this@WidgetManager
        }
    }

    /**
     * Load, unload and forwarding paths call this first because the widget list and the Lifecycle
     * observers are not synchronized.
     */
    private fun checkMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw IllegalStateException("Can't operate widget on non-main thread")
        }
    }

    private fun ensureExportManager() {
        if (!::exportManager.isInitialized) {
            exportManager = ComponentRegistry()
        }
    }

    /**
     * A key already held by an earlier widget or by registerExport makes this throw, and keys
     * earlier in the same map stay registered.
     */
    private fun registerExports(widget: Widget) {
        widget.getComponents()?.apply {
            for (entry in entries) {
                // Inside the loop, so a widget without components never causes the registry to be
                // created.
                ensureExportManager()
                val key = entry.key
                if (exportManager.hasComponent(key)) {
                    throw RuntimeException("Duplicated widget export key: $key")
                }
                exportManager.registerComponent(key, entry.value)
            }
        }
    }

    /**
     * Because of erasure the cast to T is unchecked, so a type mismatch only shows up where the
     * caller uses the result.
     */
    fun <T : WidgetComponent> getExport(clazz: Class<out WidgetComponent>): T? {
        ensureExportManager()
        return exportManager.getComponent(clazz) as? T
    }

    /**
     * Registers a component by hand under the same uniqueness rule as widget exports.
     */
    fun registerExport(clazz: Class<out WidgetComponent>, instance: WidgetComponent) {
        ensureExportManager()
        if (exportManager.hasComponent(clazz)) {
            throw RuntimeException("Duplicated widget export key: $clazz")
        }
        exportManager.registerComponent(clazz, instance)
    }

    /**
     * Once set, ensureExportManager keeps this registry instead of creating its own.
     */
    internal fun setExportManager(exportManager: ComponentRegistry) {
        this.exportManager = exportManager
    }

    fun setSharedData(sharedData: SharedData) {
        this.sharedData = sharedData
    }

    /**
     * Keyed by the exact Class, so a second registration under the same class replaces the first.
     */
    private val services = mutableMapOf<Class<*>, Any>()

    /** Lets the widgets find [service] by [clazz]. */
    fun <T : Any> registerService(clazz: Class<T>, service: T) {
        services[clazz] = service
    }

    /** The service registered under [clazz], else the widgets' export of that type; null for none. */
    fun <T> findService(clazz: Class<T>): T? {
        services[clazz]?.let { return clazz.cast(it) }
        // Only WidgetComponent subtypes fall through to the export registry; any other unmatched
        // class yields null.
        if (!WidgetComponent::class.java.isAssignableFrom(clazz)) return null
        ensureExportManager()
        @Suppress("UNCHECKED_CAST")
        return clazz.cast(exportManager.getComponent(clazz as Class<out WidgetComponent>))
    }

    fun addWidget(widget: Widget): WidgetManager = loadWidget(widget)

    fun addWidgetToContainer(containerId: Int, widget: Widget, asyncInflate: Boolean): WidgetManager = load(containerId, widget, asyncInflate)

    /**
     * The observer is removed first so that host events cannot reach the widget while it is
     * stepped down. From RESUMED it gets onPause, onStop and onDestroy; from CREATED only
     * onDestroy; INITIALIZED and DESTROYED get nothing.
     */
    private fun removeWidget(widget: Widget, removeView: Boolean): WidgetManager {
        hostLifecycle.removeObserver(widget)
        when (widget.lifecycle.currentState) {
            Lifecycle.State.RESUMED -> {
                widget.onPause()
                widget.onStop()
                widget.onDestroy()
            }
            Lifecycle.State.STARTED -> {
                widget.onStop()
                widget.onDestroy()
            }
            Lifecycle.State.CREATED -> {
                widget.onDestroy()
            }
            Lifecycle.State.DESTROYED -> { //do nothing
            }
            Lifecycle.State.INITIALIZED -> {
            }
        }
        widget.host = null
        if (removeView) {
            // removeAllViews clears every child of the container, not only the widget's content
            // view.
            widget.container?.removeAllViews()
        }
        widget.container = null
        widgets.remove(widget)
        // Exports are removed by the same keys that registerExports added.
        widget.getComponents()?.apply {
            for (entry in entries) {
                ensureExportManager()
                exportManager.removeComponent(entry.key)
            }
        }
        return this
    }

    companion object {
        /**
         * Inflates through the given inflater and reports the start time, layout id, view and
         * inflater to InflateTracer.
         */
        fun inflateTimed(inflater: LayoutInflater, id: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
            val startMs = System.currentTimeMillis()
            val view = inflater.inflate(id, parent, attachToRoot)
            InflateTracer.trace(startMs, id, view, inflater)
            return view
        }

        /**
         * Callers pass exactly one of activity or fragment. The activity's lifecycle is used when
         * present, otherwise the fragment's own lifecycle, not its view lifecycle.
         */
        private fun createFromActivity(activity: FragmentActivity?, fragment: Fragment?, rootView: View?): WidgetManager {
            val manager = WidgetManager()
            val hostLifecycle = activity as? ComponentActivity
            manager.hostLifecycle = hostLifecycle?.lifecycle
                ?: (fragment?.lifecycle ?: throw IllegalArgumentException("Can't find host Lifecycle"))
            manager.viewModelStoreOwner = activity ?: fragment
                    ?: throw IllegalArgumentException("Can't find ViewModelStoreOwner")
            manager.activityViewModelStoreOwner = activity ?: fragment?.activity
                    ?: throw IllegalArgumentException("Can't find ActivityViewModelStoreOwner")
            manager.hostFragment = fragment
            manager.rootView = rootView
            val context = activity ?: fragment?.context
            ?: throw IllegalArgumentException("Can't find context")
            manager.hostContext = context
            manager.asyncLayoutInflater = AsyncLayoutInflater(context)
            manager.syncLayoutInflater = LayoutInflater.from(context)
            // For a fragment host the manager goes into the child FragmentManager, which onCreate
            // later relies on when it removes the manager.
            manager.hostFragmentManager = activity?.supportFragmentManager
                    ?: (fragment?.childFragmentManager
                            ?: throw IllegalArgumentException("Can't find FragmentManager"))
            // commitNow attaches the manager synchronously, so it is in place when create returns;
            // allowing state loss lets this run even after the host has saved its state.
            manager.hostFragmentManager.beginTransaction().add(manager, "WidgetManager").commitNowAllowingStateLoss()
            return manager
        }

        fun create(fragment: Fragment, rootView: View? = null): WidgetManager {
            return createFromActivity(null, fragment, rootView)
        }

        fun create(activity: FragmentActivity, rootView: View? = null): WidgetManager {
            return createFromActivity(activity, null, rootView)
        }

        // 嵌套WidgetManager，其ViewModelStoreOwner、ActivityViewModelStoreOwner等与父WidgetManager保持一致
        fun createFromWidget(widget: Widget, rootView: View?): WidgetManager {
            val manager = WidgetManager()
            manager.hostContext = widget.requireContext()
            manager.hostLifecycle = widget.lifecycle
            val parentRegistry = widget.host?.getRegistry()
                    ?: throw IllegalArgumentException("Required value was null.")
            manager.viewModelStoreOwner = parentRegistry.viewModelStoreOwner
            manager.activityViewModelStoreOwner = parentRegistry.activityViewModelStoreOwner
            manager.hostFragment = parentRegistry.hostFragment
            manager.rootView = rootView
            manager.asyncLayoutInflater = parentRegistry.asyncLayoutInflater
            manager.syncLayoutInflater = parentRegistry.syncLayoutInflater
            manager.hostFragmentManager = parentRegistry.hostFragmentManager
            manager.hostFragmentManager.beginTransaction().add(manager, null).commitNowAllowingStateLoss()
            return manager
        }
    }

    /**
     * Runs on the main thread once asynchronous inflation finishes, and drops the view if the
     * manager is being removed, is detached or is destroyed by then.
     */
    class InflateListener(private val manager: WidgetManager, private val widget: Widget, private val stubGroup: ViewGroup) : AsyncLayoutInflater.OnInflateFinishedListener {
        override fun onInflateFinished(view: View, resId: Int, parent: ViewGroup?) {
            if (manager.isRemoving || manager.isDetached || manager.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }
            manager.attachView(widget, stubGroup, view)
        }
    }

    /**
     * A widget unloaded while its inflation was pending has a null container, since removeWidget
     * clears it, and is silently skipped.
     */
    fun attachView(widget: Widget, stubGroup: ViewGroup, view: View) {
        widget.container ?: return
        widget.contentView = view
        val oldParent = view.parent as? ViewGroup
        // addView throws if the child already has a parent, so the view is detached from any other
        // parent first.
        if (oldParent != null && oldParent != stubGroup) {
            oldParent.removeView(view)
        }
        stubGroup.addView(view)
        widgets.add(widget)
        registerExports(widget)
        // The observer is added last; addObserver replays lifecycle events up to the host's
        // current state, so the widget's callbacks run after its exports can already be found.
        hostLifecycle.addObserver(widget)
    }

    /**
     * For widgets that need a view. findViewById with !! throws NullPointerException if the id is
     * missing under rootView.
     */
    fun load(viewStubId: Int, widget: Widget, asyncInflate: Boolean): WidgetManager {
        checkMainThread()
        if (!widget.isInitRequired()) {
            throw RuntimeException("Use loadWidget(widget) to load widget without a view")
        }
        val view = rootView
                ?: throw IllegalArgumentException("make sure this WidgetManager is created with rootView")
        val stubGroup = view.findViewById<ViewGroup>(viewStubId)!!
        widget.host = widgetHost
        widget.container = stubGroup

        // A view built by the widget takes precedence over its layout id.
        val contentView = widget.createContentView()
        if (contentView != null) {
            attachView(widget, stubGroup, contentView)
            return this
        }
        if (widget.getLayoutResId() == null) {
            throw RuntimeException("No view or layout id provided for widget: $widget")
        }
        //inflate widget view
        val layoutId = widget.getLayoutResId() ?: throw IllegalArgumentException("Required value was null.")
        if (asyncInflate) {
            // The view is attached later through InflateListener, so this call returns before the
            // widget is loaded.
            asyncLayoutInflater.inflate(layoutId, stubGroup, InflateListener(this@WidgetManager, widget, stubGroup))
        } else {
            // The stub is passed as parent only to get layout params; attachView does the actual
            // add.
            val view = inflateTimed(syncLayoutInflater, layoutId, stubGroup, false)
            attachView(widget, stubGroup, view)
        }
        return this
    }

    fun loadWidget2(widget: Widget): WidgetManager = loadWidget(widget)

    /**
     * For widgets without a view. Loading the same instance twice returns without re-registering
     * it.
     */
    fun loadWidget(widget: Widget): WidgetManager {
        checkMainThread()
        if (widget.isInitRequired()) {
            throw RuntimeException("Use load(viewStubId, widget, asyncInflate) to load widget with view")
        }
        if (widgets.contains(widget)) {
            return this
        }
        widget.host = widgetHost
        widgets.add(widget)
        registerExports(widget)
        hostLifecycle.addObserver(widget)
        return this
    }

    /**
     * True as soon as any loaded widget reports isOverlay; false when none do, including when the
     * list is empty.
     */
    fun hasPendingWork(): Boolean {
        checkMainThread()
        var pendingWork = false
        for (widget in widgets) {
            if (widget.isOverlay()) {
                pendingWork = true
                break
            }
        }
        return pendingWork
    }

    /**
     * Also removes the widget's views from its container.
     */
    fun unloadWidget(widget: Widget): WidgetManager {
        checkMainThread()
        removeWidget(widget, true)
        return this
    }

    fun clearViews() {
        viewMap.clear()
    }

    //-------------------WidgetManager接管所有对widget的生命周期回调-----------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        checkMainThread()
        for (widget in widgets) {
            widget.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        checkMainThread()
        for (widget in widgets) {
            widget.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a manager with a host fragment listens; the non-recursive flag limits callbacks to
        // direct children of the parent FragmentManager.
        hostFragment?.parentFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f === hostFragment) {
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    // A transaction on a destroyed FragmentManager throws, so removal is skipped
                    // once the child manager is already gone.
                    if (!f.childFragmentManager.isDestroyed) {
                        f.childFragmentManager.beginTransaction().remove(this@WidgetManager).commitNowAllowingStateLoss()
                    }
                }
            }
        }, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list is cleared without calling widget callbacks; the widgets' own lifecycle events
        // come through their host Lifecycle observers.
        widgets.clear()
        if (::exportManager.isInitialized) {
            exportManager.clearComponents()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onDetach() {
        super.onDetach()
        // unloadWidget removes from widgets, so iterate over a copy
        for (widget in widgets.toList()) {
            // Widgets that are not yet destroyed are stepped down, and their views and exports are
            // removed.
            if (widget.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                unloadWidget(widget)
            }
        }
        widgets.clear()
    }
}
