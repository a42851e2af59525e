/*
 * On the fragment's ON_DESTROY event, unregisters the fragment from the store under every
 * TextProvider-derived interface declared along its class chain, then clears it as a lifecycle
 * owner in the binder. Other events are ignored.
 */
package com.ss.android.lark.assem.arch.service

import androidx.fragment.app.Fragment
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.assem.arch.core.AssemStore
import com.ss.android.lark.assem.arch.core.ObservableBinder
import kotlin.jvm.internal.Ref

/**
 * 内部监听 fragment lifecycle
 *
 * 1. 当 owner 处于 onDestroyed，注销其实现的服务接口，并取消绑定该 Fragment
 */
internal class FragmentLifecycleObserver(
        private val storeRef: Ref.ObjectRef<AssemStore>,
        private val fragment: Fragment,
        private val binder: ObservableBinder
) : GenericLifecycleObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                val storeService = storeRef.element
                // There is no type check here: the fragment must implement TextProvider, or this
                // cast throws before anything is unregistered or cleared.
                val provider = fragment as TextProvider
                var clzTemp: Class<*>? = provider.javaClass
                // The walk runs for every fragment class below Object, including classes that
                // only inherit their interfaces from a superclass.
                clzTemp?.takeIf {
                    it != Any::class.java
                }?.also {
                    while (clzTemp != null && clzTemp != Any::class.java) {
                        // Only the interfaces a class declares directly are listed. The filter
                        // keeps TextProvider and its sub-interfaces, and each match is
                        // unregistered with the fragment as the provider.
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
                // This is reached after the whole class chain has been walked, so the binder is
                // cleared only once the service registrations are removed.
                binder.clearAsLifecycleOwner(fragment)
            }
            else -> {
            }
        }
    }
}
