/*
 * Routes privacy-sensitive Android calls (Bluetooth address and LE scan, Wi-Fi identifiers, scans
 * and saved networks, cell info, sensors, clipboard, content queries and deletes, audio recording,
 * media scanning, permission requests) either through token-checked wrapper APIs or, when a
 * feature gate is on, through system calls. Most public methods read isPsdaDisabled() on every
 * call, log the token and gate state, and take one of the two paths. On the wrapper path most of
 * them catch SensitiveAPIException, log it and return a neutral value (null, empty string, false,
 * 0 or nothing). The private invoke helpers pass the receiver, arguments and a JVM method
 * descriptor to HookCallBuilder. They return the hook's value when it intercepts and otherwise
 * make the real system call. setPrimaryClip and the two ClipboardHookApi methods skip the gate and
 * always use the token path.
 */
package com.norriren.component.openplatform.plugins.devicepsda

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioRecord
import android.net.Uri
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CancellationSignal
import android.telephony.CellInfo
import android.telephony.TelephonyManager

import com.bytedance.supervisor.token.Token
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException
import com.bytedance.supervisor.wrapper.device.SecretPermissionDetail
import com.bytedance.supervisor.wrapper.device.SecretWifiInfo
import com.bytedance.supervisor.wrapper.device.SecretGroup
import com.bytedance.supervisor.wrapper.device.SecretBluetooth
import com.bytedance.supervisor.wrapper.device.SecretSensor
import com.bytedance.supervisor.wrapper.clipboard.SecretClipboard
import com.bytedance.supervisor.wrapper.media.SecretMediaScanner
import com.bytedance.supervisor.wrapper.permission.SecretPermissions
import com.bytedance.supervisor.wrapper.audio.SecretAudioRecord
import com.bytedance.supervisor.wrapper.content.SecretContentResolver
import com.bytedance.helios.statichook.api.HookCallBuilder
import com.bytedance.helios.statichook.api.HookSignature
import com.norriren.framework.utils.MimeTypeUtils
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.permission.PermissionResult
import com.ss.android.lark.permission.PermissionUtils
import com.ss.android.lark.permission.rxPermission.RxPermissionRequester
import com.obralix.lark.emm.impl.clipboard.ClipboardHookApi

import io.reactivex.Observable

/**
 * Holds no mutable state; the only field is the log tag, and every routing decision is made per
 * call from the feature gate.
 */
object DevicePsdaUtils {

    private const val TAG = "DevicePsdaUtils"

    /**
     * When this feature gate is on, the token-checked wrappers are bypassed and the
     * system APIs are called directly (through the static hooks).
     */
    fun isPsdaDisabled(): Boolean {
        // The gating service is queried on each call and the result is not cached, so a gate
        // change takes effect on the next public call.
        return FeatureGatingModule.getFeatureGatingService()
            .isEnable("openplatform.location_api_use_psda.disable")
    }

    /**
     * The gate is read once into a local, so the logged value and the chosen path always agree
     * within one call.
     */
    fun getBluetoothAddress(device: BluetoothDevice, token: String): String? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getBluetoothAddress token : $token, disable: $disable")
        return if (disable) {
            invokeGetAddress(device)
        } else {
            try {
                // A fresh Token is built from the raw string on every call; the string is passed
                // to the wrapper unchanged.
                SecretBluetooth.getAddress(device, Token(token))
            } catch (e: SensitiveAPIException) {
                // On refusal this method returns an empty string rather than null. Callers must
                // treat both "" and null as "no address".
                Log.e(TAG, e)
                ""
            }
        }
    }

    /**
     * Returns null when the wrapper refuses, the same value a caller would see when the system has
     * no BSSID.
     */
    fun getWifiBssid(wifiInfo: WifiInfo, token: String): String? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getWifiBSSID token : $token, disable: $disable")
        return if (disable) {
            invokeGetBssid(wifiInfo)
        } else {
            try {
                SecretWifiInfo.getBssid(wifiInfo, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * Same shape as getWifiBssid but for the SSID. Any quoting the platform adds around the SSID
     * is left as returned.
     */
    fun getWifiSsid(wifiInfo: WifiInfo, token: String): String? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getWifiSSID token : $token, disable: $disable")
        return if (disable) {
            invokeGetSsid(wifiInfo)
        } else {
            try {
                SecretWifiInfo.getSsid(wifiInfo, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * Null on refusal; the gate-on path returns whatever WifiInfo.getMacAddress or the hook gives.
     */
    fun getWifiMacAddress(wifiInfo: WifiInfo, token: String): String? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getWifiMacAddress token : $token, disable: $disable")
        return if (disable) {
            invokeGetMacAddress(wifiInfo)
        } else {
            try {
                SecretWifiInfo.getMacAddress(wifiInfo, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * type is a Sensor.TYPE_* constant passed unchanged to either path. Null means either no
     * default sensor of that type or a refused check; the caller can't tell which.
     */
    fun getDefaultSensor(sensorManager: SensorManager, type: Int, token: String): Sensor? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getDefaultSensor token : $token, disable: $disable")
        return if (disable) {
            invokeGetDefaultSensor(sensorManager, type)
        } else {
            try {
                SecretSensor.getDefaultSensor(sensorManager, type, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * The gate-on helper returns a MutableList, which is widened here to a read-only List. Null on
     * refusal.
     */
    fun getWifiScanResults(manager: WifiManager, token: String): List<ScanResult>? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getWifiScanResults token : $token, disable: $disable")
        return if (disable) {
            invokeGetScanResults(manager)
        } else {
            try {
                SecretGroup.getScanResults(manager, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * Null on refusal. The system call itself may also return null, so callers need the null check
     * either way.
     */
    fun getTelAllCellInfo(manager: TelephonyManager, token: String): List<CellInfo>? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getTelAllCellInfo token : $token, disable: $disable")
        return if (disable) {
            invokeGetAllCellInfo(manager)
        } else {
            try {
                SecretPermissionDetail.getAllCellInfo(manager, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * Returns an intent action string; no scan happens here. With the gate on it is the standard
     * ACTION_MEDIA_SCANNER_SCAN_FILE constant with no hook involved. On refusal it is "", so an
     * Intent built from it carries an empty action.
     */
    fun getMediaScanFileAction(token: String): String {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getMediaScannerScanFile token : $token, disable: $disable")
        return if (disable) {
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
        } else {
            try {
                SecretMediaScanner.scanFile(Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                ""
            }
        }
    }

    /**
     * Returns nothing. If the wrapper refuses, no scan is started and the only trace is the error
     * log, so a caller waiting on the callback gets no results from this call.
     */
    fun startBluetoothLeScan(
        scanner: BluetoothLeScanner,
        filters: MutableList<ScanFilter>?,
        settings: ScanSettings?,
        callback: ScanCallback?,
        token: String
    ) {
        val disable = isPsdaDisabled()
        Log.i(TAG, "startBluetoothLeScan token : $token, disable: $disable")
        if (disable) {
            invokeStartScan(scanner, filters, settings, callback)
        } else {
            try {
                SecretBluetooth.startScan(
                    scanner,
                    filters,
                    settings,
                    callback,
                    Token(token)
                )
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
            }
        }
    }

    /**
     * false on refusal, which callers can't tell apart from the system declining to start a scan.
     */
    fun startWifiScan(manager: WifiManager, token: String): Boolean {
        val disable = isPsdaDisabled()
        Log.i(TAG, "startWifiScan token : $token, disable: $disable")
        return if (disable) {
            invokeStartWifiScan(manager)
        } else {
            try {
                SecretGroup.startScan(manager, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                false
            }
        }
    }

    /**
     * Null on refusal; the gate-on helper's unchecked list cast applies only to intercepted
     * values.
     */
    fun getConfiguredNetworks(manager: WifiManager, token: String): List<WifiConfiguration>? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getConfiguredNetworks token : $token, disable: $disable")
        return if (disable) {
            invokeGetConfiguredNetworks(manager)
        } else {
            try {
                SecretGroup.getConfiguredNetworks(manager, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * permissions may contain null entries and is forwarded as is. If the wrapper refuses, no
     * request is made, so no permission-result callback arrives for requestCode from this call.
     */
    fun requestPermissionsByActivityCompat(
        activity: Activity,
        permissions: Array<out String?>,
        requestCode: Int,
        token: String
    ) {
        val disable = isPsdaDisabled()
        Log.i(TAG, "requestPermissionsByActivityCompat token : $token, disable: $disable")
        if (disable) {
            invokeRequestPermissions(activity, permissions, requestCode)
        } else {
            try {
                SecretPermissions.requestPermissions(
                    activity,
                    permissions,
                    requestCode,
                    Token(token)
                )
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
            }
        }
    }

    /**
     * On refusal recording is not started and no exception reaches the caller, so the AudioRecord
     * stays in its prior state.
     */
    fun startAudioRecording(record: AudioRecord, token: String) {
        val disable = isPsdaDisabled()
        Log.i(TAG, "startAudioRecording token : $token, disable: $disable")
        if (disable) {
            invokeStartRecording(record)
        } else {
            try {
                SecretAudioRecord.startRecording(record, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
            }
        }
    }

    /**
     * No try/catch here: any exception from either PermissionUtils overload propagates to the
     * caller.
     */
    fun checkCameraPermission(activity: Activity, token: String): Boolean {
        val disable = isPsdaDisabled()
        Log.i(TAG, "checkCameraPermission token : $token, disable: $disable")
        return if (disable) {
            PermissionUtils.hasCameraPermission(activity)
        } else {
            PermissionUtils.hasCameraPermission(activity, Token(token))
        }
    }

    /**
     * Uses the Bundle-arguments form of query. The caller owns any returned Cursor and must close
     * it; null means refusal or a provider failure.
     */
    fun queryContentResolver(
        cr: ContentResolver,
        uri: Uri,
        projection: Array<String?>?,
        queryArgs: Bundle?,
        cancellationSignal: CancellationSignal?,
        token: String
    ): Cursor? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "queryContentResolver token : $token, disable: $disable")
        return if (disable) {
            invokeQuery(cr, uri, projection, queryArgs, cancellationSignal)
        } else {
            try {
                SecretContentResolver.query(
                    cr,
                    uri,
                    projection,
                    queryArgs,
                    cancellationSignal,
                    Token(token)
                )
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * The logged message is the same text as queryContentResolver, so log lines for the two
     * overloads look identical.
     */
    fun queryContentResolverWithSelection(
        cr: ContentResolver,
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?,
        token: String
    ): Cursor? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "queryContentResolver token : $token, disable: $disable")
        return if (disable) {
            // Arguments go in the order of the five-argument ContentResolver.query overload:
            // projection, selection, selectionArgs, sortOrder.
            invokeQueryWithSelection(
                cr,
                uri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
        } else {
            try {
                SecretContentResolver.query(
                    cr,
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder,
                    Token(token)
                )
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * The gate-on path calls ContentResolver.delete directly without a hook helper.
     */
    fun deleteContentResolver(
        cr: ContentResolver,
        uri: Uri,
        where: String?,
        selectionArgs: Array<String>?,
        token: String
    ): Int {
        val disable = isPsdaDisabled()
        Log.i(TAG, "deleteContentResolver token : $token, disable: $disable")
        return if (disable) {
            cr.delete(uri, where, selectionArgs)
        } else {
            try {
                SecretContentResolver.delete(
                    cr,
                    uri,
                    where,
                    selectionArgs,
                    Token(token)
                )
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                // 0 on refusal is the same value as "no rows matched", so a caller can't tell a
                // blocked delete from an empty one.
                0
            }
        }
    }

    /**
     * Neither branch catches exceptions. The array is spread into varargs, and the token overload
     * takes the Token before the permission names.
     */
    fun requestPermission(
        rxPermissions: RxPermissionRequester,
        permissions: Array<String>,
        token: String
    ): Observable<Boolean> {
        val disable = isPsdaDisabled()
        Log.i(TAG, "requestPermission token : $token, disable: $disable")
        return if (disable) {
            rxPermissions.requestPermissions(*permissions)
        } else {
            rxPermissions.requestPermissions(Token(token), *permissions)
        }
    }

    /**
     * Same routing as requestPermission, but it returns a stream of PermissionResult from
     * requestEachPermissions instead of one Boolean.
     */
    fun requestEachPermission(
        rxPermissions: RxPermissionRequester,
        permissions: Array<out String>,
        token: String
    ): Observable<PermissionResult> {
        val disable = isPsdaDisabled()
        Log.i(TAG, "requestEachPermission token : $token, disable: $disable")
        return if (disable) {
            rxPermissions.requestEachPermissions(*permissions)
        } else {
            rxPermissions.requestEachPermissions(Token(token), *permissions)
        }
    }

    /**
     * Delegates to MimeTypeUtils.scanFile with or without a Token. Exceptions are not caught here.
     */
    fun notifySystemScanFile(context: Context, filePath: String, token: String) {
        val disable = isPsdaDisabled()
        Log.i(TAG, "notifySystemScanFile token : $token, disable: $disable")
        if (disable) {
            MimeTypeUtils.scanFile(context, filePath)
        } else {
            MimeTypeUtils.scanFile(context, filePath, Token(token))
        }
    }

    /**
     * Null on refusal, the same value as an empty clipboard, so the two cases look alike to the
     * caller.
     */
    fun getPrimaryClip(manager: ClipboardManager, token: String): ClipData? {
        val disable = isPsdaDisabled()
        Log.i(TAG, "getPrimaryClip token : $token, disable: $disable")
        return if (disable) {
            invokeGetPrimaryClip(manager)
        } else {
            try {
                SecretClipboard.getPrimaryClip(manager, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
                null
            }
        }
    }

    /**
     * The feature gate is never consulted here. The token wrapper is used on every call, and a
     * refusal leaves the clipboard unchanged.
     */
    fun setPrimaryClip(
        manager: ClipboardManager,
        clip: ClipData,
        token: String
    ) {
        Log.i(TAG, "setPrimaryClip token : $token")
        try {
            SecretClipboard.setPrimaryClip(
                manager,
                clip,
                Token(token)
            )
        } catch (e: SensitiveAPIException) {
            Log.e(TAG, e)
        }
    }

    /**
     * text may be null and is passed unchanged to both the wrapper and the hooked
     * ClipboardManager.setText.
     */
    fun setText(manager: ClipboardManager, text: CharSequence?, token: String) {
        val disable = isPsdaDisabled()
        Log.i(TAG, "setText token : $token, disable: $disable")
        if (disable) {
            invokeSetText(manager, text)
        } else {
            try {
                SecretClipboard.setText(manager, text, Token(token))
            } catch (e: SensitiveAPIException) {
                Log.e(TAG, e)
            }
        }
    }

    /**
     * Works against ClipboardHookApi rather than ClipboardManager and, like setPrimaryClip, always
     * uses the token path regardless of the gate.
     */
    fun getPrimaryClipFromManager(manager: ClipboardHookApi, token: String): ClipData? {
        Log.i(TAG, "getPrimaryClip token : $token")
        return try {
            manager.getClipData(Token(token))
        } catch (e: SensitiveAPIException) {
            Log.e(TAG, e)
            null
        }
    }

    /**
     * Refusal is logged and swallowed; the clip is not written.
     */
    fun setPrimaryClipFromManager(
        manager: ClipboardHookApi,
        clip: ClipData,
        token: String
    ) {
        Log.i(TAG, "setPrimaryClip token : $token")
        try {
            manager.setClipData(clip, Token(token))
        } catch (e: SensitiveAPIException) {
            Log.e(TAG, e)
        }
    }

    // The helpers below call the system API unless the static hook intercepts the call.

    private fun invokeGetPrimaryClip(clipboardManager: ClipboardManager): ClipData? {
        // A new builder per call; no hook state is shared between calls or helpers.
        val hookCall = HookCallBuilder()
        // The args array holds only the method's parameters; the receiver is passed separately to
        // hook, so a no-argument method gets an empty array.
        val args = arrayOf<Any?>()
        // The descriptor string must match the JVM signature of the real method being stood in
        // for, here no parameters and a ClipData return.
        val hookSignature = HookSignature(
            false,
            "()Landroid/content/ClipData;",
            "-2451119699092147074"
        )
        // Arguments to hook are a numeric id, the internal class name with slashes, the method
        // name, the receiver, the args, the return type name with dots, and the signature.
        val hookResult = hookCall.hook(
            101803,
            "android/content/ClipboardManager",
            "getPrimaryClip",
            clipboardManager,
            args,
            "android.content.ClipData",
            hookSignature
        )
        // When intercepted, the real getPrimaryClip is never called and the hook's value is
        // returned. It is cast as nullable, so a null intercepted value is passed through.
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as ClipData?
        }

        return clipboardManager.primaryClip
    }

    private fun invokeQuery(
        contentResolver: ContentResolver,
        contentUri: Uri,
        projection: Array<String?>?,
        queryArgs: Bundle?,
        cancellationSignal: CancellationSignal?
    ): Cursor? {
        val hookCall = HookCallBuilder()
        // Element order must match the parameter order in the descriptor below: Uri, String[],
        // Bundle, CancellationSignal.
        val args = arrayOf<Any?>(contentUri, projection, queryArgs, cancellationSignal)
        val hookSignature = HookSignature(
            false,
            "(Landroid/net/Uri;[Ljava/lang/String;Landroid/os/Bundle;Landroid/os/CancellationSignal;)Landroid/database/Cursor;",
            "-2451119699092147074"
        )
        val hookResult = hookCall.hook(
            240004,
            "android/content/ContentResolver",
            "query",
            contentResolver,
            args,
            "android.database.Cursor",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as Cursor?
        }

        // Reached only when the hook does not intercept; it calls the Bundle-based query overload.
        return contentResolver.query(contentUri, projection, queryArgs, cancellationSignal)
    }

    private fun invokeQueryWithSelection(
        contentResolver: ContentResolver,
        contentUri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        val hookCall = HookCallBuilder()
        // Five elements matching the descriptor below: Uri, String[], String, String[], String.
        val args = arrayOf<Any?>(contentUri, projection, selection, selectionArgs, sortOrder)
        val hookSignature = HookSignature(
            false,
            "(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;",
            "-2451119699092147074"
        )
        // Uses the same id, class and method name as invokeQuery. The args and the descriptor
        // string are the only parts that differ between the two query helpers.
        val hookResult = hookCall.hook(
            240004,
            "android/content/ContentResolver",
            "query",
            contentResolver,
            args,
            "android.database.Cursor",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as Cursor?
        }

        return contentResolver.query(contentUri, projection, selection, selectionArgs, sortOrder)
    }

    private fun invokeGetDefaultSensor(sensorManager: SensorManager, type: Int): Sensor? {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>(type)

        val hookSignature = HookSignature(
            false,
            "(I)Landroid/hardware/Sensor;",
            "-2451119699092147074"
        )
        val hookResult = hookCall.hook(
            100703,
            "android/hardware/SensorManager",
            "getDefaultSensor",
            sensorManager,
            args,
            "android.hardware.Sensor",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as Sensor?
        }
        // If no sensor of that type exists, the system returns null and that null is returned as
        // is.
        return sensorManager.getDefaultSensor(type)
    }

    private fun invokeGetAddress(bluetoothDevice: BluetoothDevice): String? {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>()

        val hookSignature = HookSignature(
            false,
            "()Ljava/lang/String;",
            "-2451119699092147074"
        )
        val hookResult = hookCall.hook(
            100014,
            "android/bluetooth/BluetoothDevice",
            "getAddress",
            bluetoothDevice,
            args,
            "java.lang.String",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as String?
        }
        return bluetoothDevice.address
    }

    private fun invokeGetSsid(wifiInfo: WifiInfo): String? {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>()

        val hookSignature = HookSignature(
            false,
            "()Ljava/lang/String;",
            "-2451119699092147074"
        )
        val hookResult = hookCall.hook(
            101000,
            "android/net/wifi/WifiInfo",
            "getSSID",
            wifiInfo,
            args,
            "java.lang.String",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as String?
        }
        return wifiInfo.ssid
    }

    /**
     * The element type of an intercepted list is not checked at the cast. A wrong element type
     * would only fail later, when an element is read as ScanResult.
     */
    @Suppress("UNCHECKED_CAST")
    private fun invokeGetScanResults(wifiManager: WifiManager): MutableList<ScanResult>? {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>()

        val hookSignature = HookSignature(
            false,
            "()Ljava/util/List;",
            "-2451119699092147074"
        )
        val hookResult = hookCall.hook(
            102300,
            "android/net/wifi/WifiManager",
            "getScanResults",
            wifiManager,
            args,
            "java.util.List",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as MutableList<ScanResult>?
        }
        // Kotlin property access calls WifiManager.getScanResults.
        return wifiManager.scanResults
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeGetAllCellInfo(telephonyManager: TelephonyManager): MutableList<CellInfo>? {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>()

        val hookSignature = HookSignature(
            false,
            "()Ljava/util/List;",
            "-2451119699092147074"
        )
        val hookResult = hookCall.hook(
            100909,
            "android/telephony/TelephonyManager",
            "getAllCellInfo",
            telephonyManager,
            args,
            "java.util.List",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as MutableList<CellInfo>?
        }
        return telephonyManager.allCellInfo
    }

    private fun invokeRequestPermissions(
        activity: Activity,
        permissions: Array<out String?>,
        requestCode: Int
    ) {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>(permissions, requestCode)

        val hookSignature = HookSignature(
            false,
            "([Ljava/lang/String;I)V",
            "-2451119699092147074"
        )
        // The method returns void, so only isIntercepted() is read and no intercepted value is
        // used.
        if (hookCall.hook(
                102600,
                "android/app/Activity",
                "requestPermissions",
                activity,
                args,
                "void",
                hookSignature
            ).isIntercepted()
        ) {
            return
        }
        // Returns Unit from Activity.requestPermissions; the result arrives later through the
        // activity's permission-result callback, not here.
        return activity.requestPermissions(permissions, requestCode)
    }

    private fun invokeStartScan(
        bluetoothLeScanner: BluetoothLeScanner,
        filters: MutableList<ScanFilter>?,
        settings: ScanSettings?,
        callback: ScanCallback?
    ) {
        val hookCall = HookCallBuilder()
        // The receiver is not in args; the three scan parameters follow the descriptor's List,
        // ScanSettings, ScanCallback order.
        val args = arrayOf<Any?>(filters, settings, callback)

        val hookSignature = HookSignature(
            false,
            "(Ljava/util/List;Landroid/bluetooth/le/ScanSettings;Landroid/bluetooth/le/ScanCallback;)V",
            "-2451119699092147074"
        )
        // When intercepted, no BLE scan is started and the callback gets nothing from this call.
        if (hookCall.hook(
                1004,
                "android/bluetooth/le/BluetoothLeScanner",
                "startScan",
                bluetoothLeScanner,
                args,
                "void",
                hookSignature
            ).isIntercepted()
        ) {
            return
        }
        return bluetoothLeScanner.startScan(filters, settings, callback)
    }

    private fun invokeSetText(clipboardManager: ClipboardManager, text: CharSequence?) {
        val hookCall = HookCallBuilder()
        // A single-element array holding the possibly null text.
        val args = arrayOf<Any?>(text)

        val hookSignature = HookSignature(
            false,
            "(Ljava/lang/CharSequence;)V",
            "-2451119699092147074"
        )
        if (hookCall.hook(
                101808,
                "android/content/ClipboardManager",
                "setText",
                clipboardManager,
                args,
                "void",
                hookSignature
            ).isIntercepted()
        ) {
            return
        }
        // Only reached when the hook did not intercept.
        clipboardManager.setText(text)
    }

    private fun invokeStartWifiScan(wifiManager: WifiManager): Boolean {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>()

        val hookSignature = HookSignature(
            false,
            "()Z",
            "-2451119699092147074"
        )
        // The return type is passed as the primitive name "boolean", matching Z in the descriptor.
        val hookResult = hookCall.hook(
            102302,
            "android/net/wifi/WifiManager",
            "startScan",
            wifiManager,
            args,
            "boolean",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            // Cast to non-null Boolean, so an intercepting hook must supply a non-null Boolean for
            // this line to succeed.
            return hookResult.interceptedValue() as Boolean
        }
        return wifiManager.startScan()
    }

    /**
     * The only helper that reports back after the decision; the steps run as: hook check, then
     * either report and stop, or record and report.
     */
    private fun invokeStartRecording(audioRecord: AudioRecord) {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>()

        val hookSignature = HookSignature(
            false,
            "()V",
            "-2451119699092147074"
        )
        if (hookCall.hook(
                100400,
                "android/media/AudioRecord",
                "startRecording",
                audioRecord,
                args,
                "void",
                hookSignature
            ).isIntercepted()
        ) {
            // Reported with false on the intercepted path, after which recording is not started.
            hookCall.reportCall(
                null,
                100400,
                "android/media/AudioRecord",
                "startRecording",
                audioRecord,
                args,
                hookSignature,
                false
            )
            return
        }
        // startRecording runs before the report below, so if it throws, reportCall is skipped for
        // this call.
        audioRecord.startRecording()
        // Same id, class, method, receiver, args and signature as the hook call, with true marking
        // the path where the real recording started.
        hookCall.reportCall(
            null,
            100400,
            "android/media/AudioRecord",
            "startRecording",
            audioRecord,
            args,
            hookSignature,
            true
        )
    }

    private fun invokeGetBssid(wifiInfo: WifiInfo): String? {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>()

        val hookSignature = HookSignature(
            false,
            "()Ljava/lang/String;",
            "-2451119699092147074"
        )
        // Same pattern as invokeGetSsid with getBSSID; only the id and method name differ.
        val hookResult = hookCall.hook(
            101100,
            "android/net/wifi/WifiInfo",
            "getBSSID",
            wifiInfo,
            args,
            "java.lang.String",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as String?
        }
        return wifiInfo.bssid
    }

    private fun invokeGetMacAddress(wifiInfo: WifiInfo): String? {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>()

        val hookSignature = HookSignature(
            false,
            "()Ljava/lang/String;",
            "-2451119699092147074"
        )
        // The descriptor and return-type name match invokeGetBssid; only the id and method name
        // set the two helpers apart.
        val hookResult = hookCall.hook(
            101700,
            "android/net/wifi/WifiInfo",
            "getMacAddress",
            wifiInfo,
            args,
            "java.lang.String",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as String?
        }
        return wifiInfo.macAddress
    }

    /**
     * Same unchecked-cast caveat as the other list helpers, here for WifiConfiguration elements.
     */
    @Suppress("UNCHECKED_CAST")
    private fun invokeGetConfiguredNetworks(wifiManager: WifiManager): MutableList<WifiConfiguration>? {
        val hookCall = HookCallBuilder()
        val args = arrayOf<Any?>()

        val hookSignature = HookSignature(
            false,
            "()Ljava/util/List;",
            "-2451119699092147074"
        )
        val hookResult = hookCall.hook(
            101001,
            "android/net/wifi/WifiManager",
            "getConfiguredNetworks",
            wifiManager,
            args,
            "java.util.List",
            hookSignature
        )
        if (hookResult.isIntercepted()) {
            return hookResult.interceptedValue() as MutableList<WifiConfiguration>?
        }
        // Kotlin property access calls WifiManager.getConfiguredNetworks and returns its result,
        // null included.
        return wifiManager.configuredNetworks
    }
}
