/*
 * Drives Robolectric's shadow ConnectivityManager to check that the connection service's
 * networkState follows connectivity changes. Each call to connectivity() sets the capabilities of
 * the active network, sends the CONNECTIVITY_ACTION broadcast and runs the main looper, so the
 * receivers have handled the change before the test asserts.
 */
package com.bytedance.ee.bear.content

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.bytedance.ee.bear.contract.ServiceLocator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The documents' network state, which the start attaches to the application's connectivity. */
@RunWith(RobolectricTestRunner::class)
class NetworkStateJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A null transport sets no capabilities, which the test expects to read as disconnected.
     */
    private fun connectivity(transport: Int?) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = transport?.let { t -> ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(t) } }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Without this idle, the broadcast would still be queued on the main looper when the state
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun networkStateFollowsTheConnectivityBroadcasts() {
        // the start attaches the router off the test thread
        for (i in 0 until 200) {
            // The broadcast is sent again on every try, because a plain broadcast sent before the
            // receiver is registered never reaches it. With 200 tries of 50 ms the wait is about
            // 10 seconds.
            connectivity(NetworkCapabilities.TRANSPORT_WIFI)
            if (ServiceLocator.connectionService()!!.networkState().isConnected) break
            Thread.sleep(50)
        }
        // This is asserted again after the loop so that a timeout fails the test instead of
        // passing silently.
        assertTrue(ServiceLocator.connectionService()!!.networkState().isConnected)
        connectivity(null)
        // No retry is needed here, because the receiver is attached by the time the first state
        // was seen.
        assertFalse(ServiceLocator.connectionService()!!.networkState().isConnected)
    }
}
