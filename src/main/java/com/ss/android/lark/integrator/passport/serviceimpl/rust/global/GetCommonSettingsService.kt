/*
 * Fetches the biz_domain_config common setting for a given user unit and tenant brand, and returns
 * the first entry of its tt_applog array. getCommonSettings reads the environment type from
 * IPassportApi and the geo from LarkEnvironmentApi. It packs them with unit and brand into an
 * EnvV2 and sends a GET_COMMON_SETTINGS request asynchronously. The success Consumer parses the
 * setting's JSON, and the error Consumer maps failures to ErrorResult. Each response or error
 * therefore ends in onSuccess or onError on the optional callback.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.global

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.InitSDKRequest
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.settings.v1.GetCommonSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetCommonSettingsResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.lark_env.api.LarkEnvironmentApi
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.service.BaseCommandService
import com.ss.android.lark.passport.infra.base.service.CommonSettingsApi
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils
import io.reactivex.functions.Consumer
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetCommonSettingsService @Inject constructor(private val rustClient: RustClient) : BaseCommandService(),
        CommonSettingsApi {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getCommonSettings(unit: String, brand: String, c: IGetDataCallback<String>?) {
        // When PatchProxy reports the call as supported, the method returns without sending
        // anything, and c is never called.
        if (PatchProxy.proxy(arrayOf(unit, brand, c), this, patchRedirect, false, 212856).isSupported) {
            return
        }
        PassportLog.info(getServiceName(), "getCommonSettings start")

        prepareRetrofit()
       // envType is converted through EnvV2.Type.fromValue below, and it is also kept for the
       // failure log.
       val envType: Int = ApiUtils.getApi(IPassportApi::class.java).envType()
       // geo may be null and is passed to the builder as is.
       val geo:String? =  ApiUtils.getApi(LarkEnvironmentApi::class.java).geo
       val env = InitSDKRequest.EnvV2.Builder()
                .env_type(InitSDKRequest.EnvV2.Type.fromValue(envType))
                .user_unit(unit)
                .tenant_brand(brand)
                .geo(geo)
                .build()
        val requestBuilder = GetCommonSettingsRequest.Builder()
        // Only the one key is requested, so the response map is looked up for biz_domain_config
        // alone.
        requestBuilder.env_v2(env)
                .setting_keys(mutableListOf("biz_domain_config"))
                .need_sync(true)
                .sync_strategy(SyncDataStrategy.TRY_LOCAL)
        RustObservables.toObservable(rustClient.send(RustRequest(requestBuilder, GetCommonSettingsResponse.RAW_TYPE_ADAPTER, Command.GET_COMMON_SETTINGS)).async())
                .subscribe(Consumer<RustResponse<RustRequestType, GetCommonSettingsResponse>> { t1 ->
                    PassportLog.info(getServiceName(), "getCommonSettings success")
                    // If the key is absent, let is skipped and the elvis branch reports onError.
                    // When c is non-null, the let block yields Unit from onSuccess or onError, so
                    // the elvis branch never fires a second time after the block has run.
                    t1.response().settings.get("biz_domain_config")?.let {
                        try {
                            // Example: a value of {"tt_applog":["a","b"]} yields "a". A missing
                            // tt_applog key, a value that is not an array (ClassCastException) or
                            // an empty array all throw and land in the catch.
                            val obj: JSONArray = JSONObject(it).get("tt_applog") as JSONArray
                            // toString gives the element's text; an element that is a JSON object
                            // comes back as its JSON string.
                            c?.onSuccess(obj.get(0).toString())
                        } catch (e: Exception) {
                            // envType, brand and unit are logged so that the failing environment
                            // can be identified.
                            PassportLog.error(getServiceName(), "getCommonSettings error:" +
                                    "envType=" + envType + "," +
                                    "tenantBrand=" + brand + "," +
                                    "userUnit=" + unit + ","
                                    + e.message)
                            c?.onError(ErrorResult(e.message))
                        }
                    } ?: c?.onError(ErrorResult("getCommonSettings: biz_domain_config not found"))

                }, Consumer<Throwable> { e ->
                    PassportLog.error(getServiceName(), "getCommonSettings error, " + e.message)
                    // Same mapping as the parse path: an ErrorResult is passed through, and any
                    // other Throwable is wrapped by its message.
                    if (e is ErrorResult) {
                        c?.onError(e)
                    } else {
                        c?.onError(ErrorResult(e.message))
                    }
                })
    }


    /**
     * Tag passed to every PassportLog call in this class.
     */
    override fun getServiceName(): String {
        return "GetCommonSettingsCommandService"
    }
}
