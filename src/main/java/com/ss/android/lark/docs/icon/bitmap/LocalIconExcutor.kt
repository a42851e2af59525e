/*
 * Produces a document icon as a Flowable<Bitmap> from DocsMetaInfo, a shape and an optional
 * container. loadIcon asks Glide only for a cached copy of custom icons. downloadIcon fetches them
 * over the network through DownloadSubscriber. Unicode icons (iconType 1) are drawn locally by
 * BitmapHelper. When no icon can be made, loadIcon falls back to the container's default bitmap
 * and then to a placeholder from IconProduceTask. Glide results are turned into icons on the main
 * thread, or handed to UICallbackExecutor first, and each Flowable emits at most one bitmap.
 */
package com.ss.android.lark.docs.icon.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bytedance.lark.sdk.ThreadChecker
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.docs.icon.bitmap2.BitmapHelper
import com.ss.android.lark.docs.icon.bitmap2.IconProduceTask
import com.ss.android.lark.docs.icon.bitmap2.StaticBitmapIcon
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocsIconConfig
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * 两个功能:
 * 1、制作占位icon: 没有特定意义的占位icon 和 错误状态下的占位icon
 * 2、下发图片的下载任务
 */
class LocalIconExcutor {

    /**
     * A single renderer shared by every placeholder this executor creates, including those
     * requested through DownloadSubscriber.
     */
    private val placeholderRenderer = IconProduceTask()
    /**
     * Exposed as a field so that DownloadSubscriber logs under the same tag.
     */
    @JvmField val logTag:String = "DOCS_ICON_LocalIconExcutor"

    /**
     * A cheap lookup that never touches the network. Unicode icons are drawn, custom icons are
     * read only from Glide's cache, and every other case gets a fallback bitmap.
     */
    fun loadIcon(meta : DocsMetaInfo,
                 shape: IconShape,
                 container: ContainerInfo?): Flowable<Bitmap> {

        // With custom icons disabled, the placeholder is returned directly, without trying the
        // container's default bitmap.
        if (!DocsIconConfig.isCustomIconEnabled()) {
            return Flowable.just(createPlaceholder(meta, shape, container))
        }

        // A null or empty iconKey drops to the placeholder branch even when iconType is set.
        if (meta.iconType != null
            && meta.iconKey != null
            && !TextUtils.isEmpty(meta.iconKey)){
            // Flowable.just evaluates its argument immediately, so the unicode bitmap and its
            // fallbacks are built on the calling thread when loadIcon runs, not at subscription.
            if (meta.iconType == 1){
                //Unicode类型
                val bitmap: Bitmap? = BitmapHelper.getIconBitmap(meta.type ,meta.fileType ,meta.iconKey ,shape, container)
                Log.i(logTag,"load unicode "+meta.iconKey)
                // Fallback order: the BitmapHelper result, then container?.loadDefaultBitmap(),
                // then the placeholder.
                return Flowable.just(bitmap ?: (container?.loadDefaultBitmap()?:createPlaceholder(meta, shape, container)))
            } else {

                Log.i(logTag,"load custom "+meta.iconKey)
                // Flowable.create defers the Glide request until something subscribes, and each
                // subscription starts its own request.
                return Flowable.create( {  emitter ->
                    val loader = Glide.with(LarkContext.getApplication() as Context).asBitmap()
                    // onlyRetrieveFromCache(true) turns a cache miss into onLoadFailed, which then
                    // emits the default or placeholder bitmap.
                    loader.load(buildUrl(meta.iconKey ?: ""))
                        .onlyRetrieveFromCache(true)
                        .addListener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(e: GlideException?,
                                                      model: Any?,
                                                      target: Target<Bitmap>?,
                                                      isFirstResource: Boolean): Boolean {
                                // Both branches do the same work. The only difference is whether
                                // the emission happens directly or is handed to
                                // UICallbackExecutor.
                                if (ThreadChecker.isMainThread()){
                                    emitter.onNext( container?.loadDefaultBitmap()?:createPlaceholder(meta, shape, container))
                                    emitter.onComplete()
                                }else{
                                    UICallbackExecutor.execute {
                                        emitter.onNext(container?.loadDefaultBitmap()?:createPlaceholder(meta, shape, container))
                                        emitter.onComplete()
                                    }
                                }
                                // Returning true tells Glide the failure has been handled, so the
                                // submitted target is not notified.
                                return true
                            }

                            override fun onResourceReady(resource: Bitmap?,
                                                         model: Any?,
                                                         target: Target<Bitmap>?,
                                                         dataSource: DataSource?,
                                                         isFirstResource: Boolean): Boolean {
                                // If Glide reports a null resource, nothing is emitted and the
                                // Flowable does not complete.
                                if (resource != null){
                                    if (ThreadChecker.isMainThread()){
                                        // StaticBitmapIcon reshapes the cached bitmap for the
                                        // given meta, shape and container.
                                        val produceIcon = StaticBitmapIcon(resource)
                                            .produceIcon(meta, shape, container)
                                        emitter.onNext(produceIcon)
                                        emitter.onComplete()
                                    }else{
                                        UICallbackExecutor.execute {
                                            val produceIcon = StaticBitmapIcon(resource)
                                                .produceIcon(meta, shape, container)
                                            emitter.onNext(produceIcon)
                                            emitter.onComplete()

                                        }
                                    }

                                }
                                // Returning true consumes the result, so it is delivered only
                                // through this listener and not to the FutureTarget created by
                                // submit().
                                return true
                            }
                        }).submit()

                }, BackpressureStrategy.BUFFER)

            }
        }else{
            Log.i(logTag,"load not custom icon,load placeHolder")
            return Flowable.just(createPlaceholder(meta, shape, container))
        }

    }

    fun buildUrl(path : String) : String {
        return "https://" + DocsIconConfig.getImageDomain() + path
    }


    /**
     * Lazy: all the work happens in DownloadSubscriber.subscribe, once for each subscriber.
     */
    fun downloadIcon(meta : DocsMetaInfo,
                     shape: IconShape,
                     container: ContainerInfo?): Flowable<Bitmap> {
        return Flowable.create( DownloadSubscriber(meta, this, shape , container), BackpressureStrategy.BUFFER)
    }

    /**
     * The last fallback in loadIcon and in the unicode branch of DownloadSubscriber.
     */
    fun createPlaceholder(meta : DocsMetaInfo,
                          shape: IconShape,
                          container: ContainerInfo?) : Bitmap {
        return placeholderRenderer.produce(meta, shape, container)
    }

    companion object {

        /**
         * True only for 0, 1 or 2. A null argument returns false.
         */
        @JvmStatic
        fun isValidType(integer: Int?): Boolean {
            return integer == 0
                    || integer == 1 || integer == 2
        }

    }

    /**
     * Downloads or draws one icon per subscription. Unlike loadIcon, most failure paths complete
     * without emitting anything.
     */
    class DownloadSubscriber(private val meta : DocsMetaInfo,
                             private val excutor: LocalIconExcutor,
                             private val shape: IconShape,
                             private val container: ContainerInfo?) : FlowableOnSubscribe<Bitmap>{
        override fun subscribe(emitter: FlowableEmitter<Bitmap>) {
            // If custom icons are disabled or the key is missing, subscribers receive an empty
            // completion, not a placeholder.
            if (DocsIconConfig.isCustomIconEnabled()
                && meta.iconType != null
                && meta.iconKey != null
                && !TextUtils.isEmpty(meta.iconKey)){

                // Same fallback chain as in loadIcon, but evaluated at subscription time on the
                // subscribing thread.
                if (meta.iconType == 1){
                    //Unicode类型
                    val bitmap: Bitmap? = BitmapHelper.getIconBitmap(meta.type ,meta.fileType ,meta.iconKey ,shape, container)
                    Log.i(excutor.logTag,"downloadLoad unicode "+meta.iconKey)
                    emitter.onNext( bitmap?: (container?.loadDefaultBitmap()?:excutor.createPlaceholder(meta, shape, container)))
                    emitter.onComplete()

                }else if (meta.iconType == 2){

                    // Only iconType 2 goes to the network. Without an application context the
                    // stream completes empty.
                    val appContext = LarkContext.getApplication()
                    if (appContext == null){
                        Log.i(excutor.logTag,"downloadLoad context null")
                        emitter.onComplete()
                        return
                    }
                    val loader = Glide.with(appContext).asBitmap()
                    // DiskCacheStrategy.ALL stores both the source data and the decoded result on
                    // disk. A later cache-only loadIcon request for the same buildUrl URL may then
                    // find it.
                    loader.load(meta.iconKey?.let { excutor.buildUrl(it) }!!)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                if (resource != null){
                                    if (ThreadChecker.isMainThread()){
                                        val produceIcon = StaticBitmapIcon(resource)
                                            .produceIcon(meta, shape, container)
                                        emitter.onNext(produceIcon)
                                        emitter.onComplete()
                                    }else{
                                        UICallbackExecutor.execute {
                                            val produceIcon = StaticBitmapIcon(resource)
                                                .produceIcon(meta, shape, container)
                                            emitter.onNext(produceIcon)
                                            emitter.onComplete()

                                        }
                                    }

                                }
                                return true
                            }

                            // A download failure is only logged and the stream completes empty.
                            // There is no default or placeholder bitmap here, unlike in loadIcon.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                                Log.e(excutor.logTag,"downloadLoad error , $e")
                                emitter.onComplete()
                                return false//返回false表示没有处理这个异常，交由target继续处理
                            }

                        }).submit()

                }else{
                    // Any other iconType, for example 0, is logged and completes without a bitmap.
                    Log.i(excutor.logTag, "downloadLoad can't handle iconType " + meta.iconType)
                    emitter.onComplete()
                }
            }else{
                Log.i(excutor.logTag, "downloadLoad not need true ${meta.iconKey}  ${meta.iconType}")
                emitter.onComplete()
            }
        }
    }


}
