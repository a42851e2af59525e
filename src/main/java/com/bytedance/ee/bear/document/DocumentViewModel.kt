package com.bytedance.ee.bear.document

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.ee.bear.domain.BearUrl

/**
 * The open document's state, shared by the document's plugins: its address (as opened, and as
 * first asked for) and the extra data that plugins leave on it for each other.
 */
class DocumentViewModel : ViewModel() {
    var bearUrl: BearUrl? = null
    var originBearUrl: BearUrl? = null

    /** The document owner's user id, null until known. */
    var ownerId: String? = null

    private val extras = MutableLiveData<Map<String, Any?>>(emptyMap())

    val docExtra: LiveData<Map<String, Any?>> get() = extras

    fun setExtraData(key: String, value: Any?) {
        extras.value = (extras.value ?: emptyMap()) + (key to value)
    }
}
