/*
 * Wraps the sticker protobuf commands sent through a RustClient, an image-upload path and local
 * sticker-file lookups, and turns their outcomes into IGetDataCallback results. The asynchronous
 * create, update, delete and fetch calls build a request, turn the call into an observable with
 * RustObservables.toResponseObservable, and subscribe a matching success and error Consumer from
 * the companion object. Create and upload also measure elapsed time with
 * SystemClock.elapsedRealtime and report it to StickerMetricsReporter. Update and delete results
 * pass through wrapCallback, which hands the stickers' keys to SecretGroup.prepareStickerFiles
 * before the caller's callback runs. getAllStickers, getStickerByKey and getStickerPage block the
 * calling thread, and file paths are resolved through resourceDependency against a directory
 * computed once at construction.
 */
package com.ss.android.lark.sticker.impl

import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.im.v1.CreateCustomizedStickersRequest
import com.bytedance.lark.pb.im.v1.CreateCustomizedStickersResponse
import com.bytedance.lark.pb.im.v1.DeleteCustomizedStickersRequest
import com.bytedance.lark.pb.im.v1.DeleteCustomizedStickersResponse
import com.bytedance.lark.pb.im.v1.GetCustomizedStickersRequest
import com.bytedance.lark.pb.im.v1.GetCustomizedStickersResponse
import com.bytedance.lark.pb.im.v1.ImageKeyData
import com.bytedance.lark.pb.im.v1.UpdateCustomizedStickersRequest
import com.bytedance.lark.pb.im.v1.UpdateCustomizedStickersResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appreciablelib.Biz
import com.ss.android.lark.appreciablelib.Scene
import com.ss.android.lark.chat.entity.sticker.Sticker
import com.ss.android.lark.core.storage.StorageManager
import com.ss.android.lark.image.uploader.ImageUploader
import com.ss.android.lark.image.uploader.callback.UploadCallback
import com.ss.android.lark.image.uploader.check.ImageDataChecker
import com.ss.android.lark.image.uploader.check.ImageFileChecker
import com.ss.android.lark.image.uploader.config.UploadConfig
import com.ss.android.lark.image.uploader.engine.UploadEngine
import com.ss.android.lark.image.uploader.entity.UploadImage
import com.ss.android.lark.image.uploader.entity.UploadResult
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.convention.base.PassportCallbackBase
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.sticker.StickerModuleDependency
import com.ss.android.lark.sticker.dependency.IStickerModuleDependency
import com.ss.android.lark.sticker.dto.StickerFileInfo
import com.ss.android.lark.sticker.dto.StickerPage
import com.ss.android.lark.sticker.dto.StickerUploadResult
import com.ss.android.lark.sticker.dto.UISticker
import com.ss.android.lark.sticker.repository.IStickerRepository
import com.ss.android.lark.sticker.utils.StickerMetricsReporter
import com.ss.android.lark.utils.LarkContext
import io.reactivex.functions.Consumer
import java.util.Collections
import javax.inject.Inject

/**
 * Bound to UserScope and built by injection; the passport argument is used only to construct
 * PassportCallbackBase, while rustClient carries every sticker command.
 */
@UserScope
internal class StickerRepository @Inject constructor(
    passport: PassportService, private val rustClient: RustClient
) : PassportCallbackBase(passport), IStickerRepository {

    /**
     * Each private class here adapts one branch of one request to the caller's callback. A new
     * instance is built for every request, capturing the start time and the item list that the
     * metrics need.
     */
    companion object {

        /**
         * Receives the uploader's final outcome for one uploadStickers call. startTime is taken
         * after validation and just before the upload starts, so the reported duration covers the
         * upload alone, and the reported count is uploadItems.size.
         */
        private class StickerUploadCallback(
            private val startTime: Long,
            private val uploadItems: List<UploadImage>,
            private val callback: IGetDataCallback<StickerUploadResult>
        ) : UploadCallback() {
            /**
             * The parent implementation runs first. The failure is then reported with the
             * uploader's code mapped through toErrorCode, while the caller gets the raw code and
             * message in an ErrorResult.
             */
            override fun onUploadError(code: Int, message: String?) {
                super.onUploadError(code, message)
                StickerMetricsReporter.report(
                    StickerMetricsReporter.Action.UploadSticker,
                    uploadItems.size,
                    SystemClock.elapsedRealtime() - startTime,
                    StickerMetricsReporter.toErrorCode(code),
                    message
                )

                callback.onError(
                    ErrorResult.ErrorResultBuilder.newBuilder().errorCode(code).message(message).build()
                )
            }

            /**
             * Reports success with error code 0, then passes the image keys from the UploadResult
             * to the caller inside a StickerUploadResult.
             */
            override fun onUploadSuccess(imageList: List<UploadImage>, result: UploadResult) {
                StickerMetricsReporter.report(
                    StickerMetricsReporter.Action.UploadSticker,
                    uploadItems.size,
                    SystemClock.elapsedRealtime() - startTime,
                    0
                )
                val stickers = ArrayList<Sticker>()
                val keys = result.imageKeys
                callback.onSuccess(StickerUploadResult(stickers, keys))
            }
        }

        /**
         * Handles the response to a KEY-type create. The metric is reported with code 0 as soon as
         * a response arrives, before failed_paths is examined.
         */
        private class CreateSuccessConsumer(
            private val startTime: Long,
            private val stickers: List<Sticker>,
            private val callback: IGetDataCallback<Boolean>
        ) : Consumer<Any> {
            private fun onCreateResponse(
                response: RustResponse<RustRequestType, CreateCustomizedStickersResponse>
            ) {
                StickerMetricsReporter.report(
                    StickerMetricsReporter.Action.CreateSticker,
                    stickers.size,
                    SystemClock.elapsedRealtime() - startTime, 0
                )

                val createResponse = response.body
                // True only when the server listed no failed paths; null and empty both count as
                // full success. Any listed path still goes to onSuccess, with false, and never to
                // onError.
                val status = createResponse.failed_paths.isNullOrEmpty()
                callback.onSuccess(status)
            }

            /**
             * subscribe delivers each emission typed as Any; the cast relies on the observable
             * built in createStickers emitting a RustResponse carrying
             * CreateCustomizedStickersResponse.
             */
            override fun accept(response: Any) {
                onCreateResponse(
                    response as RustResponse<RustRequestType, CreateCustomizedStickersResponse>
                )
            }
        }

        /**
         * Failure branch of createStickers; stickers is kept only so the metric reports how many
         * stickers the failed request carried.
         */
        private class CreateErrorConsumer(
            private val startTime: Long,
            private val stickers: List<Sticker>,
            private val callback: IGetDataCallback<Boolean>
        ) : Consumer<Any> {
            private fun onCreateError(e: Throwable) {
                // The Throwable is wrapped in an Exception to build the ErrorResult, and the code
                // and debugMsg read back from it feed both the metric (through toErrorCode) and
                // the caller.
                val errorResult = ErrorResult(Exception(e))
                StickerMetricsReporter.report(
                    StickerMetricsReporter.Action.CreateSticker, stickers.size,
                    SystemClock.elapsedRealtime() - startTime,
                    StickerMetricsReporter.toErrorCode(errorResult.code),
                    errorResult.debugMsg
                )

                callback.onError(errorResult)
            }

            override fun accept(e: Any) {
                this.onCreateError(e as Throwable)
            }
        }

        /**
         * Same rule as CreateSuccessConsumer, for image-key creates. The reported count is fixed
         * at 1 because createStickerByImageKey always sends exactly one ImageKeyData.
         */
        private class CreateByImageKeySuccessConsumer(
            private val startTime: Long,
            private val callback: IGetDataCallback<Boolean>
        ) : Consumer<Any> {

            private fun onCreateByKeyResponse(
                response: RustResponse<RustRequestType, CreateCustomizedStickersResponse>
            ) {
                StickerMetricsReporter.report(
                    StickerMetricsReporter.Action.CreateByImageKey,
                    1,
                    SystemClock.elapsedRealtime() - startTime,
                    0
                )

                val createResponse = response.body
                // As in the KEY path, a non-empty failed_paths produces onSuccess(false) rather
                // than an error.
                val status = createResponse.failed_paths.isNullOrEmpty()
                callback.onSuccess(status)
            }

            override fun accept(response: Any) {
                onCreateByKeyResponse(
                    response
                            as RustResponse<RustRequestType, CreateCustomizedStickersResponse>
                )
            }
        }

        /**
         * Error branch of the image-key create; like its success partner, it reports a count of 1
         * and times the call from the startTime taken in createStickerByImageKey.
         */
        private class CreateByImageKeyErrorConsumer(
            private val startTime: Long,
            private val callback: IGetDataCallback<Boolean>
        ) : Consumer<Any> {
            private fun onCreateByKeyError(e: Throwable) {
                val errorResult = ErrorResult(Exception(e))
                StickerMetricsReporter.report(
                    StickerMetricsReporter.Action.CreateByImageKey,
                    1,
                    SystemClock.elapsedRealtime() - startTime,
                    StickerMetricsReporter.toErrorCode(errorResult.code),
                    errorResult.debugMsg
                )

                callback.onError(errorResult)
            }

            override fun accept(e: Any) {
                this.onCreateByKeyError(e as Throwable)
            }
        }

        /**
         * The update and delete consumers record no metrics, unlike the create and upload paths,
         * and they do not read the response body.
         */
        private class UpdateSuccessConsumer(private val callback: IGetDataCallback<List<Sticker>>) :
            Consumer<Any> {
            private fun onUpdateResponse(response: RustResponse<RustRequestType, UpdateCustomizedStickersResponse>) {
                callback.onSuccess(ArrayList<Sticker>())
            }

            override fun accept(response: Any) {
                onUpdateResponse(response as RustResponse<RustRequestType, UpdateCustomizedStickersResponse>)
            }
        }

        /**
         * Any Throwable from the update observable reaches the caller, through wrapCallback, as an
         * ErrorResult wrapping it in an Exception.
         */
        private class UpdateErrorConsumer(private val callback: IGetDataCallback<List<Sticker>>) :
            Consumer<Any> {
            private fun onUpdateError(e: Throwable) {
                callback.onError(ErrorResult(Exception(e)))
            }

            override fun accept(e: Any) {
                this.onUpdateError(e as Throwable)
            }
        }

        /**
         * Mirrors the update pair for delete responses; the callback it receives is the wrapped
         * one from deleteStickers.
         */
        private class DeleteSuccessConsumer(private val callback: IGetDataCallback<List<Sticker>>) :
            Consumer<Any> {
            private fun onDeleteResponse(response: RustResponse<RustRequestType, DeleteCustomizedStickersResponse>) {
                callback.onSuccess(ArrayList<Sticker>())
            }

            override fun accept(response: Any) {
                onDeleteResponse(response as RustResponse<RustRequestType, DeleteCustomizedStickersResponse>)
            }
        }

        private class DeleteErrorConsumer(private val callback: IGetDataCallback<List<Sticker>>) :
            Consumer<Any> {
            private fun onDeleteError(e: Throwable) {
                callback.onError(ErrorResult(Exception(e)))
            }

            override fun accept(e: Any) {
                this.onDeleteError(e as Throwable)
            }
        }

        /**
         * Serves both LOCAL and FORCE_SERVER fetches from fetchStickers. The body's stickers are
         * converted with KeyboardContext.toStickers and forwarded without going through
         * wrapCallback.
         */
        private class GetStickersSuccessConsumer(private val callback: IGetDataCallback<List<Sticker>>) :
            Consumer<Any> {
            private fun onGetResponse(
                response: RustResponse<RustRequestType, GetCustomizedStickersResponse>
            ) {
                val stickers = KeyboardContext.toStickers(response.body.stickers)
                callback.onSuccess(stickers)
            }

            override fun accept(response: Any) {
                onGetResponse(response as RustResponse<RustRequestType, GetCustomizedStickersResponse>)
            }
        }

        private class GetStickersErrorConsumer(private val callback: IGetDataCallback<List<Sticker>>) :
            Consumer<Any> {
            /**
             * Fetch failures are not timed or reported to metrics; they are only wrapped and
             * forwarded.
             */
            private fun onGetError(e: Throwable) {
                callback.onError(ErrorResult(Exception(e)))
            }

            override fun accept(e: Any) {
                onGetError(e as Throwable)
            }
        }
    }

    /**
     * Resolved once when the repository is constructed. It is used both for file lookups in
     * loadStickerFiles and for preparation in wrapCallback.
     */
    val resourceDependency: IStickerModuleDependency.ResourceDependency =
        StickerModuleDependency.getDependency().resourceDependency
    /**
     * Default sticker directory, computed once from the dependency's context; loadStickerFiles
     * uses it whenever no secret key is given.
     */
    private var stickerDirPath: String =
        StickerPathUtils.getStickerDirPath(StickerModuleDependency.getDependency().context)

    /**
     * Blocking: execute() runs the request on the calling thread and reads local data only (LOCAL
     * strategy). A null from parseResponse yields null rather than an empty list, so callers can
     * tell "no answer" from "no stickers".
     */
    @Deprecated("Deprecated in Java")
    override fun getAllStickers(): List<Sticker>? {
        val request = GetCustomizedStickersRequest.Builder().sync_data_strategy(SyncDataStrategy.LOCAL)
        val response: GetCustomizedStickersResponse? = RustObservables.parseResponse(
            rustClient.newCall(RustRequest(request,
                GetCustomizedStickersResponse.ADAPTER, Command.GET_CUSTOMIZED_STICKERS)).execute())
        return if (response != null) KeyboardContext.toStickers(response.stickers) else null
    }

    /**
     * 获取表情在本地的配置
     */
    private fun getStickerFileInfos(keys: List<String>): Map<String, StickerFileInfo> {
        // The secret-key argument here is empty, so loadStickerFiles takes its default-directory
        // branch.
        return loadStickerFiles(keys, "")
    }

    /**
     * Loads every local sticker with the blocking getAllStickers and scans them in order,
     * returning the first whose originImageKey matches. TextUtils.equals also treats two nulls as
     * equal, and a null or empty collection returns null at once.
     */
    override fun getStickerByKey(key: String): Sticker? {
        val allSticker = getAllStickers()
        if (allSticker.isNullOrEmpty()) {
            return null
        }

        for (sticker in allSticker) {
            if (TextUtils.equals(sticker.originImageKey, key)) {
                return sticker
            }
        }

        return null
    }

    override fun toUiStickers(stickers: List<Sticker>):
            List<com.ss.android.lark.sticker.dto.UISticker> {
        // Collections.sort reorders the caller's own list in place by Sticker's natural ordering,
        // and the returned UIStickers keep that order.
        Collections.sort(stickers)

        val keys = ArrayList<String>()
        for (sticker in stickers) {
            keys.add(sticker.originImageKey)
        }
        // One batch lookup covers all keys. A sticker with no file found still gets a UISticker,
        // with filePath left unset: for example, 3 stickers with 2 files on disk give 3
        // UIStickers, one of them without a path.
        val filePathMap = getFilePaths(keys)
        val uiStickers = ArrayList<UISticker>()
        for (sticker in stickers) {
            val newUISticker = UISticker()
            newUISticker.sticker = sticker
            if (filePathMap.containsKey(sticker.originImageKey)) {
                newUISticker.filePath = filePathMap[sticker.originImageKey]
            }
            uiStickers.add(newUISticker)
        }
        return uiStickers
    }

    /**
     * Flattens StickerFileInfo into a map from key to filePath, keyed by the key the resource
     * reported. Duplicate input keys collapse into one entry.
     */
    fun getFilePaths(keys: List<String>): Map<String, String> {
        val stickerFileInfo = getStickerFileInfos(keys)
        val map = HashMap<String, String>()

        for (info in stickerFileInfo.values) {
            val key = info.key
            val filePath = info.filePath
            map[key] = filePath
        }

        return map
    }

    /**
     * Single-key form of the batch lookup; returns null when the resource dependency reports
     * nothing for that key.
     */
    override fun getStickerFileInfo(key: String): StickerFileInfo? {
        val keyList = listOf(key)

        val stickerFileInfoMap = getStickerFileInfos(keyList)
        return stickerFileInfoMap[key]
    }

    // 包装回调：成功时先把表情 key 交给资源依赖处理，再回调结果
    private fun wrapCallback(callback: IGetDataCallback<List<Sticker>>):
            IGetDataCallback<List<Sticker>> {
        // A null list skips preparation but is still forwarded. Errors pass through unchanged, so
        // only success is affected.
        return object : IGetDataCallback<List<Sticker>> {
            override fun onSuccess(list: List<Sticker>?) {
                if (list != null) {
                    val keys = ArrayList<String>()

                    for (sticker in list) {
                        keys.add(sticker.originImageKey)
                    }

                    // Called before the caller's onSuccess, with keys taken from originImageKey in
                    // list order.
                    SecretGroup.prepareStickerFiles(keys, resourceDependency)
                }

                callback.onSuccess(list)
            }

            override fun onError(error: ErrorResult) {
                callback.onError(error)
            }
        }
    }

    /**
     * Creates stickers of KEY type from existing Sticker objects. startTime is taken right before
     * the call, so the create metric measures the time from request to response.
     */
    override fun createStickers(
        stickerList: List<Sticker>, callback: IGetDataCallback<Boolean>
    ) {
        val request = CreateCustomizedStickersRequest.Builder()
            .type(CreateCustomizedStickersRequest.Type.KEY)
            .stickers(StickerPbConverter.toPbStickers(stickerList))

        val startTime = SystemClock.elapsedRealtime()

        // The Disposable returned by subscribe is discarded, so the request cannot be cancelled
        // from here. Each outcome reaches the caller only through the two consumers built for this
        // call.
        RustObservables.toResponseObservable(rustClient.newCall(RustRequest(request,
            CreateCustomizedStickersResponse.ADAPTER, Command.CREATE_CUSTOMIZED_STICKERS)).asObservable())
            .subscribe(CreateSuccessConsumer(startTime, stickerList, callback),
                CreateErrorConsumer(startTime, stickerList, callback))
    }

    /**
     * The caller's callback is wrapped before subscribing, so a successful delete goes through
     * SecretGroup.prepareStickerFiles before the caller hears of it.
     */
    override fun deleteStickers(
        stickerList: List<Sticker>, callback: IGetDataCallback<List<Sticker>>
    ) {
        val deleteStickers = StickerPbConverter.toPbStickers(stickerList)
        val request = DeleteCustomizedStickersRequest.Builder().stickers(deleteStickers)

        val newCallback = wrapCallback(callback)
        RustObservables.toResponseObservable(rustClient.newCall(RustRequest(request,
            DeleteCustomizedStickersResponse.ADAPTER, Command.DELETE_CUSTOMIZED_STICKERS)).asObservable())
            .subscribe(DeleteSuccessConsumer(newCallback),
                DeleteErrorConsumer(newCallback))
    }

    /**
     * Same flow as deleteStickers but with the update command; stickers are converted with the
     * same StickerPbConverter.toPbStickers.
     */
    override fun updateStickers(
        stickers: List<Sticker>, callback: IGetDataCallback<List<Sticker>>
    ) {
        val customizedStickers = StickerPbConverter.toPbStickers(stickers)
        val request = UpdateCustomizedStickersRequest.Builder().stickers(customizedStickers)

        val newCallback = wrapCallback(callback)
        RustObservables.toResponseObservable(rustClient.newCall(RustRequest(request,
            UpdateCustomizedStickersResponse.ADAPTER, Command.UPDATE_CUSTOMIZED_STICKERS)).asObservable())
            .subscribe(UpdateSuccessConsumer(newCallback),
                UpdateErrorConsumer(newCallback))
    }

    // secretKey 非空时从对应的目录读取，否则使用默认表情目录
    private fun loadStickerFiles(keys: List<String>, secretKey: String
    ): Map<String, StickerFileInfo> {
        val stickerFiles = HashMap<String, StickerFileInfo>()

        // A non-empty secretKey switches to a per-key directory from
        // StickerPathUtils.getSecretStickerDirPath, computed on every call rather than cached like
        // stickerDirPath.
        val dirPath: String = if (!TextUtils.isEmpty(secretKey)) {
            StickerPathUtils.getSecretStickerDirPath(
                StickerModuleDependency.getDependency().context,
                secretKey
            )
        } else {
            stickerDirPath
        }

        // A null result from getStickerResources yields the empty map, so callers never receive
        // null.
        val stickers = resourceDependency.getStickerResources(dirPath, keys)
            ?: return stickerFiles

        for (ui in stickers.values) {
            // Null entries are skipped, so the map can hold fewer entries than there were
            // requested keys.
            if (ui != null) {
                val info = StickerFileInfo()
                val key = ui.key
                info.key = key
                info.filePath = ui.filePath
                // url is filled with the same local path as filePath.
                info.url = ui.filePath
                stickerFiles[key] = info
            }
        }

        return stickerFiles;
    }

    /**
     * Blocking: blockingFirst waits on the calling thread for the first emission of a FORCE_SERVER
     * fetch. The whole converted list comes back as a single StickerPage, and any Throwable from
     * the call or from parsing becomes null.
     */
    @Deprecated("Deprecated in Java")
    override fun getStickerPage(page: Int, pageSize: Int): StickerPage? {
        val request = GetCustomizedStickersRequest.Builder()
            .sync_data_strategy(SyncDataStrategy.FORCE_SERVER)

        try {
            val responseObservable = rustClient.newCall(RustRequest(request,
                GetCustomizedStickersResponse.ADAPTER, Command.GET_CUSTOMIZED_STICKERS)).asObservable()
            val response: GetCustomizedStickersResponse? =
                RustObservables.parseResponse(responseObservable.blockingFirst())
            return if (response != null) {
                val stickers = KeyboardContext.toStickers(response.stickers)
                StickerPage(stickers, true)
            } else {
                null
            }
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * local true reads with LOCAL, otherwise FORCE_SERVER; both results go to the caller through
     * GetStickersSuccessConsumer and GetStickersErrorConsumer.
     */
    override fun fetchStickers(local: Boolean, callback: IGetDataCallback<List<Sticker>>) {
        val request = GetCustomizedStickersRequest.Builder()
            .also {
                if (local) it.sync_data_strategy(SyncDataStrategy.LOCAL)
                else it.sync_data_strategy(SyncDataStrategy.FORCE_SERVER)
            }

        RustObservables.toResponseObservable(rustClient.newCall(RustRequest(request,
            GetCustomizedStickersResponse.ADAPTER, Command.GET_CUSTOMIZED_STICKERS)).asObservable())
            .subscribe(GetStickersSuccessConsumer(callback),
                GetStickersErrorConsumer(callback))
    }

    override fun uploadStickers(
        stickerUrls: List<String>,
        original: Boolean,
        callback: IGetDataCallback<StickerUploadResult>
    ) {
        val urlList = ArrayList<String>()

        // Every path is validated before anything is uploaded. The first file that fails
        // ImageFileChecker gives code 1, and the first that fails ImageDataChecker gives code 3,
        // each with the file's name. The method then returns without uploading any image,
        // including ones that passed.
        for (url in stickerUrls) {
            val entity = UploadImage.Builder().path(url).build()
            val fileCheckResult = ImageFileChecker.check(entity, null)
            // The File is looked up only so its name can go into an error; it is fetched before
            // the checks so that both failure branches can use it.
            val file = StorageManager.getInstance().getFile(url)
            if (fileCheckResult != 0) {
                callback.onError(ErrorResult(1, file.name))
                return
            }

            if (ImageDataChecker.check(entity, null) != 0) {
                callback.onError(ErrorResult(3, file.name))
                return
            }
            urlList.add(url)
        }

        // Reached only when stickerUrls is empty, since every URL is either added or has already
        // caused a return; the caller then gets code 2.
        if (urlList.size == 0) {
            callback.onError(ErrorResult(2, "no result"))
            return
        }

        val startTime = SystemClock.elapsedRealtime()

        val uploadItems = ArrayList<UploadImage>()
        for (url in urlList) {
            // Each image is rebuilt with upload settings, and original is passed as isOrigin for
            // every image in the batch.
            uploadItems.add(UploadImage.Builder().path(url).biz(Biz.Messenger)
                .scene(Scene.Chat).type(3).tag("StickerUpload")
                .isOrigin(original).build()
            )
        }

        val stickerUploadCallback = StickerUploadCallback(startTime, uploadItems, callback)

        // The file and data checks already ran above, and the uploader is configured to skip its
        // own check step; all images go out in one uploader run with a fresh UploadEngine.
        val uploadOptions = UploadConfig.Builder().skipCheck(true).build()
        ImageUploader.with(LarkContext.getApplication()).images(uploadItems).config(uploadOptions)
            .callback(stickerUploadCallback).engine(UploadEngine()).start()
    }


    /**
     * Creates one sticker from an image already known by imageKey, together with the message
     * carrying it, using IMAGE_KEY_V1. The outcome and metrics go through the by-image-key
     * consumers, which report a fixed count of 1.
     */
    override fun createStickerByImageKey(
        imageKey: String, messageId: String, callback: IGetDataCallback<Boolean>
    ) {
        val imageKeys = ArrayList<ImageKeyData>()
        val imageKeyData = ImageKeyData.Builder().image_key(imageKey).message_id(messageId).build()
        imageKeys.add(imageKeyData)

        val request = CreateCustomizedStickersRequest.Builder()
            .type(CreateCustomizedStickersRequest.Type.IMAGE_KEY_V1)
            .image_key_datas(imageKeys)

        val startTime = SystemClock.elapsedRealtime()

        RustObservables.toResponseObservable(rustClient.newCall(RustRequest(request,
            CreateCustomizedStickersResponse.ADAPTER, Command.CREATE_CUSTOMIZED_STICKERS)).asObservable())
            .subscribe(CreateByImageKeySuccessConsumer(startTime, callback),
                CreateByImageKeyErrorConsumer(startTime, callback))
    }
}
