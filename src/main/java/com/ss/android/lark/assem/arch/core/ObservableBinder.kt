package com.ss.android.lark.assem.arch.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ss.android.lark.assem.arch.service.AssemState
import com.ss.android.lark.assem.arch.service.ObservableService
import com.ss.android.lark.log.Log
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Binds subscribers (mappers and observers as the JVM's function type, which the service
 * helpers implement) to the observable services of a store: while the owner lives, each data of
 * the service goes through the mapper to the observer, on the main thread.
 */
class ObservableBinder(private val store: AssemStore) {
    private val jobs = HashMap<LifecycleOwner, MutableList<Job>>()

    fun <DATA : AssemState, T> subscribeObservable(
        owner: LifecycleOwner,
        serviceClass: Class<out ObservableService<DATA>>,
        observedId: String?,
        mapper: Function1<DATA, T>,
        observer: Function1<T, Unit>
    ) {
        val service = store.getService(serviceClass, observedId)
        if (service == null) {
            Log.w("ObservableBinder", "no service $serviceClass with id $observedId")
            return
        }
        val job = owner.lifecycleScope.launch {
            service.stateFlow.collect { observer.invoke(mapper.invoke(it)) }
        }
        synchronized(jobs) {
            jobs.getOrPut(owner) { mutableListOf() }.add(job)
        }
    }

    fun clearAsLifecycleOwner(owner: LifecycleOwner) {
        val ownerJobs = synchronized(jobs) { jobs.remove(owner) }
        ownerJobs?.forEach { it.cancel() }
    }
}
