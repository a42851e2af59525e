package com.ss.android.lark.keyboard.event

/**
 * One owner's handlers of keyboard events: interceptors (an event one of them returns true for
 * reaches none of the handlers), handlers of events of a class, and handlers of changes
 * (PairEvent) between values of a class.
 */
class SelectEventBus {
    private val interceptors = ArrayList<ImeEvent.(KeyboardEvent) -> Boolean>()
    private val notifiers = ArrayList<Pair<Class<*>, ImeEvent.(Any) -> Unit>>()
    private val transforms = ArrayList<Pair<Class<*>, ImeEvent.(Any, Any) -> Unit>>()

    fun interceptSelect(interceptor: ImeEvent.(KeyboardEvent) -> Boolean) {
        interceptors.add(interceptor)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> selectNotify(type: Class<T>, handler: ImeEvent.(T) -> Unit) {
        notifiers.add(type to (handler as ImeEvent.(Any) -> Unit))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> selectTransform(type: Class<T>, handler: ImeEvent.(T, T) -> Unit) {
        transforms.add(type to (handler as ImeEvent.(Any, Any) -> Unit))
    }

    /** Handles changes from one value of the class to another. */
    fun <T : Any> on(type: Class<T>, handler: (T, T) -> Unit) {
        selectTransform(type) { old, new -> handler(old, new) }
    }

    fun clear() {
        interceptors.clear()
        notifiers.clear()
        transforms.clear()
    }

    /** Hands the event to the handlers it concerns, unless an interceptor takes it. */
    fun handle(event: KeyboardEvent, imeEvent: ImeEvent) {
        if (interceptors.any { it.invoke(imeEvent, event) }) return
        notifiers.forEach { (type, handler) -> if (type.isInstance(event)) handler.invoke(imeEvent, event) }
        if (event is PairEvent) {
            transforms.forEach { (type, handler) ->
                if (type.isInstance(event.first) && type.isInstance(event.second)) handler.invoke(imeEvent, event.first, event.second)
            }
        }
    }
}
