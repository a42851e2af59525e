package com.ss.android.vc.framework.ui.immersed

/** Tells observers of the height of the page's top stubs. */
object StubHeightNotifier {
    @JvmField
    val observable = StubHeightObservable()
    private val heights = LinkedHashMap<StubType, Int>()

    @Volatile
    private var current = StubHeightInfo(0, 0)

    @JvmStatic
    fun current(): StubHeightInfo = current

    @JvmStatic
    fun addObserver(observer: (StubHeightInfo) -> Unit) = observable.observe(observer)

    @JvmStatic
    fun removeObserver(observer: (StubHeightInfo) -> Unit) = observable.remove(observer)

    /** A stub of the given type is now that high (0 when gone); observers get the total. */
    @Synchronized
    fun notifyHeight(holder: Any?, type: StubType, height: Int, reason: String) {
        heights[type] = height
        current = StubHeightInfo(heights.values.sum(), 0)
        observable.dispatch(current)
    }
}
