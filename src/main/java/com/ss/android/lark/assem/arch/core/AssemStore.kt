package com.ss.android.lark.assem.arch.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.assem.arch.reused.ReusedHost
import com.ss.android.lark.assem.arch.service.ActivityLifecycleObserver
import com.ss.android.lark.assem.arch.service.FragmentLifecycleObserver
import com.ss.android.lark.assem.arch.service.ReusedLifecycleObserver
import com.ss.android.lark.assem.arch.service.TextProvider
import kotlin.jvm.internal.Ref

/**
 * The services of a page, by their interface (and an id, for several of one kind). A provider
 * that is an activity, a fragment or a reused host has its services unregistered, and its
 * subscriptions cleared, when it is destroyed.
 */
class AssemStore {
    private val services = LinkedHashMap<Pair<Class<*>, String?>, TextProvider>()
    private val binder = ObservableBinder(this)
    private val selfRef = Ref.ObjectRef<AssemStore>().also { it.element = this }
    private val watched = HashSet<Any>()

    fun binder(): ObservableBinder = binder

    fun <T : TextProvider> registerService(clazz: Class<T>, service: T, id: String? = null) {
        synchronized(services) {
            services[clazz to id] = service
        }
        if (watched.add(service)) {
            when (service) {
                is FragmentActivity -> service.lifecycle.addObserver(ActivityLifecycleObserver(service, selfRef, binder))
                is Fragment -> service.lifecycle.addObserver(FragmentLifecycleObserver(selfRef, service, binder))
                is ReusedHost -> (service as LifecycleOwner).lifecycle.addObserver(ReusedLifecycleObserver(selfRef, service, binder))
            }
        }
    }

    fun unregisterService(clazz: Class<out TextProvider>, service: TextProvider) {
        synchronized(services) {
            services.entries.removeAll { it.key.first == clazz && it.value === service }
        }
        watched.remove(service)
    }

    fun <T : TextProvider> getService(clazz: Class<T>, id: String? = null): T? = synchronized(services) {
        clazz.cast(services[clazz to id])
    }
}
