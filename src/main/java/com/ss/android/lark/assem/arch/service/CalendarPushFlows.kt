/*
 * Subscribes an AssemHolder, acting as a lifecycle owner, to one property of an observable
 * service's state through its store's binder, so the observer receives only changed values of that
 * property.
 */
@file:JvmName("CalendarPushFlows")

package com.ss.android.lark.assem.arch.service

import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.assem.arch.core.AssemHolder
import com.ss.android.lark.assem.arch.extensions.Tuple1
import com.ss.android.lark.log.Log
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/**
 * @receiver 视图组件的信息
 * @param observableServiceClazz 可观察服务的 Class 类
 * @param observedId 视图组件需要监听的 ID ，可空
 * @param prop1 可观察服务的某个指标，需要有数据类
 * @param observer 进行监听，需要做一些具体的业务，可空
 * @param A 服务的某个指标，需要有数据类
 */
fun <DATA : AssemState, A> AssemHolder.selectSubscribeService(
        observableServiceClazz: KClass<out ObservableService<DATA>>,
        observedId: String?,
        prop1: KProperty1<DATA, A>,
        observer: ((A) -> Unit)?
) {
    // When the holder has no store or the store has no binder, owner is null, only the log line is
    // written, and no subscription is made.
    val owner = store()?.binder()
    // A fresh Ref per call keeps the last-seen value private to this subscription. It starts null,
    // so the first mapped value is always delivered.
    val lastValue = Ref.ObjectRef<Tuple1<A>>()
    Log.d(
            "MmAssem_Service",
            "[selectSubscribeService],observableServiceClazz:$observableServiceClazz, store: ${owner?.hashCode() ?: 0}"
    )

    // The receiver must also be a LifecycleOwner, or this cast throws.
    owner?.subscribeObservable(
            this as LifecycleOwner,
            observableServiceClazz.java,
            observedId,
            Tuple1Mapper(prop1),
            Tuple1Observer(lastValue, observer)
    )

}

fun <DATA : AssemState, A> AssemHolder.selectSubscribeService(
        observableServiceClazz: KClass<out ObservableService<DATA>>,
        prop1: KProperty1<DATA, A>,
        observer: ((A) -> Unit)?
) {
    selectSubscribeService(observableServiceClazz, null, prop1, observer)
}
