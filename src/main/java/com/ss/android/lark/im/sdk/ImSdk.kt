/*
 * Holds SDK-wide state: init stores the app context, registers the click listener and then marks
 * the SDK initialized, while repeated calls only log a warning. The service object is created
 * once, on first access of service.
 */
package com.ss.android.lark.im.sdk

import android.content.Context
import com.ss.android.lark.im.sdk.api.options.ImSdkOptions
import com.ss.android.lark.im.sdk.core.ImConfig
import com.ss.android.lark.im.sdk.core.ImService

/**
 * IM SDK的入口类
 */
object ImSdk {

    /**
     * SDK的Context
     */
    lateinit var context: Context
        private set

    /**
     * SDK是否是已经初始化的
     */
    @Volatile
    var isInitialized: Boolean = false
        private set

    private val configLazy: Lazy<ImConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImConfig() }

    private val serviceLazy: Lazy<ImService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImService() }

    /** The SDK's services. */
    val service: ImService
        get() = serviceLazy.value

    /**
     * 初始化IM SDK
     * @param options [ImSdkOptions]
     */
    @Synchronized
    fun init(options: ImSdkOptions) {
        // Together with @Synchronized this makes init run once; options from later calls are
        // ignored.
        if (isInitialized) {
            ImSdkLogger.warn("Duplicated init method call.")
            return
        }
        ImSdkLogger.info("init")
        context = options.appContext
        ClickListener.register(options.listener)
        // Set last, so isInitialized turns true only after context is assigned and the listener
        // registered.
        isInitialized = true
    }
}
