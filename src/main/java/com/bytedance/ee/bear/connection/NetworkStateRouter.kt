/*
 * Sends every network-state call to either the Rust-based or the broadcast-based service. The
 * choice is made by one flag that is read again on each call.
 */
package com.bytedance.ee.bear.connection

import android.content.Context
import com.bytedance.ee.bear.connection.rust.RustNetStateService
import com.bytedance.ee.bear.connection.broadcast.BroadcastNetStateService
import kotlin.jvm.JvmStatic

object NetworkStateRouter {
  @JvmStatic
  fun getNetworkType(): NetworkType {
    return if (useRustNetState) RustNetStateService.networkType else BroadcastNetStateService.networkType
  }

  @JvmStatic
  fun setContext(context: Context?) {
    if (useRustNetState) {
      RustNetStateService.attach(context)
    } else {
      BroadcastNetStateService.attach(context)
    }
  }

  @JvmStatic
  fun stopListening(context: Context?) {
    if (useRustNetState) {
      RustNetStateService.stopListening(context)
    } else {
      BroadcastNetStateService.stopListening(context)
    }
  }

  @JvmStatic
  fun addObserver(observer: EasterEggPlayer?) {
    if (useRustNetState) {
      RustNetStateService.registerObserver2(observer)
    } else {
      BroadcastNetStateService.registerObserver2(observer)
    }
  }

  @JvmStatic
  fun removeObserver(observer: EasterEggPlayer?) {
    if (useRustNetState) {
      RustNetStateService.unregisterObserver2(observer)
    } else {
      BroadcastNetStateService.unregisterObserver2(observer)
    }
  }

  /**
   * Switching after setContext or addObserver sends later calls to the other service. Listeners
   * and observers registered earlier stay with the first service.
   */
  @JvmStatic
  fun setUseRustNetState(enabled: Boolean) {
    useRustNetState = enabled
  }

  /**
   * Starts false, so the broadcast service is used until setUseRustNetState(true) is called.
   */
  private var useRustNetState = false
}
