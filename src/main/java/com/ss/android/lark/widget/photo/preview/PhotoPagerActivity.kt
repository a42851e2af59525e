/*
 * Full-screen photo pager that reads its photo list from the launch bundle, builds a pager
 * controller through a factory and plays an optional enter transition before showing the pager.
 * The enter transition runs in a main-thread coroutine scope and, on success, stores an animation
 * holder. Back presses and drag releases both pass through prepareExit and then
 * scheduleExitAnimation, which reuses that holder to play the exit transition, writes the selected
 * photos as the result and finishes. The pager wrapper's visibility is toggled around each
 * transition, and each phase is announced through PreviewEventDispatcher.
 */
package com.ss.android.lark.widget.photo.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.norriren.framework.utils.CollectionUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.language.LanguageManager as LanguageHelper
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.collection.CollectionSizeMonitor
import com.ss.android.lark.monitor.perf.ResourcePerfMonitor
import com.ss.android.lark.monitor.trace.PageLaunchTracer
import com.ss.android.lark.widget.photo.preview.utils.PreviewOrientationUtils
import com.ss.android.lark.widget.photopicker.animation.BaseData
import com.ss.android.lark.widget.photopicker.animation.BuildConfigReader
import com.ss.android.lark.widget.photopicker.coordinator.PreviewEvent
import com.ss.android.lark.widget.photopicker.coordinator.PreviewEventDispatcher
import com.ss.android.lark.widget.photopicker.entity.PhotoItem
import com.ss.android.lark.widget.photopicker.factory.PhotoPagerControllerFactory
import com.ss.android.lark.widget.photopicker.gallery.callback.DragScaleCallback
import com.ss.android.lark.widget.previewanimation.PreviewAnimation
import com.ss.android.lark.widget.previewanimation.PreviewAnimationHolder
import com.ss.android.lark.widget.previewanimation.player.image.ImageScaleTransformPlayer
import com.ss.android.lark.widget.previewanimation.toolkit.DragScaleView
import com.obralix.lark.component.logger.trace.LogSourceTracker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PhotoPagerActivity : BaseFragmentActivity(),
    DragScaleCallback,
    CoroutineScope {

    /**
     * Backs every launch in this class; the SupervisorJob keeps one failed child from cancelling
     * the others, and onDestroy cancels it, which stops any running enter or exit coroutine.
     */
    override val coroutineContext: CoroutineContext
        get() = jobContext

    // 协程上下文
    private val jobContext: CoroutineContext = SupervisorJob().plus(Dispatchers.Main)

    // 页面数据
    private var initData: PhotoPagerInitData? = null

    // 当前展示项
    private var currentItem: PhotoItem? = null

    // 图片总数
    private var photoCount: Int = 0

    /**
     * Updated on each configuration change to whether the new orientation is landscape.
     */
    private var isLandscape: Boolean = false

    /**
     * Null when the factory returns null; every use goes through a safe call, so nothing runs on
     * it in that case.
     */
    var pagerController: PhotoPagerController? = null

    /**
     * Assigned only after a successful enter animation, so when no animation was passed or it
     * failed, exit skips straight to the result and finish.
     */
    var animationHolder: PreviewAnimationHolder<ImageScaleTransformPlayer>? = null

    /**
     * Assigned at the end of setupPagerController, and scheduleEnterAnimation reads it right
     * after, so the controller must be set up first.
     */
    lateinit var pagerWrapper: ViewGroup
    lateinit var animationContainer: ViewGroup


    /**
     * Sets an OK result only when the controller returns a selection; otherwise setResult is not
     * called here. A photo whose loadModel is a String contributes that string, and any other
     * photo contributes its current URL, keeping selection order.
     */
    private val resultAction: () -> Unit = {
        val intent = Intent()
        pagerController?.getSelectedPhotos()?.let { photos ->
            val list = arrayListOf<String>()
            photos.forEach {
                // Runs before each add, so it sees the list at its size before that photo.
                CollectionSizeMonitor.check(list, null)
                if (it.loadModel is String) {
                    list.add(it.loadModel as String)
                } else {
                    list.add(it.getCurrentUrl())
                }
            }
            intent.putExtra("SELECTED_PHOTOS", list)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * Returns false without touching any field when the bundle is empty. An out-of-range start
     * index leaves currentItem null through getOrNull, for example index 5 with 3 photos. The
     * fields are still stored when the parsed list is empty, although false is returned.
     */
    private fun readInitData(): Boolean {
        if (mBundle.isEmpty) {
            return false
        }
        val photoPagerInitData = PhotoPagerInitData.fromBundle(mBundle)
        initData = photoPagerInitData
        photoCount = photoPagerInitData.photoItem.size
        currentItem = photoPagerInitData.photoItem.getOrNull(photoPagerInitData.currentItem)
        return !CollectionUtils.isEmpty(photoPagerInitData.photoItem)
    }

    private fun initViews() {
        animationContainer = findViewById(R.id.preview_animation_container)

        // animationContainer is looked up first, and the enter animation is scheduled last because
        // it needs pagerWrapper, which this call assigns.
        setupPagerController()

        scheduleEnterAnimation()
    }

    /**
     * Posting defers the animation to a later main-thread message after the container is attached;
     * until then the pager stays invisible so it does not show under the transition.
     */
    private fun scheduleEnterAnimation() {
        pagerWrapper.visibility = View.INVISIBLE // 转场动画开始前不可见
        animationContainer.post {
            runEnterAnimation(animationContainer)
        }
    }

    private fun setupPagerController() {
        val controller = PhotoPagerControllerFactory.create(this, initData)
        pagerController = controller
        // Covers a controller whose view already exists; the listener below covers one that
        // creates its view later, and both paths run the same two setup calls.
        if (controller != null && controller.isViewCreated()) { // 视图已创建时立即绑定
            registerGalleryCallback()
            applyAnimationType()
        }
        pagerController?.setOnViewCreatedListener(object : PhotoPagerController.OnViewCreatedListener {
            override fun onCreateView(rootView: View) {
                registerGalleryCallback()
                applyAnimationType()
            }
        })
        // Attached after the listener is set, so a view created during attach still triggers the
        // callback.
        pagerController?.attach()
        pagerWrapper = findViewById(R.id.frame_layout)
    }

    /**
     * Reads the extra keyed by the application id plus ".animationtype" and defaults to translate;
     * any other stored value turns translation mode off. Nothing happens when the intent has no
     * extras.
     */
    fun applyAnimationType() {
        intent.extras?.let {
            val packageName = BuildConfigReader.read(this@PhotoPagerActivity,
                "APPLICATION_ID") as String
            val translationType = it.getInt(
                packageName + ".animationtype",
                BaseData.AnimationType.TRANSLATE_ANIMATION.value)
            val isTranslationType = translationType == BaseData.AnimationType.TRANSLATE_ANIMATION.value
            pagerController?.setAnimationMode(isTranslationType, 0)
        }
    }

    fun registerGalleryCallback() {
        pagerController?.setDragScaleCallback(this)
    }

    // 隐藏水印效果
    fun hideWaterMark() {
        // decorView.foreground can only be set from API 23, so older devices keep the overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogSourceTracker.mark("modules/platform-feature/photo-picker/", "PhotoPagerActivity", "237")
            Log.i("PhotoPagerActivity", "hideWaterMark")
            window.decorView.foreground = null
        }
    }

    /**
     * super is not called; finishing happens at the end of the exit coroutine.
     */
    override fun onBackPressed() {
        scheduleExitAnimation(
            prepareExit(resultAction),
            resultAction
        )
    }

    /**
     * With no current photo, runs the action and finishes at once and returns false. Otherwise
     * returns true when the user has paged away from the photo the pager opened on, and in that
     * case hands the player the dispatcher's current drawable when it has one. The caller passes
     * the result to withCentered.
     */
    private fun prepareExit(action: () -> Unit): Boolean {
        val item = pagerController?.getCurrentPhoto()
        if (item == null) {
            action()
            finish()
            return false
        }
        val currentPhotoDrawable: Drawable? = PreviewEventDispatcher.of(this).currentPhotoDrawable
        if (currentPhotoDrawable != null && item != currentItem) {
            animationHolder?.getPlayer()?.withDrawable(currentPhotoDrawable)
        }
        return item != currentItem
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * The tracer begins before super.onCreate, and the setContentView section brackets only the
     * layout inflation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ResourcePerfMonitor.IMAGE_PREVIEW.onStart()
        PageLaunchTracer.create("PhotoPagerActivity").begin()
        PageLaunchTracer.current().beginSection("setContentView")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.__picker_activity_photo_pager)
        PageLaunchTracer.current().endSection("setContentView")
        UIUtils.setStatusBarTransparent(this)
        if (!readInitData()) {
            finish()
            PageLaunchTracer.current().cancel()
        }
        initViews()
    }

    override fun onDestroy() {
        // Cancelled before super so coroutines stop before the base activity tears down.
        jobContext.cancel()
        ResourcePerfMonitor.IMAGE_PREVIEW.onEnd()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // While paused with rotation enabled, orientation follows the activity behind; onResume
        // restores user-chosen rotation.
        if (PreviewOrientationUtils.isRotationEnabled()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        }
    }

    override fun onResume() {
        super.onResume()
        if (PreviewOrientationUtils.isRotationEnabled()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    override fun onStop() {
        super.onStop()
        // 手动分发预绘制回调，配合进入转场的防崩溃处理
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any exception from the dispatched listeners is caught, so onStop still
                // completes.
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later applyAnimationType calls read the new extras; the
        // readInitData result is not checked here, and a new controller replaces the old one.
        setIntent(intent)

        readInitData()
        setupPagerController()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Ends the launch trace on every focus change, whether focus is gained or lost.
        PageLaunchTracer.current().end()
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        LanguageHelper.getInstance().getHookMonitor().record("lancet_hook_create_configuration", context)
        LogSourceTracker.mark("modules/platform-feature/photo-picker/", "PhotoPagerActivity", "67")
        Log.i("LanguageHooker", "hook createConfigurationContext")
        // The configuration context is recorded with the language hook monitor, then returned
        // wrapped by the language helper.
        return LanguageHelper.getInstance().getContextWrapper().wrap(context)
    }

    override fun isDoAnimationWithDefault(): Boolean {
        return false
    }

    /**
     * A missing animation under "PreviewAnimation:key:name" shows the pager at once and returns
     * without launching anything.
     */
    fun runEnterAnimation(targetView: ViewGroup) {
        val animation =
            (mBundle.getParcelable<Parcelable>(
                "PreviewAnimation:key:name") as PreviewAnimation<ImageScaleTransformPlayer>?)
                ?: run {
                    pagerWrapper.visibility = View.VISIBLE // 没有转场动画时直接显示
                    return
                }

        launch {
            PreviewEventDispatcher.of(this@PhotoPagerActivity)
                .dispatch(PreviewEvent.PAGER_ENTER_ANIMATION_START)
            // Success stores the holder for the exit path and reveals the pager; failure finishes
            // the activity.
            animation.playEnter(targetView).also {
                if (it.isSuccess()) {
                    animationHolder = it
                    pagerWrapper.visibility = View.VISIBLE // 显示展示器
                } else {
                    finish()
                }
            }
            PreviewEventDispatcher.of(this@PhotoPagerActivity)
                .dispatch(PreviewEvent.PAGER_ENTER_ANIMATION_END) // 无论成功与否都发送结束事件
        }
    }

    /**
     * Runs on the main thread: beforeExit and the watermark removal happen first. With a holder,
     * the pager hides, a one-shot pre-draw listener sends the exit-start event on the container's
     * next draw, and the exit animation plays on the container. With or without a holder, the
     * result action then runs and the activity finishes.
     */
    private fun scheduleExitAnimation(
        useCompatMode: Boolean,
        actionOnAnimEnd: () -> Unit): Job = launch {
        pagerController?.beforeExit()
        hideWaterMark() // 退出动画开始前隐藏水印

        animationHolder?.let {
            val viewContainer = animationContainer
            // useCompatMode is prepareExit's result, true when the visible photo differs from the
            // opening one.
            it.getPlayer()?.withCentered(useCompatMode)
            pagerWrapper.setVisibility(View.INVISIBLE) // 动画执行时隐藏展示器
            OneShotPreDrawListener.add(animationContainer,
                ExitAnimationStarter(
                    animationContainer,
                    this@PhotoPagerActivity
                )
            )
            it.playExit(viewContainer)
        }

        actionOnAnimEnd()
        finish()
    }

    override fun onDragScaleRelease(container: ViewGroup,
                                    position: Int,
                                    dragStateInfo: DragScaleView.DragStateInfo): Boolean {
        animationHolder?.let {
            it.getPlayer()?.let {
                // Feeds the drag's alpha and progress into the player so the exit animation starts
                // from the dragged state rather than the resting one.
                it.withBackgroundAlpha(dragStateInfo.alpha()).setProgress(dragStateInfo.progress())
            }
        }
        scheduleExitAnimation(prepareExit(resultAction), resultAction)
        // Returning true reports the release as handled by this exit path.
        return true
    }

    override fun onDragScaleBegin(container: ViewGroup, pos: Int, dragStateInfo: DragScaleView.DragStateInfo) {
        PreviewEventDispatcher.of(this).dispatch(PreviewEvent.PAGER_ON_DRAG_SCALE_BEGIN)
    }

    override fun onDragScaleEnd(dragScaleView: DragScaleView, pos: Int, dragStateInfo: DragScaleView.DragStateInfo) {
        PreviewEventDispatcher.of(this).dispatch(PreviewEvent.PAGER_ON_DRAG_SCALE_END)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so the controller sees every result this activity receives.
        pagerController?.onActivityResult(requestCode, resultCode, data)
    }
}
