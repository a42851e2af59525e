/*
 * Fetches the common settings for one scene from the server. pullCommonSettings builds a request
 * to the common-setting path and adds the scene from Params as a parameter. It returns the
 * puller's Flowable, which yields SimpleRequestResult values decoded by SimpleRequestResultParser.
 */
package com.bytedance.ee.bear.content.creation.location

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.contract.net.SimpleRequestResult
import com.bytedance.ee.bear.contract.net.SimpleRequestResultParser
import com.bytedance.ee.util.io.NonProguard
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import io.reactivex.Flowable

/**
 * 公共配置拉取
 */
class CommonSettingsPuller(private val netService: NetService) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(14360)
        }
    }

    fun pullCommonSettings(params: Params): Flowable<SimpleRequestResult> {
        val patchProxy = PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 22507)
        // When the patch proxy reports this call as supported, its result is returned in place of
        // the request, so nothing is pulled.
        if (patchProxy.isSupported) {
            return patchProxy.result as Flowable<SimpleRequestResult>
        }
        return netService.createPuller(SimpleRequestResultParser()).pull(NetService.SimpleRequest<SimpleRequestResult>("/space/api/platform/common_setting/get/").apply {
            setMethod(2)
            // The scene is passed as is, including when it is null.
            addParam("scene", params.scene)
        })
    }

    /**
     * The scene is a var, so one Params instance can be changed before it is passed to
     * pullCommonSettings.
     */
    class Params(var scene: String?) : NonProguard {
    }
}
