/*
 * Builds and keeps the view side of one meeting page. Construction registers this page with the
 * meeting service and wires the notes listener. Nodes are switched on through updateNodeProperty,
 * which creates the matching presenter and view control once. Lookups try this page's registered
 * view controls first and then the meeting service's manager. View events and orientation changes
 * reach each registered control that is a content presenter or a meeting control. onPageExit
 * destroys those controls, the presenters and the module events, and detaches the page from the
 * service.
 */
package com.ss.android.vc.meeting.module

import android.view.ViewGroup
import com.ss.android.vc.framework.event.ModuleEvent
import com.ss.android.vc.framework.window.BaseMeetingControl
import com.ss.android.vc.meeting.module.bottombar.BottomBarControlImpl
import com.ss.android.vc.meeting.module.bottombar.BottomBarPanelView
import com.ss.android.vc.meeting.module.bottombar.BottomBarPresenter
import com.ss.android.vc.meeting.module.bottombar.MeetingBottomBarViewControl
import com.ss.android.vc.meeting.module.control.BaseContentPresenter
import com.ss.android.vc.meeting.module.control.MeetingRouter
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.notes.mvp.NotesControl
import com.ss.android.vc.meeting.module.notes.mvp.NotesPageListener
import com.ss.android.vc.meeting.module.puremode.PureModeContract
import com.ss.android.vc.meeting.module.puremode.PureModeControl
import com.ss.android.vc.meeting.module.puremode.PureModePresenter
import com.ss.android.vc.meeting.module.puremode.PureModeRouterImpl
import com.ss.android.vc.meeting.module.puremode.PureModeViewControl
import com.ss.android.vc.meeting.module.reaction.ReactionControl
import com.ss.android.vc.meeting.module.reaction.ReactionFloatLayoutController
import com.ss.android.vc.meeting.module.reaction.WebinarLiveReactionControl
import com.ss.android.vc.meeting.module.reaction.widget.ReactionListener
import com.ss.android.vc.meeting.module.reaction.widget.ReactionLongClickListener
import com.ss.android.vc.meeting.module.subtitle.realtime.control.RealtimeSubtitleControl
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleControl
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitlePresenter
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleViewControl
import com.ss.android.vc.mvpBase.MvpEvent
import com.ss.android.vc.mvpBase.MvpPresenter
import com.ss.android.vc.meeting.module.subtitle.SubtitleControl as SubtitleNode

/**
 * The root of a meeting page's view side: which view nodes and function nodes the page shows, the
 * view controls registered for them, the module events they share, and the events and orientation
 * changes passed down to them.
 */
class VcRootViewControl(
    val rootControl: VcRootControl,
    val rootView: ViewGroup,
    val meetingViewHost: MeetingViewHost,
    val meetingService: MeetingService,
    val type: Type
) {
    companion object {
        private const val TAG = "VcRootViewControl"
    }

    /** The kind of meeting page. */
    enum class Type {
        WEBINAR_LIVE
    }

    private val nodes = LinkedHashMap<Class<*>, Boolean>()
    private val functionNodes = LinkedHashMap<Class<*>, Boolean>()
    /**
     * Keyed by the node class that was passed in, not by the control's own class. Insertion order
     * sets the order of dispatch and destruction, and re-registering a key keeps its original
     * place.
     */
    private val viewControls = LinkedHashMap<Class<*>, Any>()
    /**
     * Holds one instance per event class for the life of the page; cleared on exit.
     */
    private val moduleEvents = HashMap<Class<*>, ModuleEvent<*>>()
    /**
     * Presenters built by createModule, kept so that onPageExit can destroy them.
     */
    private val presenters = ArrayList<MvpPresenter<*, *, *>>()

    init {
        // Makes this page reachable from the service until onPageExit passes null.
        meetingService.setRootViewControl(this)
        // The notes control tells this page what to show of the notes.
        val notes = rootControl.notesControl as NotesControl
        // Requires the root control's notes control to be a NotesControl, or the cast throws.
        notes.initControlListener(NotesPageListener(rootView, meetingViewHost, notes))
    }

    /** Marks a view node (a view control's contract) as shown on this page or not. */
    fun updateNodeProperty(clazz: Class<*>, enabled: Boolean) {
        nodes[clazz] = enabled
        // A module is built only on the first enable. Disabling only records false and leaves the
        // view control registered, and enabling again reuses it. For example, enable, disable and
        // enable again on PureModeContract builds one presenter.
        if (enabled && !viewControls.containsKey(clazz)) createModule(clazz)
    }

    /** Builds the feature module (presenter, view control, router) that a shown node names. */
    private fun createModule(clazz: Class<*>) {
        // A class not listed here is still recorded as a node but gets no module.
        when (clazz) {
            PureModeContract::class.java -> {
                val viewControl = PureModeViewControl(rootView, meetingViewHost)
                val presenter = PureModePresenter(
                    rootView, rootControl.pureModeControl as PureModeControl, viewControl,
                    PureModeRouterImpl(rootControl, this)
                )
                // The view control gets its presenter and is registered before the presenter's
                // create runs, so a lookup made during create already finds it.
                viewControl.setViewDependency(presenter)
                registerViewControl(clazz, viewControl)
                presenters.add(presenter)
                // The presenter's create runs before the view control's onPresenterCreate, so the
                // view control only ever sees a created presenter.
                presenter.triggerPresenterOncreate()
                viewControl.onPresenterCreate()
            }
            SubtitleNode::class.java -> {
                val control = rootControl.realtimeSubtitleControl as SubtitleControl
                val viewControl = SubtitleViewControl(rootView, meetingViewHost)
                val presenter = SubtitlePresenter(rootView, control, viewControl, RealtimeSubtitleControl(rootControl, this))
                viewControl.setViewDependency(presenter)
                registerViewControl(clazz, viewControl)
                presenters.add(presenter)
                presenter.triggerPresenterOncreate()
                viewControl.onPresenterCreate()
            }
            BottomBarPanelView::class.java -> {
                val viewControl = MeetingBottomBarViewControl(rootView, meetingViewHost)
                val presenter = BottomBarPresenter(
                    rootControl.bottomBarControl as BottomBarControlImpl, viewControl, MeetingRouter(rootControl, this)
                )
                viewControl.setViewDependency(presenter)
                registerViewControl(clazz, viewControl)
                presenters.add(presenter)
                presenter.triggerPresenterOncreate()
                viewControl.onPresenterCreate()
            }
            WebinarLiveReactionControl::class.java -> {
                val reactionControl = rootControl.reactionControl as ReactionControl
                // This branch makes no presenter, so nothing is added to presenters and exit only
                // destroys the controller if it is one of the two handled types.
                val controller = ReactionFloatLayoutController(
                    meetingService.getMeetingInfo(), meetingViewHost.activity, rootView, null,
                    object : ReactionListener {
                        override fun onReactionClick(reactionKey: String) {
                            // Each tap sends the reaction's key through the root control's
                            // reaction control.
                            reactionControl.sendReaction(reactionKey)
                        }
                    },
                    object : ReactionLongClickListener {}
                )
                registerViewControl(clazz, controller)
            }
        }
    }

    /** Marks a function node (a control with no view) as active on this page or not. */
    fun addFunctionNode(clazz: Class<*>, enabled: Boolean) {
        functionNodes[clazz] = enabled
    }

    /**
     * True if either map holds true for the class. A class never set, or set false in both maps,
     * reads as disabled.
     */
    fun isNodeEnabled(clazz: Class<*>): Boolean = nodes[clazz] == true || functionNodes[clazz] == true

    fun registerViewControl(clazz: Class<*>, viewControl: Any) {
        viewControls[clazz] = viewControl
    }

    fun unregisterViewControl(clazz: Class<*>) {
        viewControls.remove(clazz)
    }

    fun <T> getControl(clazz: Class<T>): T? = findControl(clazz, false)

    fun <T> getControl(clazz: Class<T>, create: Boolean): T? = findControl(clazz, create)

    /** The view control registered for the type, or one registered under a type that is one. */
    @Suppress("UNCHECKED_CAST")
    fun <T> findControl(clazz: Class<T>, create: Boolean): T? {
        // Tries the exact key first, then the first registered control, in registration order,
        // that is an instance of the type, and then the service's view control manager. A manager
        // result of another type yields null through the safe cast.
        viewControls[clazz]?.let { return it as T }
        viewControls.values.firstOrNull { clazz.isInstance(it) }?.let { return it as T }
        return meetingService.getViewControlManager().get(clazz) as? T
    }

    fun <T> getViewControl(clazz: Class<T>): T? = findControl(clazz, false)

    /** The page's one instance of a module event, made on first request. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getModuleEvent(moduleEventClass: Class<out ModuleEvent<T>>): ModuleEvent<T> =
        synchronized(moduleEvents) {
            // The event class needs an accessible no-argument constructor, or the reflective call
            // throws. Holding the map's lock means two threads asking at once get the same
            // instance.
            moduleEvents.getOrPut(moduleEventClass) { moduleEventClass.getDeclaredConstructor().newInstance() } as ModuleEvent<T>
        }

    /** Passes a view event down to every view control of the page. */
    fun dispatchEvent(event: MvpEvent) {
        // Iterates a copy, so a control that registers or unregisters controls while handling the
        // event does not break the loop; such changes apply from the next dispatch. Controls of
        // other types receive nothing.
        for (viewControl in viewControls.values.toList()) {
            when (viewControl) {
                is BaseContentPresenter<*> -> viewControl.onViewEvent(event)
                is BaseMeetingControl<*, *> -> viewControl.onViewEvent(event)
            }
        }
    }

    fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        // Follows the same copy-and-type rule as dispatchEvent.
        for (viewControl in viewControls.values.toList()) {
            when (viewControl) {
                is BaseContentPresenter<*> -> viewControl.onOrientation(isLandscape, isRotate)
                is BaseMeetingControl<*, *> -> viewControl.onOrientation(isLandscape, isRotate)
            }
        }
    }

    /** The page is left: its view controls are destroyed and forgotten. */
    fun onPageExit() {
        // Destroys over a copy, so a control that unregisters itself during onDestroy does not
        // break the loop.
        for (viewControl in viewControls.values.toList()) {
            when (viewControl) {
                is BaseContentPresenter<*> -> viewControl.onDestroy()
                is BaseMeetingControl<*, *> -> viewControl.onDestroy()
            }
        }
        // After clearing, a lookup finds nothing of this page and falls through to the service's
        // manager.
        viewControls.clear()
        // The page's presenters stop hearing their controls, which outlive the page.
        presenters.forEach { it.onDestroy() }
        presenters.clear()
        // A later getModuleEvent would build fresh instances.
        moduleEvents.clear()
        // Detaches last, after every control and presenter has been torn down.
        meetingService.setRootViewControl(null)
    }
}
