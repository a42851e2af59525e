/*
 * Picks the Bitable home page's default tab data, either from a local cache or from a network
 * fetch, and publishes it as a BitableTabChooseResponse through LiveData. loadXYZData reads the
 * cache on the IO dispatcher and asks isFetchDataFromNet whether it has expired. A fresh cache is
 * published as is. An expired cache sends control to fetchDataFromNet, which runs the fetch
 * against a timeout taken from settings. Both success and error results reach observers only
 * through updateLiveData or updateErrorData on the Main dispatcher, and each path reports its
 * outcome and elapsed time to RecommendReporter.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.LoadFrom
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.RecommendReporter
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.TabName
import com.bytedance.ee.bear.lark.biz.bitable.tabchoose.BitableTabCache
import com.bytedance.ee.bear.lark.biz.bitable.tabchoose.BitableTabChooseFetcher
import com.bytedance.ee.bear.lark.biz.bitable.tabchoose.BitableTabChooseResponse
import com.bytedance.ee.bear.lark.biz.bitable.tabchoose.BitableTabData
import com.bytedance.ee.log.Logger
import com.ss.android.lark.appsetting.api.SettingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class BitableDefaultTabViewModel : ViewModel() {
    /**
     * Written only inside withContext(Dispatchers.Main) blocks; observers see it through the
     * read-only bitableTabChooseResponse.
     */
    private val _bitableTabChooseResponse: MutableLiveData<BitableTabChooseResponse> = MutableLiveData()
    val bitableTabChooseResponse: LiveData<BitableTabChooseResponse> = _bitableTabChooseResponse

    fun loadXYZData() {
        // The launched coroutine belongs to viewModelScope, so it is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val startTimeStamp = System.currentTimeMillis()
            val bitableCacheData = readFromCache()
            // With no cache, the response data is null, expireTime falls back to 0 and the network
            // path is always taken.
            if (isFetchDataFromNet(bitableCacheData.data)) {
                fetchDataFromNet(bitableCacheData.data)
            } else {
                // The cache is published even when readFromCache gave it code -1 for an empty
                // default tab; only expiry decides whether to fetch.
                bitableCacheData.loadFrom = LoadFrom.CACHE
                RecommendReporter.reportHomeDiversionCmi(
                    true,
                    LoadFrom.CACHE,
                    bitableCacheData.data?.tab?.default,
                    duration = System.currentTimeMillis() - startTimeStamp)
                updateLiveData(bitableCacheData)
            }
        }
    }

    /**
     * 2个条件
     * 1. 过期，发请求更新数据，更新成功展示新数据
     * 2. 没过期直接用缓存数据
     */
    suspend fun fetchDataFromNet(cachedTabData: BitableTabData?) {
        try {
            Logger.info(TAG, "[HomePage]Start fetchDataFromNet")
            val startTimeStamp = System.currentTimeMillis()
            val settingService = SettingManager.getInstance().get(BitableHomePageConfig::class.java)
            // The value is in milliseconds; without a config the fetch gets 200 ms before it
            // counts as a timeout.
            val timeOut = settingService?.homeDiversionTimeout ?: 200
            // A null result means the request did not finish within the timeout
            val response = withTimeoutOrNull(timeMillis = timeOut) {
                // The fetch runs as a child of viewModelScope, not of the timeout block, so a
                // timeout only abandons the await; a late result is never published.
                viewModelScope.async {
                    BitableTabChooseFetcher().fetch()
                }.await()
            }
            if (response != null) {
                Logger.info(TAG, "[HomePage]update from Net")
                val data = response.data
                response.loadFrom = LoadFrom.NETWORK
                // A tab counts only when default is both non-null and non-empty; otherwise the
                // cached data is sent back as an error.
                val hasTab = !data?.tab?.default.isNullOrEmpty()
                if (hasTab) {
                    RecommendReporter.reportHomeDiversionCmi(
                        true,
                        LoadFrom.NETWORK,
                        tabName = data?.tab?.default,
                        duration = System.currentTimeMillis() - startTimeStamp
                    )
                    updateLiveData(response)
                } else {
                    RecommendReporter.reportHomeDiversionCmi(
                        isSuccess = false,
                        LoadFrom.NETWORK,
                        TabName.RECOMMEND.value,
                        duration = (System.currentTimeMillis() - startTimeStamp),
                        desc = "Tab or Default is empty")
                    updateErrorData(cachedTabData, errorMsg = "[HomePage]response tab or default is empty.", LoadFrom.NETWORK)
                }
            } else {
                RecommendReporter.reportHomeDiversionCmi(
                    isSuccess = false,
                    LoadFrom.TIMEOUT,
                    tabName = TabName.RECOMMEND.value,
                    duration = System.currentTimeMillis() - startTimeStamp,
                    desc = "Timeout, Response is null")
                updateErrorData(cachedTabData, errorMsg = "[HomePage]response is empty, may be timeOut", LoadFrom.TIMEOUT)
            }
        } catch (exception: Throwable) {
            // Any exception is reported as a TIMEOUT load, so with cached data present observers
            // see TIMEOUT_CACHE.
            updateErrorData(cachedTabData, exception.message, LoadFrom.TIMEOUT)
        }
    }

    suspend fun updateLiveData(response: BitableTabChooseResponse) {
        withContext(Dispatchers.Main) {
            Logger.info(TAG, "[HomePage]response is $response")
            _bitableTabChooseResponse.value = response
        }
    }

    /**
     * Builds a code -1 response that still carries the cached tab data, so observers can show it.
     * Only TIMEOUT with non-null cache becomes TIMEOUT_CACHE; NETWORK stays NETWORK even when
     * cache exists.
     */
    suspend fun updateErrorData(cachedTabData: BitableTabData?, errorMsg: String? = "internal error", loadFrom: LoadFrom) {
        withContext(Dispatchers.Main) {
            Logger.error(TAG, "[HomePage]errorMsg is $errorMsg")
            _bitableTabChooseResponse.value = BitableTabChooseResponse().apply {
                data = cachedTabData
                code = -1
                msg = errorMsg
                fromCache = false
                this.loadFrom = if (loadFrom == LoadFrom.TIMEOUT && cachedTabData != null) LoadFrom.TIMEOUT_CACHE else loadFrom
            }
        }
    }

    /**
     * Returns a new response with unset fields when nothing is cached. A cached entry gets code -1
     * for a null tab or an empty default, and code 0 otherwise. A tab whose default is null gets
     * code 0, because the isEmpty check yields null rather than true.
     */
    fun readFromCache(): BitableTabChooseResponse {
        val localCacheData: BitableTabData? = BitableTabCache.instance.read()
        val bitableTabChooseResponse = BitableTabChooseResponse()
        if (localCacheData != null) {
            bitableTabChooseResponse.fromCache = true
            bitableTabChooseResponse.data = localCacheData
            if (localCacheData.tab == null || localCacheData.tab?.default?.isEmpty() == true) {
                bitableTabChooseResponse.code = -1
                bitableTabChooseResponse.msg = "internal error"
            } else {
                bitableTabChooseResponse.code = 0
                bitableTabChooseResponse.msg = ""
            }
        }
        return bitableTabChooseResponse
    }

    fun isFetchDataFromNet(tabData: BitableTabData?): Boolean {
        val expireTime = tabData?.tab?.expireTime ?: 0
        val timeStamp = System.currentTimeMillis()
        // expireTime is in seconds while the clock is in milliseconds, hence the factor. For
        // example, expireTime 1,000 means fetch once the clock passes 1,000,000 ms. Equal values
        // still count as fresh.
        if (timeStamp > expireTime * 1000) {
            return true
        }
        Logger.info(TAG, "[HomePage]currentTime is $timeStamp, expireTime is:${expireTime * 1000}")
        return false
    }

    /**
     * Null or unknown names fall back to the RECOMMEND index, so only an exact MINE match gives
     * the MINE index.
     */
    fun getCurrentTab(currentType: String?): Int {
        return if (TextUtils.equals(currentType, BitableTabAdapter.TabTypeName.MINE.value)) {
            BitableTabAdapter.TabType.MINE.value
        } else if (TextUtils.equals(currentType, BitableTabAdapter.TabTypeName.RECOMMEND.value)) {
            BitableTabAdapter.TabType.RECOMMEND.value
        } else {
            BitableTabAdapter.TabType.RECOMMEND.value
        }
    }

    companion object {
        private const val TAG = "BitableDefaultTabViewModel"
    }
}
