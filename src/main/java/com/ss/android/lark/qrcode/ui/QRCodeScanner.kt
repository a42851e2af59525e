package com.ss.android.lark.qrcode.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.qrcode.zxing.BarcodeFormat
import com.ss.android.vesdk.VECameraSettings

/**
 * A QR code scanner on a camera preview: its view, its set-up with the preview's id, the
 * listeners of read codes and of a dark scene, the camera controls and its lifecycle.
 */
interface QRCodeScanner {
    /** Told each code that was read. */
    interface ResultListener {
        fun onResult(result: String)
    }

    /** Told whether the scene is too dark, so a torch can be offered. */
    interface DarkListener {
        fun onDarkChanged(result: Boolean)
    }

    fun createView(parent: ViewGroup): View

    fun initScanner(activity: FragmentActivity, qrCodeContainerId: Int, formats: Array<BarcodeFormat>?, listener: ResultListener)

    fun setDarkListener(listener: DarkListener)

    fun getFlashMode(): VECameraSettings.CAMERA_FLASH_MODE?

    fun switchTorch(on: Boolean)

    fun setZoom(zoom: Float)

    fun focusAt(x: Int, y: Int, areaW: Int, areaH: Int, zoom: Float)

    fun start()

    fun restart()

    fun resume()

    fun stop()

    fun destroy()
}
