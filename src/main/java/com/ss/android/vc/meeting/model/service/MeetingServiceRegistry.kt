/*
 * Maps each meeting service to one Entry that holds a weak reference to the activity showing it.
 * get creates the entry on the first request and returns that same entry afterwards.
 */
package com.ss.android.vc.meeting.model.service

import android.app.Activity
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Per-meeting page bindings: which activity currently shows each meeting. */
object MeetingServiceRegistry {
    /**
     * Weak keys let an entry go once its service is no longer otherwise reachable. All access goes
     * through the synchronized get.
     */
    private val entries = WeakHashMap<MeetingService, Entry>()

    @JvmStatic
    @Synchronized
    fun get(service: MeetingService?): Entry? = service?.let { entries.getOrPut(it) { Entry() } }

    class Entry {
        private var activity: WeakReference<Activity>? = null

        fun bindLifecycle(activity: Activity?) {
            // Passing null clears the binding. getActivity then returns null, as it also does once
            // the activity has been collected.
            this.activity = activity?.let { WeakReference(it) }
        }

        fun getActivity(): Activity? = activity?.get()
    }
}
