/*
 * Reads the nfd_scan_config app setting once, when the object first initializes, and republishes
 * its three scan values as a JSON string in bleScanConfig. NfdScanConfig is the shape that setting
 * is mapped into through its serialized names.
 */
package com.ss.android.vc.net.service

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.vc.common.log.VCLogHelper
import org.json.JSONObject

object VcNfdScanConfigService {

    @JvmStatic
    var bleScanConfig: String?

    init {
        val config = try {
            SettingManager.getInstance().get(NfdScanConfig::class.java)
        } catch (e: Exception) {
            VCLogHelper.logInfo("VcNfdScanConfigService", "[init]", "exception:${e.message}")
            null
        }
        // JSONObject.put with a null value removes the key, so missing or unreadable settings are
        // left out, giving {} when config is null.
        val json = JSONObject().apply {
            put("ble_scan_limit", config?.bleScanLimit)
            put("scan_update_time", config?.scanUpdateTime)
            put("ble_upload_rssi_count", config?.bleUploadRssiCount)
        }
        bleScanConfig = json.toString()
        VCLogHelper.logInfo("VcNfdScanConfigService", "init", "bleConfig = $bleScanConfig")
    }

    @AppConfig(key = "nfd_scan_config")
    class NfdScanConfig {
        @SerializedName("ble_scan_limit")
        var bleScanLimit: Int? = null

        @SerializedName("scan_update_time")
        var scanUpdateTime: Int? = null

        @SerializedName("ble_upload_rssi_count")
        var bleUploadRssiCount: Long? = null
    }
}
