/*
 * Keeps a set of observers and tells each one when the network goes away or comes back with a
 * type. Subclasses detect the changes, record networkType, then call dispatchNetworkChange.
 */
package com.bytedance.ee.bear.connection

import android.content.Context
import com.bytedance.ee.log.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * 处理网络状态变化的 Service
 *
 */
abstract class BaseNetStateChangeService {
  var context: Context? = null
    private set

  /**
   * 当前网络的连接类型
   */
  var networkType: NetworkType = NetworkType.NETWORK_NO

  /**
   * Used as a concurrent set. Only the keys matter, each mapped to one shared placeholder, so
   * registering the same observer twice keeps a single entry.
   */
  private val observers = ConcurrentHashMap<EasterEggPlayer, Any>()

  open fun registerObserver2(observer: EasterEggPlayer?) {
    Logger.d(TAG, "registerObserver()... observer =$observer")
    observer?.let {
      observers[it] = observerValue
    }
  }

  open fun unregisterObserver2(observer: EasterEggPlayer?) {
    Logger.d(TAG, "unregisterObserver()... observer = $observer")
    observer?.let {
      observers.remove(observer)
    }
  }

  open fun attach(context: Context?) {
    this.context = context?.applicationContext
  }

  /**
   * NETWORK_NO calls onDisconnected on every observer; any other type calls onConnected with that
   * type. networkType is not changed here, so callers must set it themselves.
   */
  fun dispatchNetworkChange(type: NetworkType, source: String) {
    Logger.i(TAG, "$source size = ${observers.size}, netWorkType = ${type.name}")

    if (type == NetworkType.NETWORK_NO) {
      for (observer in observers.keys) {
        observer.onDisconnected()
      }
    } else {
      for (observer in observers.keys) {
        observer.onConnected(type)
      }
    }
  }

  companion object {
    internal const val TAG = "BaseNetStateChangeService"
    private val observerValue = Any()
  }
}
