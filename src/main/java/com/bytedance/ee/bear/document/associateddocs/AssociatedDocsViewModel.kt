/*
 * Keeps the list of app URL items linked to a document and fills in their titles and icons.
 * defaultAppUrlIcons rebuilds appUrlItems from the docAssociatedAppUrls LiveData value, using each
 * URL as the title and a generic link icon. requestUrlPreview then asks AssociatedPreviewService
 * for previews. On the UI handler, updateAppUrlItems copies each loaded title and icon onto the
 * current item with the same preview token, then asks the view delegate to refresh.
 * defaultAppUrlIcons must therefore have run before previews arrive, or there are no items to
 * update.
 */
package com.bytedance.ee.bear.document.associateddocs

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.document.associateddocs.bean.DocAssociatedAppUrlInfos
import com.bytedance.ee.bear.document.associateddocs.service.AssociatedPreviewService
import com.bytedance.ee.bear.document.associateddocs.view.AppUrlItem
import com.bytedance.ee.util.ui.UiHandler
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.monitor.collection.ListMonitor

public class AssociatedDocsViewModel : ViewModel() {
    /**
     * Replaced as a whole by defaultAppUrlIcons and changed in place by updateAppUrlItems.
     * associatedAppUrlItems returns this live list, not a copy.
     */
    private var appUrlItems: ArrayList<AppUrlItem> = ArrayList()

    private var viewDelegate: AssociatedDocsViewModel.ViewDelegate? = null

    public val associatedAppUrlItems: ArrayList<AppUrlItem>
        get() {
            return this.appUrlItems
        }


    private val appUrls: MutableLiveData<DocAssociatedAppUrlInfos> = MutableLiveData()

    public val docAssociatedAppUrls: MutableLiveData<DocAssociatedAppUrlInfos>
        get() {
            return this.appUrls
        }


    public fun defaultAppUrlIcons(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 26631).isSupported) {
            return
        } else {
            // When the LiveData has no value or its data is null, nothing changes and the previous
            // list stays.
            val appUrlInfos: DocAssociatedAppUrlInfos? = (this.docAssociatedAppUrls.value)
            val data = (if (appUrlInfos != null) appUrlInfos.data else null)
            val list: ArrayList<AppUrlItem> = ArrayList()
            if (data != null) {
                if (data.size > 0) {
                    for (info in data) {
                        // Title and url both start as the URL. A later preview overwrites the
                        // title and icon, matched by previeToken.
                        addItem(
                            list,
                            AppUrlItem(
                                info.previeToken,
                                info.url,
                                info.url,
                                AppCompatResources.getDrawable(context, R.drawable.ud_icon_link_copy_outlined)
                            )
                        )
                    }
                }
                // An empty data list still replaces appUrlItems with an empty list, which clears
                // the old items.
                this.appUrlItems = list
            }
        }
    }

    public fun requestUrlPreview(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 26632).isSupported) {
            return
        } else {
            val appUrlInfos: DocAssociatedAppUrlInfos? = (this.docAssociatedAppUrls.value)
            // Without a value, no request is made and no refresh follows.
            if (appUrlInfos != null) {
                AssociatedPreviewService.instance.requestUrlPreview(
                    appUrlInfos,
                    context,
                    object :
                        AssociatedDocsViewModel.ItemsCallback {
                        override fun onItemsLoaded(items: ArrayList<AppUrlItem>) {
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(items),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    26627
                                ).isSupported
                            ) {
                                // Posted to UiHandler, so the list change and the refresh run
                                // there rather than on whatever thread the service calls back on.
                                UiHandler.post(Runnable { updateAppUrlItems(items) })
                            }
                        }
                    })
            }
        }
    }

    /**
     * Only one delegate is kept, and a new one replaces the old.
     */
    public fun setViewDelegate(viewDelegate: AssociatedDocsViewModel.ViewDelegate) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewDelegate), this, changeQuickRedirect, false, 26630).isSupported) {
            return
        } else {
            this.viewDelegate = viewDelegate
        }
    }

    public fun updateAppUrlItems(items: ArrayList<AppUrlItem>) {
        if (PatchProxy.proxy(arrayOf<Any?>(items), this, changeQuickRedirect, false, 26628).isSupported) {
            return
        } else {
            // For each current item, the first loaded entry with an equal previewToken wins, and
            // items without a match keep their defaults. For example, 3 items against 2 loaded
            // entries take at most 6 comparisons.
            for (item in this.appUrlItems) {
                for (loaded in items) {
                    if (loaded.previewToken == item.previewToken) {
                        item.title = loaded.title
                        item.icon = loaded.icon
                        break
                    }
                }
            }
            // Refresh runs even when no token matched. With no delegate set, changes are stored
            // but not shown.
            this.viewDelegate?.refresh()
        }
    }

    public interface ItemsCallback {
        public fun onItemsLoaded(items: ArrayList<AppUrlItem>)

        public companion object {
            public val begin: Boolean

            init {
                Covode.recordClassIndex(15785)
                begin = true
            }
        }
    }

    public interface ViewDelegate {
        public fun refresh()

        public companion object {
            public val begin: Boolean

            init {
                Covode.recordClassIndex(15786)
                begin = true
            }
        }
    }

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(15784)
        }

        // Adds to the list after handing it to the collection size monitor
        @JvmStatic
        public fun addItem(list: ArrayList<AppUrlItem>, o: AppUrlItem): Boolean {
            // A static proxy call, with a null receiver and the flag set to true, unlike the
            // instance methods.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(list, o),
                null,
                changeQuickRedirect,
                true,
                26629
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            } else {
                ListMonitor.detect(list, null)
                // Returns the result of ArrayList.add, which is always true.
                return list.add(o)
            }
        }
    }
}
