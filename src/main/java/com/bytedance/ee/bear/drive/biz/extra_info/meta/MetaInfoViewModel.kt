/*
 * Fetches a file's info from the box file-info endpoint via the Koin-bound NetService, parses the
 * response's data object with Gson into DriveMeta and posts it or the error on the main thread.
 */
package com.bytedance.ee.bear.drive.biz.extra_info.meta

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.drive.core.model.DriveMeta
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/** A drive file's meta info from the server, fetched by token; each fetch posts the answer or the error. */
class MetaInfoViewModel : ViewModel() {
    val metaInfo = MutableLiveData<DriveMeta>()
    val error = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()

    fun fetchMetaInfo(fileToken: String) {
        val request = NetService.Request("/space/api/box/file/info/").apply { addParam("file_token", fileToken) }
        // Without a data object the parser reads "{}", giving a DriveMeta with default fields
        // rather than an error.
        disposables.add(KoinJavaComponent.get(NetService::class.java)
            .createPuller(NetService.Parser { Gson().fromJson(JSONObject(it).optJSONObject("data")?.toString() ?: "{}", DriveMeta::class.java) })
            .pull(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ metaInfo.value = it }, { error.value = it }))
    }

    /**
     * Clearing disposes pending fetches, so no post arrives after the view model ends.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
