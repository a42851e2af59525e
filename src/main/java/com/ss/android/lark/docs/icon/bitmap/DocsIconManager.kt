/*
 * Resolves document metadata and turns it into a stream of icon bitmaps. Both public entry points
 * choose between caller-supplied metadata and DocMetaDataManager's cached copy by version, then
 * merge a LocalIconExcutor load with a download, so several bitmaps may arrive in whatever order
 * the inner streams emit. downloadBitmap also refetches metadata through MetaFetcher and stores it
 * before loading again, while downloadBitmapWithToken stores the chosen metadata itself and falls
 * back to downloadBitmap only when parsing yields nothing.
 */
package com.ss.android.lark.docs.icon.bitmap

import android.graphics.Bitmap
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.fetch.MetaFetcher
import com.ss.android.lark.docs.icon.meta.DocMetaDataManager
import com.ss.android.lark.docs.icon.util.DocMetaUtil
import com.ss.android.lark.log.Log
import io.reactivex.Flowable

object DocsIconManager {
    private fun downloadBitmapRealWithFetchMeta(token: String?, metaInfo: DocsMetaInfo, iconShape: IconShape, containerInfo: ContainerInfo?): Flowable<Bitmap> {
        return MetaFetcher.fetchMeta(metaInfo).flatMap {
            // The fetched meta is saved under the caller's token when one is given, else under the
            // token of the metadata passed in, so the cache key follows the original request.
            DocMetaDataManager.saveMetaInfo(token ?: metaInfo.token, it)
            val iconExcutor = LocalIconExcutor()
            Flowable.merge(iconExcutor.loadIcon(it, iconShape, containerInfo),
                    iconExcutor.downloadIcon(it, iconShape, containerInfo))
        }.doOnError {
            // doOnError only logs; the error still reaches subscribers, and because merge does not
            // delay errors it ends the whole merged stream.
            Log.e(TAG, "downloadBitmapRealWithFetchMeta error $it")
        }
    }

    fun downloadBitmap(metaInfo: DocsMetaInfo, iconShape: IconShape, containerInfo: ContainerInfo?): Flowable<Bitmap> {
        val token = metaInfo.token
        var localMeta = metaInfo
        val cachedMeta = DocMetaDataManager.getMetaInfo(metaInfo.token ?: metaInfo.wikiToken ?: "")
        // Missing versions count as 0 and ties go to the cache: cached version 3 against incoming
        // version 3 uses the cached copy.
        if (cachedMeta != null && (cachedMeta.version ?: 0) >= (metaInfo.version ?: 0)) {
            localMeta = cachedMeta
        }
        Log.i(TAG, "downloadBitmap localMeta ${localMeta.type} ${localMeta.iconType}")
        return Flowable.merge(LocalIconExcutor().loadIcon(localMeta, iconShape, containerInfo),
                downloadBitmapRealWithFetchMeta(token, localMeta, iconShape, containerInfo))
    }

    /**
     * 根据 token 解析 meta 并加载图标
     */
    fun downloadBitmapWithToken(metaInfo: DocsMetaInfo, token: String?, iconShape: IconShape, containerInfo: ContainerInfo?): Flowable<Bitmap> {
        var tempInfo = DocMetaUtil.parseDocMetaInfo(metaInfo, token)
        val localMeta = DocMetaDataManager.getMetaInfo(tempInfo?.token ?: "")
        // 如果本地有缓存，取版本号高的
        if (localMeta != null && (tempInfo?.version ?: 0) < (localMeta.version ?: 0)) {
            tempInfo = localMeta
        }
        // 如果tempInfo为空，从服务端拉去meta信息
        tempInfo?.let {
            // 先加载占位图
            val icon = LocalIconExcutor().loadIcon(it, iconShape, containerInfo)
            //更新最新的metaInfo
            DocMetaDataManager.saveMetaInfo(it.token, it)
            val download = LocalIconExcutor().downloadIcon(it, iconShape, containerInfo)
            return Flowable.merge(icon, download)
        } ?: run {
            //没有解析成功再尝试拉去一次
            Log.e(TAG, "downloadBitmap meta null")
            return downloadBitmap(metaInfo, iconShape, containerInfo)
        }
    }

    const val TAG = "DOCS_ICON_DocsIconManager"
}
