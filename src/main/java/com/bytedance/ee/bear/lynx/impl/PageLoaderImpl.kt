package com.bytedance.ee.bear.lynx.impl

import android.content.Context
import android.net.Uri
import com.bytedance.ee.log.Logger
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The Lynx page loader the Lynx Koin module binds. The pages load the template version pinned
 * on the Lynx debug screen, if any; a dev server counts as connected once a TCP connection to
 * it succeeds.
 */
class PageLoaderImpl : com.bytedance.ee.bear.lynx.api.LynxPageLoader {
    @Volatile
    private var devServer: String? = null

    override fun getCurrentVersion(context: Context): String? =
        context.getSharedPreferences("docs_debug", Context.MODE_PRIVATE).getString("lynx_specific_version", null)

    override fun connectDevServer(address: String?): Boolean {
        if (address.isNullOrEmpty()) return false
        val uri = Uri.parse(if (address.contains("://")) address else "ws://$address")
        val host = uri.host ?: return false
        val port = if (uri.port > 0) uri.port else if (uri.scheme == "https" || uri.scheme == "wss") 443 else 80
        val executor = Executors.newSingleThreadExecutor()
        return try {
            executor.submit<Unit> { Socket().use { it.connect(InetSocketAddress(host, port), 2000) } }.get(3, TimeUnit.SECONDS)
            devServer = address
            true
        } catch (e: Exception) {
            Logger.w("PageLoaderImpl", "dev server $address not reachable: $e")
            false
        } finally {
            executor.shutdownNow()
        }
    }
}
