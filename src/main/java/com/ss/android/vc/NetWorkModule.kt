/*
 * Looks up the meeting module's network dependency through ApiUtils.getApi on each call. The other
 * two getters return that same lookup, the last typed as NetworkDependency.
 */
package com.ss.android.vc

import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.dependency.IVcNetWorkDependency
import com.ss.android.vc.dependency.NetworkDependency

/** The meeting module's network dependencies, from the app's service table. */
object NetWorkModule {
    @JvmStatic
    fun getVcNetWorkDependency(): IVcNetWorkDependency = ApiUtils.getApi(IVcNetWorkDependency::class.java)

    @JvmStatic
    fun getDependency(): IVcNetWorkDependency = getVcNetWorkDependency()

    @JvmStatic
    fun getNetworkDepend(): NetworkDependency = getVcNetWorkDependency()
}
