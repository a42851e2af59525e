package com.bytedance.ee.bear.bitable.pro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.ee.bear.document.bitable.BitableProInfo
import io.reactivex.Observable

/**
 * The pro page's state: whether the base is pro, how the last upgrade went, the upgrade's status
 * and effects (asked of the page through the delegate), and whether landscape is off while the
 * page shows.
 */
class BitableProViewModel : ViewModel() {
    @get:JvmName("getIsPro")
    val isPro = MutableLiveData<Boolean>()
    val proSuccess = MutableLiveData<Boolean>()
    val updateStatus = MutableLiveData<PermissionUpdateStatus>()
    private val landscapeDisabled = MutableLiveData<Boolean>()
    private var proInfo: BitableProInfo? = null
    var repository: SecretPermissionDetail? = null
    var delegate: Delegate? = null

    fun setProInfo(info: BitableProInfo?) {
        proInfo = info
        isPro.value = info?.isPro
    }

    fun updateIsPro(pro: Boolean) {
        isPro.value = pro
    }

    fun updateProSuccess(success: Boolean) {
        proSuccess.value = success
    }

    fun disableLandscape(): LiveData<Boolean> = landscapeDisabled

    fun updateLandscape(disable: Boolean) {
        landscapeDisabled.value = disable
    }

    /** Asks the page for the upgrade's status. */
    fun refreshUpdateStatus(): Observable<PermissionUpdateStatus> =
        delegate?.fetchUpdateStatus()?.doOnNext { updateStatus.postValue(it) } ?: Observable.empty()

    /** Reaches the page. */
    interface Delegate {
        fun fetchUpdateStatus(): Observable<PermissionUpdateStatus>

        fun fetchUpdateEffectData(): Observable<PermEffectFieldData>

        fun upgradeSsc()

        fun sendProUpgrade(checked: Boolean, roleName: String?)
    }
}
