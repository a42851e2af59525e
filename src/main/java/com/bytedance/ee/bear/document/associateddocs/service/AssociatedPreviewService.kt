/*
 * Turns a document's associated app URLs into preview list items. requestUrlPreview builds one
 * PreviewHangPoint per URL entry and asks UrlPreviewService for card previews. A non-empty result
 * goes to showUrlPreviews, which loads an icon for each preview and reports the items through the
 * stored ItemsCallback. Empty results and errors are only logged, so the callback is not called in
 * those cases. The companion object holds one shared instance.
 */
package com.bytedance.ee.bear.document.associateddocs.service

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.appcompat.content.res.AppCompatResources
import com.bytedance.ee.bear.document.associateddocs.AssociatedDocsViewModel
import com.bytedance.ee.bear.document.associateddocs.bean.DocAssociatedAppUrlInfos
import com.bytedance.ee.bear.document.associateddocs.view.AppUrlItem
import com.bytedance.lark.pb.basic.v1.PreviewHangPoint
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.preview.service.impl.UrlPreviewService
import com.ss.android.lark.export.SecretPermissionDetail
import com.ss.android.lark.export.entity.UrlCardPreviewEntity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssociatedPreviewService {

    /**
     * showUrlPreviews reads this field to decide where items go, and requestUrlPreview overwrites
     * it on every call.
     */
    var callback: AssociatedDocsViewModel.ItemsCallback? = null


    fun requestUrlPreview(urlsResult: DocAssociatedAppUrlInfos, context: Context,
                          callback: AssociatedDocsViewModel.ItemsCallback?) {
        // The callback is kept on the instance, and each request's results are delivered to the
        // callback that request was made with.
        this.callback = callback

        // This list is filled inside the IO block before getPreviewByHangPoints receives it, so
        // the service gets every entry of urlsResult.data in order.
        val previewHangPointList: ArrayList<PreviewHangPoint> = ArrayList()
        GlobalScope.launch(Dispatchers.Main) {
            val service = UrlPreviewService()
            withContext(Dispatchers.IO) {
                for (url in urlsResult.data) {
                    previewHangPointList.add(PreviewHangPoint.Builder()
                            .setUrl(url.url)
                            .setPreviewToken(url.previeToken)
                            .setLazyLoad(url.isLazyLoad)
                            .setNeedLocalPreview(url.needLocalPreview)
                            .setCloseCardPreview(url.closeCardPreview)
                            .build())
                }

                val task = object : IGetDataCallback<Map<String, UrlCardPreviewEntity>> {
                    override fun onSuccess(t: Map<String, UrlCardPreviewEntity>?) {
                        if (t.isNullOrEmpty()) {
                            Log.e("AssociatedPreviewService", "requestUrlPreview onSuccess data isNullOrEmpty")
                        } else {
                            // Another request may have replaced the field in the meantime. This
                            // block sets the field back to this request's callback, and
                            // showUrlPreviews reads it while the instance lock is still held.
                            synchronized(this@AssociatedPreviewService) {
                                this@AssociatedPreviewService.callback = callback
                                showUrlPreviews(t, context)
                            }
                        }
                    }

                    override fun onError(err: ErrorResult) {
                        Log.e("AssociatedPreviewService", "requestUrlPreview err: $err")
                    }
                }

                service.getPreviewByHangPoints(previewHangPointList, task)
            }
        }
    }

    /**
     * The map keys are ignored. Each entity's inlineEntity becomes one AppUrlItem once its
     * drawable is loaded.
     */
    fun showUrlPreviews(map: Map<String, UrlCardPreviewEntity>,
                        context: Context) {
        val appUrlItems = ArrayList<AppUrlItem>()
        // The field is read once, so later changes to it do not redirect the items from this call.
        val target = callback
        for ((_, value) in map) {
            val mUrlInlineEntity = value.inlineEntity

            SecretPermissionDetail.showPreview(context,
                    mUrlInlineEntity, object : SecretPermissionDetail.PreviewCallback {
                override fun onDrawableLoaded(drawable: Drawable) {
                    // An empty title falls back to the URL, and a missing URL falls back to an
                    // empty string. For example, title "" and url "abc" give the title "abc".
                    val title: String = if (TextUtils.isEmpty(mUrlInlineEntity.title)) {
                        mUrlInlineEntity.url?.url ?: ""
                    } else {
                        mUrlInlineEntity.title ?: ""
                    }
                    val appUrlItem = AppUrlItem(mUrlInlineEntity.previewId,
                            title,
                            mUrlInlineEntity.url?.url ?: "",
                            drawable
                    )
                    // The same list grows with each loaded drawable and is passed on every time.
                    // Three previews that all load give three calls, with 1, 2 and 3 items.
                    appUrlItems.add(appUrlItem)
                    target?.onItemsLoaded(appUrlItems)
                }
            }, AppCompatResources.getDrawable(context, R.drawable.ud_icon_link_copy_outlined))
        }
    }

    companion object {
        /**
         * With SYNCHRONIZED mode, the lazy delegate creates a single instance on the first access
         * to instance, even if several threads ask at once.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AssociatedPreviewService()
        }

        val instance: AssociatedPreviewService by instanceLazy
    }

}
