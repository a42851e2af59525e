/*
 * Covers the QR scan page and the two wrappers that filter the scanner's result and darkness
 * callbacks. It also covers the camera permission checker's chain for system capture and the
 * location service from the location module. Each test builds its own host activity and grants
 * permissions through the shadow application. Where a system permission dialog would open, the
 * test feeds a fake permission result back into the activity. Callbacks that arrive later are
 * awaited with waitUntil before their values are read.
 */
package com.ss.android.lark.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.bytedance.supervisor.token.Token
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.camera.support.CameraPermissionChecker
import com.ss.android.lark.camera_export.CameraParam
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.location.dto.LarkLocation
import com.ss.android.lark.location.service.ILocationModule
import com.ss.android.lark.qrcode.ui.QRCodeScanActivity
import com.ss.android.lark.qrcode.ui.QRCodeScanner
import com.ss.android.lark.qrcode.ui.ScannerView
import com.ss.android.lark.qrcode.ui.VESDKQRCodeScanner
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.PermissionGroups
import com.ss.android.lark.utils.PermissionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The QR scan page, the camera's permission chain and the AMap location service. */
@RunWith(RobolectricTestRunner::class)
class CameraJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scanPageSetsTheScannerOverTheCameraPreview() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The test passes a one-element int array and a callback that accepts every result. The
        // host only records the started intent, which the next line replays into a real scan
        // activity.
        ApiUtils.getApi(ICoreApi::class.java).startScanQRCodeActivity(host, intArrayOf(0)) { _, _, _ -> true }

        val page = Robolectric.buildActivity(QRCodeScanActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val preview = page.findViewById<ScannerView>(R.id.qrcodeScannerView)
        // The scanner must be the VESDK implementation, because the log check below reads that
        // class's tag.
        assertTrue(preview.scanner is VESDKQRCodeScanner)
        // the camera SDK stand-in has no camera: the scanner hears the failed open
        assertTrue(ShadowLog.getLogsForTag("QRCode-VESDKQRCodeScanner").any { it.msg.startsWith("cameraOpenFailed") })
    }

    @Test
    fun scannerPassesOnNewCodesAndDarknessAfterFiveDarkReadings() {
        val codes = mutableListOf<String>()
        val results = VESDKQRCodeScanner.DistinctResultListener(object : QRCodeScanner.ResultListener {
            override fun onResult(result: String) {
                codes.add(result)
            }
        })
        // A result is dropped only when it equals the one just before it. The second "a" is
        // dropped, but the last "a" passes because "b" came between.
        listOf("a", "a", "b", "a").forEach { results.onResult(it) }
        assertEquals(listOf("a", "b", "a"), codes)

        val darkness = mutableListOf<Boolean>()
        val dark = VESDKQRCodeScanner.DistinctUntilChangedIsDarkListener(object : QRCodeScanner.DarkListener {
            override fun onDarkChanged(result: Boolean) {
                darkness.add(result)
            }
        })
        // Six dark readings in a row yield a single true. The first false is passed on once, and
        // the second false is swallowed as a repeat.
        repeat(6) { dark.onDarkChanged(true) }
        dark.onDarkChanged(false)
        dark.onDarkChanged(false)
        assertEquals(listOf(true, false), darkness)
    }

    @Test
    fun systemCaptureAsksForCameraThenStorageAndTakesPhotosOnly() {
        // All three permissions are granted up front, so the callback has fired by the time the
        // call returns; granted is read with no wait.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The param starts in the photo-and-video mode. After the check the test expects mode
        // only_photo and gallery saving turned on, so the checker changes the param object it was
        // given.
        val param = CameraParam("system", "photo_video_both")
        var granted: Boolean? = null

        CameraPermissionChecker.checkRecordPermission(activity, param, object : PermissionHelper.PermissionCallback {
            override fun permissionGranted(granted1: Boolean) {
                granted = granted1
            }
        })

        assertEquals(true, granted)
        assertEquals("only_photo", param.mode)
        assertTrue(param.isSaveGallery)
    }

    @Test
    fun systemCaptureAsksForStorageOnceTheUserAllowsTheCamera() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var granted: Boolean? = null
        // Nothing is granted beforehand, so the checker has to ask. granted stays null until both
        // requests below have been answered.
        CameraPermissionChecker.checkRecordPermission(activity, CameraParam("system", "only_photo"),
            PermissionHelper.PermissionCallback { granted = it })

        // the user allows the camera, then storage, which is asked for next
        listOf(PermissionGroups.getCameraPermissions(), PermissionGroups.getStoragePermissions()).forEach { permissions ->
            shadowOf(app).grantPermissions(*permissions)
            // Each pass answers the activity's latest request started for result, using the
            // platform's request-permission result extras. The storage request exists only after
            // the camera answer, so the two answers must come in this order.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }))
        }
        assertEquals(true, granted)
    }

    @Test
    fun amapLocationReachesTheListenerInGcjCoordinates() {
        // Fine location is granted, and a GPS fix from now is seeded as the last known location in
        // the shadow location manager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val known = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9042
            longitude = 116.4074
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, known)
        val service = ApiUtils.getApi(ILocationModule::class.java).createLocationService(app)
        var located: LarkLocation? = null

        service.requestLocation(Token("test")) { location, _ -> located = location }
        // the app's state listener restarts a request that was asked for in the background
        service.onRestartLocation()
        waitUntil { located != null }

        // The seeded fix is in WGS coordinates. The listener is expected to get GCJ coordinates
        // with error code 0, and each check allows 0.0005 degrees either way.
        assertEquals(LarkLocation.CoordinateSystem.GCJ, located!!.coordinateSystem)
        assertEquals(0, located!!.errorCode)
        // Beijing lies about 0.0014 degrees north and 0.006 east of its WGS point on GCJ maps
        assertEquals(39.9056, located!!.latitude, 0.0005)
        assertEquals(116.4136, located!!.longitude, 0.0005)
    }

    @Test
    fun adminDisabledSdkAnswersWithTheDisabledLocation() {
        // The setting is written before the service is created, so the new service sees the SDK as
        // switched off.
        AppSettingStore.getInstance().updateSettings(mapOf("amap_sdk_enable" to "false"))
        val service = ApiUtils.getApi(ILocationModule::class.java).createLocationService(app)
        var located: LarkLocation? = null

        // requestLocation returns false here, yet the listener is still called, with
        // ERROR_SDK_DISABLED as the error code.
        assertEquals(false, service.requestLocation(Token("test")) { location, _ -> located = location })
        waitUntil { located != null }

        assertNotNull(located)
        assertEquals(LarkLocation.ERROR_SDK_DISABLED, located!!.errorCode)
    }
}
