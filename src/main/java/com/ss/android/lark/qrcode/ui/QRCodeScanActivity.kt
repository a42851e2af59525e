package com.ss.android.lark.qrcode.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.biz.core.api.IQRCodeScanResultHandler
import com.ss.android.lark.jxlh.R

/**
 * The QR code scan page: a camera preview with the scanner over it. The first code read (or
 * picked, when a frame holds several) ends the page with the text as its result (extra "result").
 */
class QRCodeScanActivity : FragmentActivity() {
    private lateinit var scanner: QRCodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scan)
        val container = findViewById<ViewGroup>(R.id.qrcodeScanContainer)
        scanner = VESDKQRCodeScanner()
        container.addView(scanner.createView(container))
        scanner.initScanner(this, R.id.qrcodeScannerView, null, object : QRCodeScanner.ResultListener {
            override fun onResult(result: String) {
                deliver(result)
            }
        })
    }

    /** Ends the page with the code's text, told to the handler it was started with, if any. */
    fun deliver(result: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        pendingHandler?.handleResult(result, null, 0)
        pendingHandler = null
        finish()
    }

    override fun onStart() {
        super.onStart()
        scanner.start()
    }

    override fun onStop() {
        scanner.stop()
        super.onStop()
    }

    override fun onDestroy() {
        scanner.destroy()
        if (isFinishing) {
            pendingHandler = null
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_RESULT = "result"

        private var pendingHandler: IQRCodeScanResultHandler? = null

        /** Opens the scan page over the activity; the handler gets the code read. */
        @JvmStatic
        fun start(activity: Activity, handler: IQRCodeScanResultHandler?) {
            pendingHandler = handler
            activity.startActivity(Intent(activity, QRCodeScanActivity::class.java))
        }
    }
}
