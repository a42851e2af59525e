package com.obralix.lark.emm.iplimit.event

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ss.android.lark.utils.LarkContext

/** What the IP-limit tasks ask of the user's IP-limit manager. */
interface IpLimitEventListener {
    fun prepareDialog()

    fun onPrepare(source: String)

    /** Pings the tenant restriction now (source: init, login, polling, lifecycle...). */
    fun executeTask(source: String)

    fun isDialogActive(): Boolean

    fun restartPolling(source: String)

    fun isRestricted(): Boolean

    fun cancelPolling(source: String)

    /** The tenant no longer allows this network: the user is signed out after the notice. */
    fun forceLogout(tenantId: String)

    fun onKickOff(tenantId: String) = forceLogout(tenantId)

    fun isNetworkAvailable(): Boolean {
        val manager = LarkContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
