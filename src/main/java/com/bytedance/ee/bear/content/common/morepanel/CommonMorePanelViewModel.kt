/*
 * Holds the two LiveData channels the panel fragment posts to: the chosen item and reset requests.
 */
package com.bytedance.ee.bear.content.common.morepanel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CommonMorePanelViewModel: ViewModel() {
    val selectData = MutableLiveData<CommonMorePanelItemData>()
    var triggerResetData: MutableLiveData<Boolean> = MutableLiveData()
}
