/*
 * On the ReusedHost's ON_DESTROY event, unregisters the host from the store under every
 * TextProvider-derived interface declared along its class chain, then clears it as a lifecycle
 * owner in the binder. Other events are ignored.
 */
package com.ss.android.lark.assem.arch.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.assem.arch.core.AssemStore
import com.ss.android.lark.assem.arch.core.ObservableBinder
import com.ss.android.lark.assem.arch.reused.ReusedHost
import kotlin.jvm.internal.Ref

/**
 * ReusedLifecycleObserver
 *
 * 内部监听 ReusedHost lifecycle
 * 当 owner 处于 onDestroyed，注销其实现的服务接口，并解绑该 owner
 */
internal class ReusedLifecycleObserver(
        private val storeRef: Ref.ObjectRef<AssemStore>,
        private val reusedHost: ReusedHost,
        private val binder: ObservableBinder
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // The store is read from the shared Ref when the event fires, so the unregistering
                // uses the store held at that moment.
                val storeService = storeRef.element
                // The host must implement TextProvider here and LifecycleOwner when the binder is
                // cleared. Each cast throws otherwise.
                val provider = reusedHost as TextProvider
                var clzTemp: Class<*>? = provider.javaClass
                // The walk runs for every host class below Object, including classes that only
                // inherit their interfaces from a superclass.
                clzTemp?.takeIf {
                    it != Any::class.java
                }?.also {
                    while (clzTemp != null && clzTemp != Any::class.java) {
                        // Interfaces are taken per class rather than inherited. For example, a
                        // host class declaring Bar, whose superclass declares Foo, with both
                        // extending TextProvider, gets Bar unregistered first and then Foo.
                        clzTemp?.interfaces
                                ?.filter { interfaceClz ->
                                    TextProvider::class.java.isAssignableFrom(interfaceClz)
                                }
                                ?.forEach { interfaceClz ->
                                    storeService.unregisterService(
                                            interfaceClz as Class<out TextProvider>,
                                            provider
                                    )
                                }
                        clzTemp = clzTemp?.superclass
                    }
                }
                binder.clearAsLifecycleOwner(reusedHost as LifecycleOwner)
            }
            else -> {
            }
        }
    }
}
