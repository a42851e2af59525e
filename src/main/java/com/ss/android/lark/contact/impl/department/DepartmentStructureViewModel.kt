/*
 * Holds the department structure page's launch arguments as read-only StateFlows and fetches
 * whether member invitation may be shown. init copies each intent extra into its private mutable
 * flow and then starts an asynchronous check on the model. The check's result lands in
 * canInviteMember; on error that flow keeps its false default and only a log line is written.
 * Observers collect the public views, and only init, setDepartmentId and the check's success
 * callback write to the flows.
 */
package com.ss.android.lark.contact.impl.department

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UIGetDataCallback
import com.ss.android.lark.log.Log

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DepartmentStructureViewModel : ViewModel() {
    private val model = EasterEggPlayer()
    private val _isInternal = MutableStateFlow(false)
    val isInternal: StateFlow<Boolean> = _isInternal.asStateFlow()
    private val _readFromMemory = MutableStateFlow(false)
    val readFromMemory: StateFlow<Boolean> = _readFromMemory.asStateFlow()
    private val _titleFromParam = MutableStateFlow<String?>(null)
    val titleFromParam: StateFlow<String?> = _titleFromParam.asStateFlow()
    // 租户 id
    private val _tenantId = MutableStateFlow<String?>(null)
    val tenantId: StateFlow<String?> = _tenantId.asStateFlow()

    private val _shouldJumpContact = MutableStateFlow(false)
    val shouldJumpContact: StateFlow<Boolean> = _shouldJumpContact.asStateFlow()

    private val _departmentId = MutableStateFlow<String?>(null)
    val departmentId: StateFlow<String?> = _departmentId.asStateFlow()

    private val _initChatId = MutableStateFlow<String?>(null)
    val initChatId: StateFlow<String?> = _initChatId.asStateFlow()

    private val _canInviteMember = MutableStateFlow(false)
    val canInviteMember: StateFlow<Boolean> = _canInviteMember.asStateFlow()

    /**
     * Each call overwrites every value from the bundle and issues another invitation check.
     */
    fun init(intentExtra: Bundle) {
        _isInternal.value = intentExtra.getBoolean("i_b2b", false)
        _readFromMemory.value = intentExtra.getBoolean("read_departments_from_shared_memory", false)
        _titleFromParam.value = intentExtra.getString("department_page_title")
        _tenantId.value = intentExtra.getString("tenant_id")
        _shouldJumpContact.value = intentExtra.getBoolean("should_jump_contact", false)
        // A missing id yields "-2", while the other string extras fall back to null and the
        // booleans to false.
        _departmentId.value = intentExtra.getString("department_id", "-2")
        _initChatId.value = intentExtra.getString("chat_id")

        // onSuccess replaces the flag with the reported value; onError leaves whatever value it
        // already held.
        model.checkShowInviteCollaboration(UIGetDataCallback(object : IGetDataCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                _canInviteMember.value = data
            }

            override fun onError(err: ErrorResult) {
                Log.e("DepartmentStructureContactPresenter", "checkShowInviteCollaboration err: $err")
            }
        }))
    }

    fun setDepartmentId(departmentId: String?) {
        // StateFlow already ignores equal values, so this guard only skips a redundant assignment;
        // null is accepted and clears the id.
        if (departmentId != _departmentId.value) {
            _departmentId.value = departmentId
        }
    }

    companion object
}
