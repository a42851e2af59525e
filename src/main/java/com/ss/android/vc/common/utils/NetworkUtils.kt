/*
 * Reports whether the active network is connected, using the application context when none is
 * given; no ConnectivityManager or no active network counts as disconnected.
 */
package com.ss.android.vc.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.ss.android.vc.dependency.AppContextProvider

object NetworkUtils {
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        val cm = (context ?: AppContextProvider.getAppContext()).getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
