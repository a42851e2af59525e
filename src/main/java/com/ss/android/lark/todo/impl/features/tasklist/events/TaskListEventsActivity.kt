/*
 * Hosts the task list updates screen, which has a title bar, an events view bound to a view model,
 * and a fragment placed in a container. A model manager is built lazily from the intent. It gets a
 * callback that can ask the fragment to load its first page, or hide the container and remove the
 * fragment after 100 ms. The fragment's own load callback goes back to that manager. Views are
 * looked up once and cached by id. Configuration contexts are localized through the language
 * manager, and onStop calls super before forcing a pre-draw pass.
 */
package com.ss.android.lark.todo.impl.features.tasklist.events

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.o
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.ui.CommonTitleBar
import com.obralix.lark.component.logger.location.LogLocation

class TaskListEventsActivity : BaseFragmentActivity() {

    /**
     * Keyed by resource id; a lookup that finds nothing is not stored, so it is tried again on the
     * next call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Set to null once removed, so later calls through ?. do nothing. Its load callback asks the
     * manager for the first page (isFirstPage = true).
     */
    private var eventsFragment: TaskListEventsFragment? = TaskListEventsFragment(object : TaskListEventsFragment.LoadCallback {
        override fun loadFirstPage() {
            getEventModelManager().loadTaskListEvent(true)
        }
    })
    /**
     * Built on the first call to getEventModelManager, so the intent is read only then.
     */
    private val viewModelManagerLazy: Lazy<TaskListEventModelManager> = lazy {
        TaskListEventModelManager(intent, object : EventsFragmentCallback {

            override fun loadFirstPage() {
                // The manager may call back after the activity is gone, so the call is skipped
                // then.
                if (!isDestroyed) {
                    eventsFragment?.loadFirstPage()
                }
            }

            override fun removeFragmentDelayed() {
                // Removal is posted to the container with a 100 ms delay, so every condition is
                // checked again when it runs.
                findViewByIdCached<FrameLayout>(R.id.fragment_container).postDelayed({
                    if (isDestroyed) {
                        return@postDelayed
                    }
                    val fm = supportFragmentManager
                    if (fragmentAttached && !fm.isDestroyed) {
                        // Cleared before removing, so a second posted removal finds it false and
                        // does nothing.
                        fragmentAttached = false

                        findViewByIdCached<FrameLayout>(R.id.fragment_container).visibility = View.GONE
                        eventsFragment?.apply {
                            fm.beginTransaction()
                                .remove(this)
                                .commitAllowingStateLoss()
                            // Runs the removal now, before the reference is dropped.
                            fm.executePendingTransactions()
                            eventsFragment = null
                        }
                    }
                }, 100)
            }
        }).also {
            o.a(viewModelStore, TaskListEventModelManager::class.java.name, it)
        }
    }
    /**
     * Starts true because onCreate adds the fragment; only the delayed removal sets it false.
     */
    private var fragmentAttached = true
    /**
     * First used in bindEventsView. The manager is given this view model before initViewModel
     * runs.
     */
    private val viewModelLazy: Lazy<TaskListEventsViewModel> = lazy {
        TaskListEventsViewModel(getEventModelManager()).apply {
            getEventModelManager().setListEventsViewModel(this)
            o.a(viewModelStore, TaskListEventsViewModel::class.java.name, this)
            initViewModel()
        }
    }

    override fun createConfigurationContext(configuration: Configuration): Context {
        // Goes through the companion so the context is localized.
        return hookCreateConfigurationContext(this, configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.task_list_events_activity)
        findViewByIdCached<FrameLayout>(R.id.fragment_container).visibility = View.VISIBLE
        eventsFragment?.apply {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, this)
                .commitAllowingStateLoss()
        }
        // Runs the add at once, so the fragment is in place before the title bar and binder are
        // set up.
        supportFragmentManager.executePendingTransactions()
        initTitleBar()
        bindEventsView()
    }

    override fun onStop() {
        // The companion calls super.onStop itself.
        stopAndDispatchPreDraw(this)
    }

    private fun getTaskListEventsViewModel(): TaskListEventsViewModel = viewModelLazy.value

    private fun bindEventsView() {
        // Reading the view model here is what first creates it, and with it the manager.
        TaskListEventsBinder(
            findViewByIdCached(R.id.events_container),
            lifecycle,
            getTaskListEventsViewModel()
        ).bind()
    }

    private fun initTitleBar() {
        findViewByIdCached<CommonTitleBar>(R.id.title_bar).setTitle(R.string.Todo_Updates_Title)
        findViewByIdCached<CommonTitleBar>(R.id.title_bar).setLeftClickListener {
            finish()
        }
    }

    /**
     * The cast is unchecked, so T must match the view's real class or the caller gets a
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewByIdCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    fun getEventModelManager(): TaskListEventModelManager = viewModelManagerLazy.value

    /**
     * Lets the companion reach the superclass onStop, which it cannot call directly.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    fun createBaseConfigurationContext(configuration: Configuration): Context {
        return super.createConfigurationContext(configuration)
    }

    companion object {

        // Applies the app language to the configuration context.
        @JvmStatic
        fun hookCreateConfigurationContext(activity: TaskListEventsActivity, configuration: Configuration): Context {
            val context = activity.createBaseConfigurationContext(configuration)
            LanguageManager.getInstance().getHookListener().onHook("lancet_hook_create_configuration", context)
            LogLocation.record("modules/biz/todo/todo/", "TaskListEventsActivity", "67")
            Log.i("LanguageHooker", "hook createConfigurationContext")
            return LanguageManager.getInstance().getContextLocalizer().localize(context)
        }

        @JvmStatic
        fun stopAndDispatchPreDraw(activity: TaskListEventsActivity) {
            activity.callSuperOnStop()
            EnterTransitionCrashOptimizer.getContext() ?: return
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
            try {
                activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (t: Throwable) {
                // Best effort only; failures are ignored.
            }
        }
    }
}
