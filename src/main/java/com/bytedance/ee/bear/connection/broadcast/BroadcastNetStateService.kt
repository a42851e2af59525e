/*
 * Learns of connectivity changes through a broadcast receiver, registered when attach runs and
 * removed by stopListening. On each matching broadcast it reads the current type, stores it in
 * networkType and passes it to the inherited dispatch to observers.
 */
package com.bytedance.ee.bear.connection.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import com.bytedance.ee.bear.connection.BaseNetStateChangeService
import com.bytedance.ee.bear.connection.CalendarPushFlows
import com.bytedance.ee.log.Logger
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import kotlin.jvm.JvmStatic
import me.ele.lancet.base.annotations.Skip

object BroadcastNetStateService : BaseNetStateChangeService() {
  /**
   * One lazily created receiver, so unregistering hands Android the same object that was
   * registered.
   */
  private val receiver: BroadcastReceiver by lazy { ConnectivityReceiver() }

  private class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // Both actions that the filter registers are accepted; any other intent is ignored.
      if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action || "com.bytedance.ee.bear.conn.CONNECTIVITY_CHANGE" == intent?.action) {
        val networkType = CalendarPushFlows.getNetworkType(context)
        // Stored before dispatch, so observers that read networkType inside their callback see the
        // new value.
        BroadcastNetStateService.networkType = networkType
        dispatchNetworkChange(networkType, "Broadcast")
      }
    }
  }

  @JvmStatic
  fun registerReceiver2(context: Context?) {
    Logger.d(TAG, "registerReceiver()... context = $context")
    val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    filter.addAction("com.bytedance.ee.bear.conn.CONNECTIVITY_CHANGE")
    // A null context skips registration without an error.
    context?.let { registerReceiverSafely(it, receiver, filter) }
  }

  @JvmStatic
  fun unregisterReceiver2(context: Context?) {
    Logger.d(TAG, "unregisterReceiver()... context = $context")
    context?.let {
      // Android throws IllegalArgumentException here if this receiver is not currently registered,
      // for example when stopListening runs twice.
      it.unregisterReceiver(receiver)
    }
  }

  /**
   * Registers with the context as passed, not with the application context stored by super.attach.
   */
  override fun attach(context: Context?) {
    super.attach(context)
    registerReceiver2(context)
  }

  fun stopListening(context: Context?) {
    unregisterReceiver2(context)
  }

  @JvmStatic
  @Skip("com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer")
  fun registerReceiverSafely(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? {
    return try {
      // The filter holds the app's own action besides the system's, so Android 13+ needs the
      // export flag (a SecurityException from Android 14 on without it).
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
      else context.registerReceiver(receiver, filter)
    } catch (e: Exception) {
      // A failed registration is rethrown unless the optimizer's fix is switched on. In that case
      // registration is handed to the optimizer and its result is returned.
      if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
        throw e
      } else {
        ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter)
      }
    }
  }
}
