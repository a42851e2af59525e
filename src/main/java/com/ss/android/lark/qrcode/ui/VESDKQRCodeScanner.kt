/*
 * Runs QR code scanning on a VESDK camera capture and VERecorder behind the QRCodeScanner
 * interface. initScanner must run first: it stores the activity, wraps the result listener,
 * prepares the SDK resource finder and calls initRecorder, which creates the camera, the recorder,
 * the surface callbacks and the application-wide activity lifecycle callbacks. The camera is then
 * opened and closed from several places: surface creation and destruction, the lifecycle
 * callbacks, and start, restart, resume and stop, all gated by the shared active flag and the
 * top-activity check. Decoded text reaches the caller through the recorder's common callback,
 * while multi-code results go through a scan listener to ActivityCenter. Darkness is polled once
 * per second through lens detection.
 */
package com.ss.android.lark.qrcode.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bef.effectsdk.FileResourceFinder
import com.bytedance.supervisor.token.Token
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.framework.utils.FileUtils
import com.norriren.framework.utils.MimeTypeUtils
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.diskmanage.storage.LarkStorage
import com.ss.android.lark.imageqrcode.ActivityCenter
import com.ss.android.lark.imageqrcode.QRCodeContentInfo
import com.ss.android.lark.imageqrcode.QRCodeShowParam
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.log.trace.LarkTrace
import com.ss.android.lark.qrcode.QRCodeModule
import com.ss.android.lark.qrcode.statistics.QRCodeRecordHistoryStore
import com.ss.android.lark.qrcode.statistics.ScanTimer
import com.ss.android.lark.qrcode.zxing.BarcodeFormat
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.videosend.tools.VideoTools
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VECameraCapture
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VEDisplaySettings
import com.ss.android.vesdk.VEFocusSettings
import com.ss.android.vesdk.VEInfo
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEPreviewSettings
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESDK
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.algorithm.VEBachQRCodeParam
import com.ss.android.vesdk.algorithm.VEBachQRCodeResult
import com.ss.android.vesdk.algorithm.VEScanResult
import com.ss.android.vesdk.lens.VELumaDetectParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 二维码扫码器
 */
class VESDKQRCodeScanner : QRCodeScanner {

    /**
     * Thin static wrappers that forward to VECameraCapture open and close; every caller in this
     * class discards the returned code.
     */
    companion object {
        private const val TAG = "QRCode-VESDKQRCodeScanner"

        @JvmStatic
        private fun openCamera(capture: VECameraCapture): Int {
            return capture.open()
        }

        @JvmStatic
        private fun openCamera(capture: VECameraCapture, token: Any?): Int {
            return capture.open(token)
        }

        @JvmStatic
        private fun closeCamera(capture: VECameraCapture, isAsyncEnabled: Boolean): Int {
            return capture.close(isAsyncEnabled)
        }

        @JvmStatic
        private fun closeCamera(capture: VECameraCapture): Int {
            return capture.close()
        }
    }

    /**
     * Forwards each call unchanged to the wrapped listener.
     */
    private class DarkListenerWrapper(val listener: QRCodeScanner.DarkListener) : QRCodeScanner.DarkListener {
        override fun onDarkChanged(result: Boolean) {
            listener.onDarkChanged(result)
        }
    }

    /**
     * Forwards only changes of the dark state and swallows the first five dark readings that would
     * count as a change. The count never resets, so this happens once per instance. Each swallowed
     * reading also clears last, so with last = false a dark reading followed by false forwards
     * false again.
     */
    class DistinctUntilChangedIsDarkListener(private val listener: QRCodeScanner.DarkListener) :
        QRCodeScanner.DarkListener {
        private var last: Boolean? = null
        private var count = 5
        /**
         * start and restart pass null here, so the next reading counts as a change and is
         * forwarded.
         */
        fun updateLast(result: Boolean?) {
            last = result
        }

        override fun onDarkChanged(result: Boolean) {
            if (last != result) {
                if (result && count > 0) {
                    count--
                    last = null
                    return
                }
                listener.onDarkChanged(result)
                last = result
            }

        }
    }

    /**
     * Drops a result equal to the one just delivered, so a code seen in consecutive frames is
     * reported once. A, A, B, A is delivered as A, B, A.
     */
    class DistinctResultListener(private val listener: QRCodeScanner.ResultListener) :
        QRCodeScanner.ResultListener {
        private var last: String? = null
        override fun onResult(result: String) {
            if (last != result) {
                listener.onResult(result)
                last = result
            }
        }
    }

    /**
     * Must be set by initScanner before sizeSpec or initRecorder touch it; lifecycleCallbacks
     * compares resumed activities against it.
     */
    lateinit var activity: FragmentActivity

    /**
     * Stays null if initRecorder returns early because no cache directory could be found; every
     * use goes through ?. and then does nothing.
     */
    private var recorder: VERecorder? = null
    /**
     * Assigned in initRecorder right after the first open and before the recorder is initialised.
     */
    private var camera: VECameraCapture? = null
    private var resultListener: QRCodeScanner.ResultListener? = null
    private var darkListener: QRCodeScanner.DarkListener? = null
    private var lightSubscription: Disposable? = null
    private var lensCallback: VERecorder.VERecorderLensCallback? = null
    /**
     * Never changed in this class, so each delivered result records mode 0.
     */
    private var scanMode = 0
    /**
     * Set only when the external scan directory cannot be created; initRecorder then passes it to
     * VERecorder.
     */
    private var cacheDir: String? = null
    private val historyStore = QRCodeRecordHistoryStore()
    /**
     * Started when the scanner is constructed, so first-frame cost and scan cost both count from
     * construction.
     */
    private val timer = ScanTimer.start()
    /**
     * Lazy because it needs activity, which exists only after initScanner; first used in
     * initRecorder.
     */
    private val sizeSpec by lazy {
        PreviewSizeSpec(
            activity
        )
    }
    private val multiFgOpen: Boolean by lazy {
        val settingsService = QRCodeModule.getDependency()
        val hitFg: Boolean = settingsService?.isFeatureGatingEnable("im.scan_code.multi_code_identification") ?: false
        Log.i(TAG, "im.scan_code.multi_code_identification is isOpen")
        hitFg
    }

    /**
     * True while this scanner's activity is the most recently resumed one, as tracked by
     * lifecycleCallbacks; it gates opening in surfaceCreated, start and restart.
     */
    var active = true
    /**
     * Empty means buildScanParam falls back to its fixed default mask.
     */
    private var formats: IntArray = IntArray(0)
    val token = Token("LARK-PSDA-qrcode_scan_ve_camera_open")

    /**
     * Registered application-wide only after recorder init succeeds, and removed in destroy. Only
     * onActivityResumed does anything.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        // Resuming the scanner's own activity reopens the camera only if the top activity is a
        // QRCodeScanActivity. Resuming any other activity closes the camera and clears active, so
        // the camera is released whenever another screen comes to the front. The parameter name
        // keeps activity pointing at the outer property.
        override fun onActivityResumed(currentActivity: Activity) {
            if (currentActivity == activity) {
                // 1.返回二维码页面
                active = true
                if (isTopActivity()) {
                    camera?.apply {
                        openCamera(this, token)
                    }
                    Log.i(TAG, "onActivityResumed capture Open")
                }
            } else {
                // 2.跳转到其他页面
                if (isAsyncCloseEnabled()) {
                    // The asynchronous close is used only when the feature gate is on; both
                    // branches end with active = false.
                    camera?.apply(fun VECameraCapture.() {
                        closeCamera(this, true)
                    })
                } else {
                    camera?.apply(fun VECameraCapture.() {
                        closeCamera(this)
                    })
                }
                Log.i(TAG, "onActivityResumed capture Close")
                active = false
            }
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }

    constructor() {

    }

    /**
     * Formats are stored for buildScanParam; combineFormats translates them through mapFormat.
     */
    constructor(formats: IntArray) {
        this.formats = formats
    }

    /**
     * Builds the video_editor folder under the app cache path, makes sure it exists and returns it
     * as the effect resource root used by initScanner.
     */
    private fun videoCachePath(context: Context): String {
        val cachePath = context.run(fun Context.(): String? {
            val cacheDir = FileUtils.getCachePath(this)
            return "$cacheDir/video_editor/"
        })!!
        MimeTypeUtils.ensureDir(cachePath)
        return cachePath
    }

    /**
     * Builds the camera and recorder for the ScannerView with id previewId. Early returns inside
     * the try still close the trace section in finally.
     */
    private fun initRecorder(previewId: Int) {
        VESDK.enableRefactorRecorder(true)
        // Width comes first, then height; the same pair feeds the camera, the encoder and
        // sizeSpec.renderSize.
        val previewSize = intArrayOf(720, 1280)
        val cameraSettings = VECameraSettings.Builder().setRetryCnt(10)
            .setCameraType(VECameraSettings.CAMERA_TYPE.TYPE1)
            .setCameraFacing(VECameraSettings.CAMERA_FACING_ID.FACING_BACK)
            .setPreviewSize(previewSize[0], previewSize[1])
            .setCameraAntiShake(true).setMaxWidth(720).setUseMaxWidthTakePicture(true).setSceneMode(sizeSpec.sceneMode()).build()

        val displaySettings = VEDisplaySettings.Builder().setRenderSize(sizeSpec.renderSize(previewSize)).build()
        try {
            LarkTrace.beginSection("VESDKQRCodeScanner initRecord")
            val videoEncodeSettings =
                VEVideoEncodeSettings.Builder(1)
                    .setVideoRes(previewSize[0], previewSize[1]).setSupportHwEnc(true).build()
            val audioEncodeSettings = VEAudioEncodeSettings.Builder().Build()
            val previewSettings = VEPreviewSettings.Builder()
                .setRenderSize(sizeSpec.renderSize(previewSize))
                .setAsyncDetection(true)
                .disableEffectInternalSetting(true)
                .enable3buffer(true)
                .enableEffectRT(true)

                .setGraphMode(VEPreviewSettings.VERecordGraphType.QR_CODE_GRAPH)
                .build()
            // The view with previewId must be a ScannerView, otherwise the cast throws
            // ClassCastException; the view is given a back-reference to this scanner.
            val previewHolder = activity.findViewById<View>(previewId)
            val scannerView: ScannerView = previewHolder as ScannerView
            scannerView.scanner = this@VESDKQRCodeScanner
            val callback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
                // Opens the camera only when active and the top activity is the scan activity,
                // then starts the preview and binds the new surface. Surface recreation after
                // returning to the screen goes through this path.
                override fun surfaceCreated(holder: SurfaceHolder) {
                    val isTopApp = active
                    val isTopApplication = isTopActivity()
                    Log.i(
                        TAG,
                        "isTopApp: $isTopApp isTopApplication: $isTopApplication"
                    )
                    if (isTopApp && isTopApplication) {
                        camera?.apply(fun VECameraCapture.() {
                            openCamera(this, token)
                        })
                    }
                    recorder?.startPreviewAsync(null, object : VEListener.VECallListener {
                        override fun onDone(ret: Int) {
                            Log.i(TAG, "VECallListener startPreviewAsync onDone: $ret")
                        }
                    })
                    recorder?.changeSurface(holder.surface)

                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    recorder?.changeSurface(holder.surface)
                }

                // Closes the camera synchronously, regardless of the async gate, and stops the
                // preview when the surface goes away.
                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    camera?.apply(fun VECameraCapture.() {
                        closeCamera(this)
                    })
                    recorder?.stopPreviewAsync(object : VEListener.VECallListener {
                        override fun onDone(result: Int) {
                            Log.i(TAG, "VECallListener stopPreviewAsync onDone: $result")
                        }
                    })
                }
            }
            (scannerView.layoutParams as ViewGroup.LayoutParams).let {
                it.width = sizeSpec.width()
                it.height = sizeSpec.height()
                scannerView.layoutParams = it

            }

            val capture = VECameraCapture()
            val cameraStateListener: VEListener.VECameraStateExtListener = object : VEListener.VECameraStateExtListener {
                override fun cameraOpenSuccess() {
                    Log.i(TAG, "cameraOpenSuccess")
                }

                override fun cameraOpenFailed(cameraFacing: Int) {
                    Log.e(TAG, "cameraOpenFailed $cameraFacing")
                }

                override fun onError(ret: Int, msg: String?) {
                    Log.e(TAG, "cameraStateListener onError ret = $ret, msg = $msg")
                }

                override fun onInfo(infoType: Int, ext: Int, msg: String?) {
                    Log.i(TAG, "VECameraStateExtListener onInfo msg: $msg ,infoType : $infoType")
                }

            }
            capture.init(activity.applicationContext, cameraSettings)
            capture.setCameraStateListener(cameraStateListener)
            // The preferred recorder directory is under external cache. If it cannot be created,
            // initRecorder falls back to resolveCacheDir, and if that is empty it returns before
            // camera or recorder are assigned.
            val baseDir = File(activity.externalCacheDir, "vesdk_scan_code")
            if (!baseDir.exists() || !baseDir.isDirectory) {
                val created = baseDir.mkdirs()
                if (!created) {
                    Log.e(TAG, "Unable to create external vesdk_scan_code directory")

                    if (TextUtils.isEmpty(resolveCacheDir(activity.applicationContext).also { cacheDir = it })) {
                        return
                    }
                }
            }
            // cacheDir is non-empty only on the fallback path, so in the normal case baseDir is
            // used.
            val initCacheDir = if (TextUtils.isEmpty(cacheDir)) baseDir.absolutePath else cacheDir
            val recorder = VERecorder(initCacheDir, activity.applicationContext)

            // The first open happens before the recorder is initialised and without the token;
            // this.camera is only set after it.
            openCamera(capture)
            this.camera = capture

            // The multi-scan choice is read once here for the engine-start branch, whereas resume
            // and stop query the config again on each call.
            val useMultiScan = isMultiCodeEnabled()
            // On engine start, scanning is enabled in single-format or multi-code mode. Type 1001
            // stops the capture preview. For enigma results, a positive arg delivers msg as the
            // decoded text, while -1 and -2 are only logged. The first-frame event records elapsed
            // time.
            recorder.setCommonCallback { type, arg, fArg, msg ->
                if (type == VEInfo.TE_RECORD_INFO_ENGINE_START) {
                    if (!useMultiScan) {
                        recorder.enableBachScan(true, buildScanParam(formats))
                    } else {
                        startBachScan(true)
                    }
                    Log.i(TAG, "Scan type = TE_RECORD_INFO_ENGINE_START, msg = $msg")
                } else if (type == 1001) {
                    // 视频渲染纹理已销毁
                    capture.stopPreview()
                    Log.i(TAG, "Scan type = TET_RENDER_DESTROYED, msg = $msg")
                } else if (type == VEInfo.TE_INFO_ENIGMA_RESULT) {
                    if (arg > 0) {
                        // 扫描成功
                        CoreThreadPool.getDefault().getUIExecutor().execute {
                            resultListener?.onResult(msg)
                        }
                        Log.i(TAG, "Scan result is $msg")
                    } else if (arg == -1) {
                        Log.i(TAG, "Zoom required , zoom = $fArg")
                    } else if (arg == -2) {
                        Log.i(TAG, "Scan failed, type = $type, msg = $msg")
                    }
                } else if (type == VEInfo.TE_INFO_PREVIEW_FIRST_FRAME_SCREEN) {
                    // 扫码环境渲染第一帧时间点
                    historyStore.recordFirstFrameCost(timer.toMillis())
                }
            }

            // Assigned before init, so the surface callbacks, stop and destroy reach this recorder
            // even when init returns an error.
            this.recorder = recorder

            val ret = recorder.init(capture, videoEncodeSettings, audioEncodeSettings, previewSettings)
            // The surface callback is added before the init result is checked, so surface events
            // still drive the camera after a failed init. Lifecycle callbacks, however, are
            // registered only on success.
            scannerView.holder.addCallback(callback)
            if (ret != 0) {
                Log.e(TAG, "Unable to init VERecorder ret = $ret")
                return
            }
            registerLifecycleCallbacks()
        } finally {
            LarkTrace.endSection()
        }

    }

    /**
     * Maps format indices 0 to 3 to mask bits; any other index maps to 0 and adds nothing to
     * combineFormats.
     */
    private fun mapFormat(format: Int): Int {
        return when (format) {
            0 -> 1
            1 -> 252
            2 -> 256
            3 -> 512
            else -> 0
        }
    }

    /**
     * Synchronous close used by stop when the async gate is off.
     */
    private fun closeCameraHelper(capture: VECameraCapture) {
        closeCamera(capture)
    }

    /**
     * ORs the mapped bits together; for example [0, 2] gives 1 or 256 = 257, and unknown indices
     * contribute 0.
     */
    private fun combineFormats(formats: IntArray): Int {
        var format = 0
        for (item in formats) {
            format = format or mapFormat(item)
        }
        return format
    }

    /**
     * Returns the fallback cacheDir if it is already set, otherwise the storage cache path, which
     * may be empty or null.
     */
    private fun resolveCacheDir(context: Context): String? {
        if (!TextUtils.isEmpty(cacheDir))
            return cacheDir
        return LarkStorage.getCacheDirPath(context)
    }

    private fun registerLifecycleCallbacks() {
        LarkContext.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks)
        Log.i(TAG, "registerActivityLifecycleCallbacks")
    }

    private fun unregisterLifecycleCallbacks() {
        LarkContext.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        Log.i(TAG, "unregisterActivityLifecycleCallbacks")
    }

    /**
     * Reads the shared config on every call, so the result can differ between resume, stop and
     * initRecorder.
     */
    private fun isMultiCodeEnabled(): Boolean {
        return QRCodeScanConfig.getInstance().isMultiCodeEnabled()
    }

    /**
     * 耗时换算到毫秒
     */
    fun ScanTimer.toMillis(): Long {
        return this.elapsed(TimeUnit.MILLISECONDS)
    }

    /**
     * Inflated without attaching; the caller adds the view to parent.
     */
    override fun createView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.vesdk_qrcode_view, parent, false)
    }

    /**
     * Builds camera-mode scan parameters. An empty formats array uses the fixed mask 1023;
     * otherwise the mask from combineFormats is used, so formats [1] yields 252.
     */
    fun buildScanParam(formats: IntArray): VEBachQRCodeParam {
        return (if (formats.isEmpty())
            VEBachQRCodeParam.a_2().a(1023)
        else
            VEBachQRCodeParam.a_2()
                .a(combineFormats(formats))).a(VEBachQRCodeParam.VE_SCAN_MODE.CAMERA).a()
    }

    /**
     * Null until initRecorder has created the camera.
     */
    override fun getFlashMode(): VECameraSettings.CAMERA_FLASH_MODE? {
        return camera?.flashMode
    }

    override fun initScanner(
        activity: FragmentActivity,
        qrCodeContainerId: Int,
        formats: Array<BarcodeFormat>?,
        listener: QRCodeScanner.ResultListener
    ) {
        // Must be assigned first, because initRecorder and sizeSpec read activity.
        this.activity = activity
        // 埋点场景
        this.resultListener = DistinctResultListener(object : QRCodeScanner.ResultListener {
            override fun onResult(result: String) {
                historyStore.recordScanCost(timer.toMillis())
                historyStore.recordScanMode(scanMode)
                listener.onResult(result)
            }
        })
        try {
            LarkTrace.beginSection("VESDKQRCodeScanner checkToInitSDK")
            VideoTools.checkToInitSDK()
            val context = LarkContext.getApplication()
            val videoCachePath = videoCachePath(context)
            // The resource finder has to be set before initRecorder creates the VERecorder.
            VESDK.setEffectResourceFinder(FileResourceFinder(videoCachePath))
            initRecorder(qrCodeContainerId)
            historyStore.onScannerInit()
        } finally {
            LarkTrace.endSection()
        }
    }

    /**
     * Replaces darkListener on every call but starts polling only once. Each tick reads the
     * darkListener field at delivery time, so the latest listener receives the updates.
     */
    override fun setDarkListener(listener: QRCodeScanner.DarkListener) {
        this.darkListener = DistinctUntilChangedIsDarkListener(DarkListenerWrapper(listener))
        if (lightSubscription != null) {
            return
        }
        val param = VELumaDetectParams()
        param.algorithmFlag = 27
        param.detectFrames = 10
        lightSubscription?.dispose()
        // Ticks immediately, then every second on RxJava's default interval scheduler. Each tick
        // installs a fresh lens callback and re-submits the detection parameters.
        lightSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long?) {
                    this@VESDKQRCodeScanner.setLensCallback(object : VERecorder.VERecorderLensCallback {
                        override fun onSuccess(flag: Int, result: Float, cameraId: Int) {
                            // A result within 0.00001 of 1 counts as not dark; for example 1.0
                            // gives false and 0.5 gives true. The update is delivered on the
                            // Android main thread.
                            AndroidSchedulers.mainThread().scheduleDirect {
                                (darkListener as DistinctUntilChangedIsDarkListener)
                                    .onDarkChanged(abs(result.toDouble() - 1) > 0.00001)
                            }
                            Log.i(TAG, "VERecorderLensCallback onSuccess , result: $result")
                        }

                        override fun onError(flag: Int, cameraId: Int, msg: String?) {
                            Log.e(TAG, "VERecorderLensCallback onError , msg: $msg")
                        }

                        override fun onInfo(flag: Int, info: Int, cameraId: Int, msg: String?) {

                        }

                    })
                    recorder?.setLensParams(param, lensCallback)
                }

            })
    }

    /**
     * The stored callback is only picked up on the next setLensParams call in the polling tick.
     */
    fun setLensCallback(callback: VERecorder.VERecorderLensCallback?) {
        lensCallback = callback
    }

    /**
     * Does nothing until the camera exists; the same holds for setZoom and focusAt.
     */
    override fun switchTorch(on: Boolean) {
        camera?.switchTorch(on)
    }

    override fun setZoom(zoom: Float) {
        camera?.zoomV2(zoom)
    }

    override fun focusAt(x: Int, y: Int, areaW: Int, areaH: Int, zoom: Float) {
        val focusSettings = VEFocusSettings.a_2(x, y, areaW, areaH, zoom).a()
        camera?.apply {
            focusAtPoint(focusSettings)
            Log.i(TAG, "focusAtPoint at: $focusSettings")
        }
    }

    /**
     * Opens only when active, without the top-activity check that restart uses; it also resets the
     * dark filter so the next reading is forwarded.
     */
    override fun start() {
        if (active) {
            camera?.apply(fun VECameraCapture.() {
                openCamera(this, token)
            })
            Log.i(TAG, "onStart capture open")
        }
        darkListener?.let {
            (it as DistinctUntilChangedIsDarkListener).updateLast(null)
        }
    }

    /**
     * Like start, but the camera opens only if the top activity is also a QRCodeScanActivity.
     */
    override fun restart() {
        if (active) {
            if (isTopActivity()) {
                camera?.apply(fun VECameraCapture.() {
                    openCamera(this, token)
                })
                Log.i(TAG, "onRestart capture open")
            }
        }
        darkListener?.let {
            (it as DistinctUntilChangedIsDarkListener).updateLast(null)
        }
    }

    /**
     * Opens the camera whatever the active flag is; in multi-code mode it also re-enables scanning
     * and reinstalls the scan listener.
     */
    override fun resume() {
        camera?.apply(fun VECameraCapture.() {
            openCamera(this, token)
        })
        if (isMultiCodeEnabled()) {
            startBachScan(true)
        }
        Log.i(TAG, "onResume capture open")
    }

    /**
     * Enables or disables multi-code scanning and installs a listener that shows all detected
     * codes through ActivityCenter.
     */
    fun startBachScan(scan: Boolean) {
        val param = com.ss.android.vesdk.algorithm.j()
        param.c = true

        param.b = 1023L

        recorder?.enableBachScan(scan, param)
        recorder?.setScanListener(object : com.ss.android.vesdk.g.b_2 {
            override fun a(list: List<VEScanResult>?) {
                val show = QRCodeShowParam.Builder()
                val contentInfoList = arrayListOf<QRCodeContentInfo>()
                // Boxes are divided by the size of the last frame seen in this list. Until a
                // result carries a frame, the divisor is 1 and coordinates stay in pixels; for
                // example, left 180 in a 720-wide frame becomes 0.25.
                var width: Float = 1F
                var height: Float = 1F
                list?.forEach {
                    val result = it as VEBachQRCodeResult
                    // A negative return code switches the recorder back to single-format scanning
                    // with the configured formats.
                    if (result.retCode < 0) {
                        recorder?.enableBachScan(false, param)
                        recorder?.enableBachScan(true, buildScanParam(formats))
                    }
                    if (result.currentFrame != null) {
                        show.setCurrentFrame(result.currentFrame)
                        show.setScaleType(QRCodeShowParam.ScaleType.CENTER_CROP)
                        width = result.currentFrameWidth.toFloat()
                        height = result.currentFrameHeight.toFloat()
                    }
                    contentInfoList.add(
                        QRCodeContentInfo(
                            result.result,
                            result.left / width,
                            result.top / height,
                            result.right / width,
                            result.bottom / height
                        )
                    )
                    Log.i(
                        TAG,
                        "result :${result.result} left:${result.left} right:${result.right}" +
                                "top:${result.top} bottom:${result.bottom}"
                    )
                }
                show.setContentInfoList(contentInfoList)
                list?.let {
                    // More than one result selects show type 1001, otherwise 1000; a null list
                    // leaves the type unset, yet the show call still runs.
                    show.setShowType(if (it.size > 1) 1001 else 1000)
                }
                ActivityCenter.show(activity, show.build())
            }
        })
    }

    /**
     * Closes the camera, asynchronously when the gate is on, and then disables scanning in both
     * single-format and multi-code modes.
     */
    override fun stop() {
        if (isAsyncCloseEnabled()) {
            camera?.apply(fun VECameraCapture.() {
                closeCamera(this, true)
            })
        } else {
            camera?.apply {
                closeCameraHelper(this)
            }
        }
        Log.i(TAG, "onStop capture close")
        recorder?.enableBachScan(false, buildScanParam(formats))
        if (isMultiCodeEnabled()) {
            startBachScan(false)
        }
    }

    /**
     * Disposes the dark polling before destroying the recorder, then unregisters the lifecycle
     * callbacks and destroys the camera; only lightSubscription is set back to null.
     */
    override fun destroy() {
        VESDK.enableRefactorRecorder(false)
        lightSubscription?.dispose()
        lightSubscription = null
        recorder?.onDestroy()
        unregisterLifecycleCallbacks()
        camera?.destroy()
    }

    /**
     * Feature gate read on each call; false when no dependency is available.
     */
    fun isAsyncCloseEnabled(): Boolean {
        val settingsService = QRCodeModule.getDependency()
        return settingsService?.isFeatureGatingEnable("lark.android.qrcode.close.async") ?: false
    }

    fun isTopActivity(): Boolean {
        // True for any QRCodeScanActivity on top, not only the activity this scanner was built
        // with.
        return AppLifecycle.getInstance().getTopActivity() is QRCodeScanActivity
    }


}
