/*
 * On the activity's ON_DESTROY event, unregisters the activity from the store under each
 * TextProvider-derived interface declared along its class chain, then clears the activity as a
 * lifecycle owner in the binder. Every other event is ignored.
 */
package com.ss.android.lark.assem.arch.service

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.assem.arch.core.AssemStore
import com.ss.android.lark.assem.arch.core.ObservableBinder
import kotlin.jvm.internal.Ref

/**
 * ActivityLifecycleObserver
 *
 * 内部监听 activity lifecycle
 * 当 owner 处于 onDestroyed，注销其实现的服务接口，并解绑该 owner
 */
internal class ActivityLifecycleObserver(
        private val activity: FragmentActivity,
        private val storeRef: Ref.ObjectRef<AssemStore>,
        private val binder: ObservableBinder
) : GenericLifecycleObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                if (activity is TextProvider) {
                    // The store is read from the shared Ref when the event fires, not when the
                    // observer is built, so whatever store the Ref holds at destroy time is the
                    // one unregistered from.
                    val storeService = storeRef.element
                    var clzTemp: Class<*>? = activity.javaClass
                    // The walk runs for the concrete class and its superclasses, including
                    // interfaces inherited from a base activity.
                    clzTemp?.takeIf {
                        it != Any::class.java
                    }?.also {
                        while (clzTemp != null && clzTemp != Any::class.java) {
                            // Class.interfaces lists only the interfaces a class declares
                            // directly, and the filter keeps TextProvider and any sub-interface of
                            // it. For example, if MyActivity implements Foo and Foo extends
                            // TextProvider, then Foo is unregistered, and TextProvider itself is
                            // not unless some class in the chain declares it directly.
                            clzTemp?.interfaces
                                    ?.filter { interfaceClz ->
                                        TextProvider::class.java.isAssignableFrom(interfaceClz)
                                    }
                                    ?.forEach { interfaceClz ->
                                        storeService.unregisterService(
                                                interfaceClz as Class<out TextProvider>,
                                                activity
                                        )
                                    }
                            clzTemp = clzTemp?.superclass
                        }
                    }
                }
                // This runs on every ON_DESTROY, even when the activity is not a TextProvider and
                // nothing was unregistered.
                binder.clearAsLifecycleOwner(activity)
            }
            else -> {
            }
        }
    }
}
