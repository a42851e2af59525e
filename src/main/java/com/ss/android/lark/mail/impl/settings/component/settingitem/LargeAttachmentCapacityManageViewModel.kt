/*
 * Settings row for large-attachment storage that shows the used capacity as a file size and opens
 * the management screen for this item. On attach, it asks AttachmentCapacityRepository for the
 * used capacity and registers with Watchers for onCapacityChanged pushes. Both routes end in
 * updateUsedCapacity, which stores the value and refreshes the row so getCheckboxText reformats
 * it. onDetach clears pending subscriptions and unregisters, so attach and detach must be paired
 * for the watcher registration to be undone.
 */
package com.ss.android.lark.mail.impl.settings.component.settingitem

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.norriren.framework.utils.MimeTypeUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.ss.android.lark.mail.impl.monitor.NewStatistics
import com.ss.android.lark.mail.impl.settings.subsetting.attachment.AttachmentCapacityRepository
import com.ss.android.lark.mail.impl.settings.subsetting.attachment.AttachmentStorageSettings
import com.ss.android.lark.mail.impl.settings.subsetting.attachment.CapacityChangeListener
import com.ss.android.lark.utils.UIHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class LargeAttachmentCapacityManageViewModel(
        lifecycleOwner: LifecycleOwner,
        model: ISettingItemModel
) : AbsSettingItemViewModel(lifecycleOwner, model), CapacityChangeListener {

    companion object {
        private const val TAG = "LargeAttachmentCapacityManageViewModel"
    }

    /**
     * Starts at 0, so the row shows a zero size until the repository or a watcher push supplies a
     * value.
     */
    private var usedCapacity: Long = 0
    /**
     * Holds the capacity request so onDetach can drop it. clear() rather than dispose() keeps the
     * container usable for a later attach.
     */
    private val disposables = CompositeDisposable()

    override fun getFunction(): ISettingItemModel.Function? {
        return null
    }

    override fun getActionType(): ActionType {
        return ActionType.Arrow
    }

    override fun getTitle(): String {
        return UIHelper.getString(R.string.Mail_Shared_Settings_LargeAttachmentStorage_Title)
    }

    override fun getDescription(): String {
        return ""
    }

    /**
     * Visibility is decided per item id by AttachmentStorageSettings.
     */
    override fun shouldShowCapacityManage(): Boolean {
        return AttachmentStorageSettings.isCapacityManageVisible(itemId())
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        getAttachmentUsedCapacity()
        Watchers.register(this)
    }

    override fun getCheckboxText(checked: Boolean): String {
        return MimeTypeUtils.getDisplayFileSize(usedCapacity)
    }

    override fun onItemClick(view: View?, checked: Boolean) {
        MailFeedNavigator.openLargeAttachmentManage(context, itemId())
        NewStatistics.track("large_attachment_manage", "")
    }

    override fun onDetach() {
        super.onDetach()
        disposables.clear()
        Watchers.unregister(this)
    }

    override fun onCapacityChanged(capacity: Long) {
        updateUsedCapacity(capacity)
    }

    /**
     * Errors are only logged and leave usedCapacity unchanged. No scheduler is set here, so the
     * callbacks run on whichever thread the repository's stream emits on.
     */
    private fun getAttachmentUsedCapacity() {
        disposables.add(AttachmentCapacityRepository
                .getUsedCapacity(itemId())
                .subscribe(Consumer<Long> {
                    Log.i(TAG, "getAttachmentUsedCapacity ok. capacity: $it")
                    updateUsedCapacity(it)
                }, Consumer<Throwable> {
                    Log.e(TAG, "getAttachmentUsedCapacity err.", it)
                }))
    }

    /**
     * The value is stored before refresh(false), so the redraw reads the new size through
     * getCheckboxText.
     */
    fun updateUsedCapacity(capacity: Long) {
        usedCapacity = capacity
        refresh(false)
    }
}
