package com.bytedance.ee.bear.wikiv2.browser.plugin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.util.ValueHolder

/** What the host's wiki plugin knows: the page's space and whether its info has loaded. */
class WikiPluginAccessor private constructor(private val plugin: WikiInfoPlugin?) {
    val spaceId: String?
        get() = plugin?.wikiInfo?.space_id

    val wikiMetaStatus: LiveData<ValueHolder<Boolean>>
        get() = plugin?.wikiMetaStatus ?: MutableLiveData(ValueHolder(false))

    companion object {
        @JvmStatic
        fun from(host: PluginHost): WikiPluginAccessor = WikiPluginAccessor(host.findPlugin(WikiInfoPlugin::class.java))
    }
}
