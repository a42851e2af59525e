package com.bytedance.ee.bear.wikiv2.browser.plugin

import androidx.lifecycle.MutableLiveData
import com.bytedance.ee.bear.browser.plugin.BasePlugin2
import com.bytedance.ee.bear.contract.route.parcelable.WikiInfo
import com.bytedance.ee.util.ValueHolder
import io.reactivex.Flowable

/** A wiki page's plugin on the document host: the node's info, and whether it has loaded. */
class WikiInfoPlugin(private val wikiToken: String) : BasePlugin2 {
    val wikiMetaStatus = MutableLiveData<ValueHolder<Boolean>>()

    var wikiInfo: WikiInfo? = null
        private set

    /** Loads the node's info again; gives whether the user may update the page. */
    fun updatePerm(): Flowable<Boolean> = WikiInfoRepository.fetch(wikiToken).map { info ->
        wikiInfo = info
        wikiMetaStatus.postValue(ValueHolder(true))
        info.update_perm
    }
}
