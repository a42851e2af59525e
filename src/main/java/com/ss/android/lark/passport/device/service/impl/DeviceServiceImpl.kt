package com.ss.android.lark.passport.device.service.impl

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.ss.android.lark.lark_device.service.DeviceService
import com.ss.android.lark.passport.infra.service.DeviceInfoProvider
import com.ss.android.lark.utils.LarkContext
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device's ids as passport keeps them, in the "passport_device" preferences. The device
 * registration service is not rebuilt: the first read makes a random device id and install id,
 * and every unit uses that pair (so the id never changes and its listeners are never told).
 */
class DeviceServiceImpl private constructor() : DeviceInfoProvider {

    private fun prefs(): SharedPreferences =
        LarkContext.getApplication().getSharedPreferences("passport_device", Context.MODE_PRIVATE)

    @Synchronized
    private fun idOf(key: String): String {
        prefs().getString(key, null)?.let { return it }
        val id = UUID.randomUUID().toString().replace("-", "").take(19)
        prefs().edit().putString(key, id).apply()
        return id
    }

    override val deviceIdFromLocal: String?
        get() = idOf("device_id")

    override val installId: String?
        get() = idOf("install_id")

    override fun getDeviceIdByUnit(unit: String?): String? = deviceIdFromLocal

    override fun getInstallIdByUnit(unit: String?): String? = installId

    /** The unit of a device no user signed in on. */
    val defaultUnit: String
        get() = prefs().getString("default_unit", null) ?: "eu_nc"

    /** The name the device shows in the account's device list. */
    val deviceName: String
        get() = Build.MANUFACTURER + " " + Build.MODEL

    companion object {
        private val INSTANCE = DeviceServiceImpl()

        @JvmStatic
        fun getInstance(): DeviceServiceImpl = INSTANCE
    }

    /** The device service other modules are given: the id from here, and its change listeners. */
    class AppDeviceService : DeviceService {
        private val listeners = CopyOnWriteArrayList<DeviceService.DeviceIdChangeListener>()

        override fun getDeviceIdFromLocal(): String? = INSTANCE.deviceIdFromLocal

        override fun addDeviceIdChangeListener(listener: DeviceService.DeviceIdChangeListener) {
            listeners.add(listener)
        }

        override fun removeDeviceIdChangeListener(listener: DeviceService.DeviceIdChangeListener) {
            listeners.remove(listener)
        }
    }
}
