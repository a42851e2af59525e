/*
 * Each check is a single GET request to PATH carrying the base's token. The response is parsed
 * into a Boolean, and the resulting Flowable delivers it on the main thread.
 */
package com.bytedance.ee.bear.bitable.workbench

import com.bytedance.ee.bear.contract.NetService
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/** The bitable workbench's server requests. */
object WorkbenchRepo {
    object OnboardingCheck {
        const val PATH = "/space/api/bitable/workbench/onboarding/"

        /** Whether the server wants the workbench guide shown for this base (answer data.need_onboarding). */
        @JvmStatic
        fun needWorkbenchOnboarding(token: String): Flowable<Boolean> {
            val request = NetService.GetRequest<Boolean>(PATH)
            request.addParam("token", token)
            // The answer is true only when data.need_onboarding is true; a missing data object or
            // field gives false. Text that is not a JSON object makes the JSONObject constructor
            // throw.
            val parser = NetService.Parser { json -> JSONObject(json).optJSONObject("data")?.optBoolean("need_onboarding") == true }
            // Results are observed on the main thread so that subscribers can show the guide
            // directly.
            return KoinJavaComponent.get(NetService::class.java).createPuller(parser).pull(request)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
