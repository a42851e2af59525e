/*
 * Drives the quick launch bar entry that links a document to an app URL, with every network step
 * done through AssociatedDocCallbacks. checkAppUrlAssociatedDocEnable stores the caller's callback
 * and fetches plugin info. Depending on the ccm plugin, it then reports null, an add-association
 * item, or (through getAppUrlAssociatedDoc) the first referenced document. Association and
 * creation requests go straight to the executor with the caller's result callback. The onboarding
 * flag lives in "document" disk storage: it reads true until onQuickLaunchBarItemClick writes
 * false, and every item built here carries its current value.
 */
package com.bytedance.ee.bear.document.associateddocs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.diskmanager.DiskManager
import com.bytedance.ee.bear.document.associated.QuickLaunchBarCallback
import com.bytedance.ee.bear.document.associated.QuickLaunchBarItemInfo
import com.bytedance.ee.bear.document.associated.QuickLaunchBarItemType
import com.bytedance.ee.bear.document.associateddocs.bean.AppUrlAssociatedDocResult
import com.bytedance.ee.bear.document.associateddocs.bean.AssociatedPluginsInfo
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

public class AssociatedDocViewModel : ViewModel() {
    /**
     * Set only by checkAppUrlAssociatedDocEnable. refreshQuickLaunchBarItemInfo reports to it and
     * does nothing while it is still null.
     */
    private var quickLaunchBarItemInfoCallback: QuickLaunchBarCallback? = null

    /**
     * One executor per view model, and every request method here delegates to it.
     */
    private val associatedDocNetExecutor: AssociatedDocCallbacks = AssociatedDocCallbacks()

    private val resultBaseInfo: MutableLiveData<SearchBaseInfo> = MutableLiveData()

    /**
     * Returns the same mutable instance rather than a read-only view, so outside code can both
     * observe it and post to it.
     */
    public val associatedDoc: MutableLiveData<SearchBaseInfo>
        get() {
            return this.resultBaseInfo
        }


    /**
     * Passes straight through to the executor, and the outcome arrives only through callback.
     */
    public fun associatedExistingDoc(
        netService: NetService,
        appUrl: String,
        docs: List<Pair<String, String>>,
        callback: AssociatedDocCallbacks.ResultCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(netService, appUrl, docs, callback),
                this,
                changeQuickRedirect,
                false,
                26667
            ).isSupported
        ) {
            return
        } else {
            this.associatedDocNetExecutor.associatedExistingDoc(netService, appUrl, docs, callback)
        }
    }

    public fun checkAppUrlAssociatedDocEnable(
        netService: NetService,
        appUrl: String,
        callback: QuickLaunchBarCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(netService, appUrl, callback),
                this,
                changeQuickRedirect,
                false,
                26664
            ).isSupported
        ) {
            return
        } else {
            // Stored before the request starts, so a later refreshQuickLaunchBarItemInfo reaches
            // this same callback.
            this.quickLaunchBarItemInfoCallback = callback
            this.associatedDocNetExecutor.checkPluginsInfo(
                netService,
                appUrl,
                object : AssociatedDocCallbacks.PluginsInfoCallback {
                    override fun onPluginsInfo(info: AssociatedPluginsInfo?) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(info),
                                this,
                                changeQuickRedirect,
                                false,
                                26662
                            ).isSupported
                        ) {
                            // Missing info and a missing ccmPlugin both lead to the null callback
                            // below.
                            val ccmPlugin = (if (info != null) info.ccmPlugin else null)
                            if (ccmPlugin != null && ccmPlugin.visible) {
                                // Only an explicit false produces the add item. Any other value
                                // falls through to a second request that fetches the linked doc.
                                if (ccmPlugin.referenceExist == false) {
                                    // The add-association item carries an empty docUrl because no
                                    // document is linked yet.
                                    callback.onCallback(
                                        QuickLaunchBarItemInfo(
                                            QuickLaunchBarItemType.ADD_ASSOCIATION_DOC,
                                            "",
                                            getQuickLaunchBarItemShowOnBoarding()
                                        )
                                    )
                                } else {
                                    // Reuses the caller's callback, so in this branch the answer
                                    // comes from getAppUrlAssociatedDoc instead.
                                    getAppUrlAssociatedDoc(netService, appUrl, callback)
                                }
                            } else {
                                // A hidden or absent plugin is reported as null.
                                callback.onCallback(null)
                            }
                        }
                    }
                })
        }
    }

    public fun createAndAssociatedDoc(
        netService: NetService,
        appUrl: String,
        callback: AssociatedDocCallbacks.ResultCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(netService, appUrl, callback),
                this,
                changeQuickRedirect,
                false,
                26666
            ).isSupported
        ) {
            return
        } else {
            this.associatedDocNetExecutor.createAndAssociatedDoc(netService, appUrl, callback)
        }
    }

    /**
     * Only the first reference's URL is reported, and any further references in the result are
     * ignored.
     */
    public fun getAppUrlAssociatedDoc(
        netService: NetService,
        appUrl: String,
        callback: QuickLaunchBarCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(netService, appUrl, callback),
                this,
                changeQuickRedirect,
                false,
                26665
            ).isSupported
        ) {
            return
        } else {
            this.associatedDocNetExecutor.getAppUrlDoc(netService, appUrl, object :
                AssociatedDocCallbacks.AppUrlResultCallback {
                override fun onResult(result: AppUrlAssociatedDocResult?) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(result),
                            this,
                            changeQuickRedirect,
                            false,
                            26663
                        ).isSupported
                    ) {
                        // A null result is reported as null. The separate non-null test below then
                        // does nothing.
                        if (result == null) {
                            callback.onCallback(null)
                        }
                        if (result != null) {
                            val reference = result.references.firstOrNull()
                            // An empty references list also yields null, so null covers both a
                            // missing result and no linked doc.
                            if (reference == null) {
                                callback.onCallback(null)
                                return
                            }
                            val url = reference.url
                            callback.onCallback(
                                QuickLaunchBarItemInfo(
                                    QuickLaunchBarItemType.ASSOCIATED_DOC,
                                    url,
                                    getQuickLaunchBarItemShowOnBoarding()
                                )
                            )
                        }
                    }
                }

            })
        }
    }

    /**
     * Defaults to true when the key was never written, so onboarding shows until the first click.
     */
    public fun getQuickLaunchBarItemShowOnBoarding(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26669)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            return DiskManager.getStorage("document")
                .getBoolean("associated_onboarding_show", true)
        }
    }

    /**
     * Writes false to the same key that getQuickLaunchBarItemShowOnBoarding reads. Nothing in this
     * class sets it back to true.
     */
    public fun onQuickLaunchBarItemClick() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26668).isSupported) {
            return
        } else {
            DiskManager.getStorage("document")
                .putBoolean("associated_onboarding_show", false)
        }
    }

    /**
     * Builds an ASSOCIATED_DOC item for url and pushes it to the callback stored by the last
     * check. Without a prior check, the call has no effect.
     */
    public fun refreshQuickLaunchBarItemInfo(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 26670).isSupported) {
            return
        } else {
            val info: QuickLaunchBarItemInfo = QuickLaunchBarItemInfo(
                QuickLaunchBarItemType.ASSOCIATED_DOC,
                url,
                getQuickLaunchBarItemShowOnBoarding()
            )
            quickLaunchBarItemInfoCallback?.onCallback(info)
        }
    }

    /**
     * Shared by every proxy call here, including those made from the anonymous network callbacks.
     */
    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(15828)
            Covode.recordClassIndex(15829)
        }
    }
}
