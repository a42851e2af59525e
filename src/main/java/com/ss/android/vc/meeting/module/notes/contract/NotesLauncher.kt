/*
 * Declares how notes screens are made: a Fragment built from a context, meeting id and
 * OpenDocData; an activity extension for a host activity; and a setter for a DocApi.DocCallback
 * listener. Every result may be null.
 */
package com.ss.android.vc.meeting.module.notes.contract

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.basesdk.api.DocApi
import com.bytedance.ee.bear.doccomponent.api.OpenDocData
import com.bytedance.ee.bear.facade.common.ExtensionActivityImpl

interface NotesLauncher {

    companion object {
        init {
            Covode.recordClassIndex(158546)
        }
    }

    fun createFragment(context: Context?, meetingId: String?, openDocData: OpenDocData): Fragment?

    fun createActivityExtension(hostActivity: AppCompatActivity?): ExtensionActivityImpl?

    fun setFragmentListener(listener: DocApi.DocCallback?)
}
