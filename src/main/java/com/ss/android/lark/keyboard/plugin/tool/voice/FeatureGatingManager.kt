package com.ss.android.lark.keyboard.plugin.tool.voice

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ss.android.lark.utils.LarkContext

/** The voice plugin's feature gates, and the network state its reports carry. */
object FeatureGatingManager {
    /** What the voice plugin reads from the device. */
    object Dependency {
        /** 0 without a network, 1 on a metered (cellular) one, 2 on an unmetered one. */
        fun getCurNetWorkLevel(): Int {
            val manager = LarkContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0
            return if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) 2 else 1
        }
    }

    @JvmStatic
    fun getDependency(): Dependency = Dependency

    @JvmStatic
    fun getInstance(): FeatureGatingManager = this

    fun isFeatureGatingEnable(key: String): Boolean =
        com.ss.android.lark.featuregating.service.manager.FeatureGatingManager.get().isEnable(key)
}
