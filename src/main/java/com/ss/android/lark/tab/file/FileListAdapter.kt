/*
 * Shows chat file search results in a RecyclerView. submitItems hands each new list to an
 * AsyncListDiffer, which diffs it against the current list using FileDiffCallback and then
 * notifies this adapter. onCreateViewHolder inflates a FileViewHolder per row. onBindViewHolder
 * passes it the item at that position plus the context captured when the adapter was attached.
 * Each holder fills in name, subtitle and icon and wires two click targets: the row opens the file
 * or folder, and the jump button opens the chat or thread that holds the message. Most methods
 * first call PatchProxy.proxy, and when its result is supported they return that result instead of
 * running their own body.
 */
package com.ss.android.lark.tab.file

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.search.v2.MessageFileMeta
import com.norriren.component.ui.toast.LKUIToast
import com.norriren.framework.callback.CallbackHandler
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.utils.MimeTypeUtils
import com.ss.android.lark.AppComponents
import com.ss.android.lark.base.adapter.LarkRecyclerViewBaseAdapter
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.biz.im.api.ThreadBundle
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.util.ChatTabFgUtil
import com.ss.android.lark.chat.core.api.ChatCoreApi
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.utils.ChatUtils
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.im.base.ImResourceManager
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.replyinthread.ReplyInThreadHelper
import com.ss.android.lark.searchcommon.dto.info.SearchMessageFileInfo
import com.ss.android.lark.searchcommon.dto.info.SearchMessageInfo
import com.ss.android.lark.searchcommon.utils.SearchTipUtils
import com.ss.android.lark.tab.statistics.ChatTabHitPoint
import com.ss.android.lark.time.format.TimeFormatOptions
import com.ss.android.lark.time.format.TimeFormatUtils
import com.ss.android.lark.time.format.entity.DisplayPattern
import com.ss.android.lark.time.format.entity.LengthType
import com.ss.android.lark.time.format.entity.TimePreciseness
import com.ss.android.lark.utils.DeviceUtils
import com.ss.android.lark.utils.UIHelper
import java.io.File
import java.util.Date

/**
 * The item type is Any? to fit the base adapter, but every item here is a SearchMessageInfo held
 * by the differ.
 */
class FileListAdapter() : LarkRecyclerViewBaseAdapter<RecyclerView.ViewHolder, Any?>(){

    /**
     * Set only in onAttachedToRecyclerView and read by bindItemToHolder, so binding a row before
     * the adapter is attached throws on this lateinit property.
     */
    private lateinit var context: Context

    /**
     * Owns the displayed list: getItems, getItemAt and getItemCount all read differ.currentList,
     * so the adapter keeps no list of its own.
     */
    private val differ: AsyncListDiffer<SearchMessageInfo>

    init {
        // Turned on in init, before any RecyclerView observes the adapter, because
        // RecyclerView.Adapter refuses this change once observers exist.
        setHasStableIds(true)
        // Passing this makes the differ send its insert, remove, move and change notifications
        // straight to this adapter once a diff finishes.
        differ = AsyncListDiffer(this, FileDiffCallback())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val timeFormat = TimeFormatOptions().apply {
            displayPattern = DisplayPattern.RELATIVE
            timePreciseness = TimePreciseness.MINUTE
            lengthType = LengthType.SHORT
            is12HourTime = !ChatUtils.is24HourTime()
            showTodayPrefix = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItems(): List<SearchMessageInfo> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326137)
        return if(result.isSupported){
            result.result as List<SearchMessageInfo>
        }else{
            differ.currentList
        }
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326134)
        return if(result.isSupported){
            result.result as Int
        }else{
            getItems().size
        }
    }

    fun getItemAt(pos: Int): SearchMessageInfo{
        val result = PatchProxy.proxy(arrayOf<Any>(pos), this, changeQuickRedirect, false, 326135)
        return if(result.isSupported){
            result.result as SearchMessageInfo
        }else{
            // Indexes the differ's current list directly, so any pos outside 0 until getItemCount
            // throws.
            differ.currentList[pos]
        }
    }

    override fun getItem(position: Int): Any? {
        return getItemAt(position)
    }

    override fun getItemId(position: Int): Long{
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 326130)
        return if(result.isSupported){
            result.result as Long
        }else{
            // A row's id is the hash of the message id widened to Long; for example id "42" hashes
            // to 1662. The same message therefore keeps its row id across submitted lists.
            getItemAt(position).id.hashCode().toLong()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView : androidx.recyclerview.widget.RecyclerView) {
        val result = PatchProxy.proxy(arrayOf<Any>(recyclerView), this, changeQuickRedirect, false, 326131)
        if(result.isSupported){
            return
        }

        super.onAttachedToRecyclerView(recyclerView)
        // Captured here because holders need a context for formatting times and opening files, and
        // the adapter has no other source for one.
        context = recyclerView.context
    }

    fun submitItems(messageInfos: List<SearchMessageInfo>) {
        val result = PatchProxy.proxy(arrayOf<Any>(messageInfos), this, changeQuickRedirect, false, 326136)
        if(result.isSupported){
            return
        }
        // The diff runs off the main thread; if a newer list is submitted before an older diff
        // ends, only the newest list is applied. Resubmitting the same list instance is ignored.
        differ.submitList(messageInfos)
    }

    fun bindItemToHolder(holder: FileViewHolder, position: Int){
        val result = PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 326133)
        if(result.isSupported){
            return
        }
        val info = getItemAt(position)
        // Uses the context captured at attach time rather than the holder's own view context.
        holder.bind(context, info)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createFileViewHolder is the only source of holders here; viewType
        // never selects another type.
        bindItemToHolder(holder as FileViewHolder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return createFileViewHolder(group,viewType)
    }

    fun createFileViewHolder(group: ViewGroup, viewType: Int): FileViewHolder{
        val result = PatchProxy.proxy(arrayOf<Any>(group, viewType), this, changeQuickRedirect, false, 326132)
        return if(result.isSupported){
            result.result as FileViewHolder
        }else{
            // viewType is ignored, since every row uses the same layout.
            FileViewHolder.createViewHolder(group)
        }
    }

    /**
     * Built only through createViewHolder. Holders are recycled, so bind must reset every view it
     * changes and set both click listeners again for the new item.
     */
    class FileViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val fileNameView: TextView = itemView.findViewById(R.id.tv_file_name)
        /**
         * Read from the freshly inflated layout before any bind recolours the name. This lets bind
         * restore it when a recycled row goes from no-permission to viewable.
         */
        private val defaultNameColors = fileNameView.textColors
        val contentView: TextView = itemView.findViewById(R.id.tv_file_content)
        private val iconView: ImageView = itemView.findViewById(R.id.iv_file_image)
        /**
         * Replaced on every downloadFile call. The callbacks read this field when they fire, so
         * they post through whichever handler is current at that time.
         */
        var downloadTask: CallbackHandler? = null
        /**
         * Holds the loading runnable most recently scheduled, so the next downloadFile can remove
         * it from the old handler before replacing that handler.
         */
        private var pendingLoadingRunnable: Runnable? = null
        private val jumpButton: ImageView = itemView.findViewById(R.id.jump_to_chat_image)
        /**
         * 当前 item 是否是文件夹。
         */
        private fun isFolderItem(item: SearchMessageInfo): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 326123)
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                // The folder test follows the same feature-flag split as the message id: fileType
                // for a SearchMessageFileInfo when file info is enabled, otherwise the message
                // type.
                if (ChatTabFgUtil.isFileInfoEnabled() && item is SearchMessageFileInfo) {
                    item.fileType == MessageFileMeta.FileType.FOLDER
                } else {
                    item.msgType == Message.Type.FOLDER
                }
            }
        }

        private fun bindClickListeners(context: Context, info: SearchMessageInfo) {
            val result = PatchProxy.proxy(arrayOf<Any>(context, info), this, changeQuickRedirect, false, 326125)
            if(result.isSupported){
                return
            }
            // Computed once per bind from folder content and captured by both listeners, which use
            // it for routing and for the click event's folder flag.
            val isFolder = info.getFolderContent() != null
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val result = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 326115)
                    if(result.isSupported){
                        return
                    }
                    // Without access, only a tip is shown; nothing opens and no click event is
                    // sent.
                    if(!info.isFileAccessAuth){
                        SearchTipUtils.showTip(itemView.context,R.string.Lark_IM_UnableToPreviewFile_PopUpDesc)
                        return
                    }
                    val chat = ChatUtils.getCurrentChat()
                    val msgId: String
                    // The message id follows the same split as isFolderItem: msgId from a
                    // SearchMessageFileInfo when file info is enabled, otherwise the item id.
                    if(ChatTabFgUtil.isFileInfoEnabled() && info is SearchMessageFileInfo){
                        msgId = info.msgId
                    }else{
                        msgId = info.id
                    }
                    // Folder content is checked before file content. When neither applies, nothing
                    // opens, but the click event below is still sent.
                    if (isFolder) {
                        AppComponents.getDependency().fileDependency.open(context, info.getFolderContent(), msgId, chat, info.getPosition(), false)
                    } else if(info.fileContent != null){
                        // With this feature flag on, the file opens only after downloadFile has
                        // checked whether it was deleted; otherwise it opens at once.
                        if(FeatureGatingModule.getFeatureGatingService().isEnable("im.file.delete.by.script.toast")) {
                            downloadFile(context, info, chat)
                        } else {
                            AppComponents.getDependency().fileDependency.open(context, info.getFileContent(), msgId, chat, info.getPosition(), false)
                        }
                    }
                    ChatTabHitPoint.sendClickEvent(ChatTabHitPoint.ChatTabExtraParam.Click.SINGLE_FILE,
                        ChatTabHitPoint.ChatTabExtraParam.Target.NONE, isFolder)
                }
            })

            jumpButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val result = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 326116)
                    if(result.isSupported){
                        return
                    }
                    // A message inside a thread opens that thread at its thread position; any
                    // other message opens its chat at info.position.
                    if(ReplyInThreadHelper.isInThread(info.position, info.threadId)){
                        val bundle = ThreadBundle.Builder().threadId(info.threadId).position(info.messageThreadPosition).build()
                        ReplyInThreadHelper.openThread(context, bundle)
                    }else{
                        AppComponents.getDependency().openChat(context, ChatBundle.builder().chatId(info.chatId).source("FileListAdapter").position(info.position).build())
                    }
                    ChatTabHitPoint.sendClickEvent(ChatTabHitPoint.ChatTabExtraParam.Click.JUMP_TO_CHAT,
                        ChatTabHitPoint.ChatTabExtraParam.Target.IM_CHAT_MAIN_VIEW, isFolder)
                }
            })
        }

        fun bind(context: Context, info: SearchMessageInfo) {
            val result = PatchProxy.proxy(arrayOf<Any>(context, info), this, changeQuickRedirect, false, 326127)
            if(result.isSupported){
                return
            }
            // The name from getFromName is resolved to a File, which is used only for the
            // displayed name and, with the mime type, for picking the icon.
            val vfsFile = ImResourceManager.getFileResolver().resolve(info.getFromName())
            val mimeType: String = MimeTypeUtils.getMimeType(info.getFromName())
            // getUpdateTime is multiplied by 1000, so it is read as seconds; for example 90
            // becomes 90000 milliseconds.
            val timeDesc = TimeFormatUtils.formatTime(context, Date(info.getUpdateTime() * 1000), timeFormat)
            // Both branches set the colour and the second line, because a recycled holder may
            // still show the previous item's state.
            if(!info.isFileAccessAuth){
                // 文件无查看权限更新底部文案
                fileNameView.setTextColor(UIHelper.getColor(R.color.text_placeholder))
                contentView.text = UIHelper.getString(R.string.Lark_IM_UnableToPreview_PopUpTitle)
            }else{
                fileNameView.setTextColor(defaultNameColors)
                // Subtitle and time are joined by one space; for example "a" and "b" give "a b".
                contentView.setText(info.subTitle + " " + timeDesc)
            }
            fileNameView.setText(vfsFile.name)
            setFileIcon(vfsFile, mimeType, info)
            // Listeners are set again on every bind so that their closures capture this item
            // rather than the one the holder showed before.
            bindClickListeners(context, info)
        }

        /**
         * 检查文件是否已被清理：已清理则提示文件已删除，否则打开文件。
         */
        fun downloadFile(context: Context, info: SearchMessageInfo, chat: Chat?) {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, info, chat), this, changeQuickRedirect, false, 326124)
            if(result.isSupported){
                return
            }
            // Four runnables are built before the request starts so that the callback can post or
            // remove them on the handler: show loading, show deleted, hide loading, and open the
            // file.
            val loadingRunnable = object : Runnable {
                override fun run() {
                    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326122)
                    if(result.isSupported){
                        return
                    }
                    LKUIToast.showLoading(context, R.string.Lark_Legacy_BaseUiLoading)
                }
            }
            val showDeletedRunnable = object : Runnable {
                override fun run() {
                    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326121)
                    if(result.isSupported){
                        return
                    }
                    LKUIToast.show(context, R.string.Lark_IM_ViewOrDownloadFile_FileDeleted_Text)
                }
            }
            val hideLoadingRunnable = object : Runnable {
                override fun run() {
                    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326119)
                    if(result.isSupported){
                        return
                    }
                    LKUIToast.cancelLoading()
                }
            }
            val loadedRunnable: Runnable
            val messageId: String = if (ChatTabFgUtil.isFileInfoEnabled() && info is SearchMessageFileInfo) {
                info.msgId
            } else {
                info.id
            }
            // Opens the file content even when the item also has folder content, because this path
            // is reached only from the file branch of the row click.
            loadedRunnable = object : Runnable {
                override fun run() {
                    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326120)
                    if(result.isSupported){
                        return
                    }
                    AppComponents.getDependency().fileDependency.open(context,info.fileContent, messageId, chat, info.position, false)
                }
            }
            // An error is treated like a file that is still present, so the file opens anyway. In
            // both outcomes the loading runnable is removed first and the hide is posted before
            // the open or deleted toast, so the loading toast goes away first.
            val callback = object : IGetDataCallback<Message.FileDeletedStatus> {
                override fun onError(err: ErrorResult) {
                    val result = PatchProxy.proxy(arrayOf<Any>(err), this, changeQuickRedirect, false, 326118)
                    if(result.isSupported){
                        return
                    }
                    downloadTask?.let {
                        it.remove(loadingRunnable)
                        it.post(hideLoadingRunnable)
                        it.post(loadedRunnable)
                    }
                }

                override fun onSuccess(status: Message.FileDeletedStatus) {
                    val result = PatchProxy.proxy(arrayOf<Any>(status), this, changeQuickRedirect, false, 326117)
                    if(result.isSupported){
                        return
                    }
                    downloadTask?.let {
                        it.remove(loadingRunnable)
                        it.post(hideLoadingRunnable)
                        // Only FREED_UP counts as deleted. The row's second line is also changed
                        // to the deleted text and keeps it until the next bind rewrites it.
                        if (status == Message.FileDeletedStatus.FREED_UP) {
                            it.post(showDeletedRunnable)
                            contentView.text = UIHelper.getString(R.string.Lark_IM_ViewOrDownloadFile_FileDeleted_Text)
                        } else {
                            it.post(loadedRunnable)
                        }
                    }
                }
            }
            // Removes the previous call's delayed loading toast from the old handler before that
            // handler is replaced below.
            pendingLoadingRunnable?.let { downloadTask?.remove(it) }
            downloadTask = CallbackHandler(Handler(Looper.getMainLooper()))
            pendingLoadingRunnable = loadingRunnable
            downloadTask?.reset()
            // The loading toast is delayed by 500 ms, and both callback outcomes call remove on it
            // before posting anything else.
            downloadTask?.postDelayed(loadingRunnable, 500)
            // Only the chosen message id carries data; the remaining arguments are an empty
            // string, zero and nulls.
            ChatCoreApi.getInstance().getDownloadDependency().getFileDeletedStatus(messageId, "", 0, null, null, callback)
        }

        private fun setFileIcon(file: File, mimeType: String, item: SearchMessageInfo) {
            val result = PatchProxy.proxy(arrayOf<Any>(file, mimeType, item), this, changeQuickRedirect, false, 326126)
            if(result.isSupported){
                return
            }
            // The icon comes from the mime type, the file name and the folder test, which may
            // differ from the isFolder flag used for clicks.
            val iconResId = DeviceUtils.getFileIconRes(mimeType, file.name, isFolderItem(item))
            iconView.setImageResource(iconResId)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            /**
             * Inflated with attachToParent false, because RecyclerView attaches row views itself
             * and rejects views that already have a parent.
             */
            fun createViewHolder(group: ViewGroup): FileViewHolder {
                val result = PatchProxy.proxy(arrayOf<Any>(group), this, changeQuickRedirect, false, 326113)
                return if(result.isSupported){
                    result.result as FileViewHolder
                }else{
                    FileViewHolder(
                        inflateItemView(
                            LayoutInflater.from(group.context),
                            R.layout.chat_tab_file_list_item, group, false
                        )
                    )
                }
            }

            @JvmStatic
            fun inflateItemView(inflater: LayoutInflater, resId: Int, container: ViewGroup?, attachToParent: Boolean): View {
                // The Boolean is packed into the argument array as byte 1 or 0, and this static
                // helper passes null as the target and true for the static flag.
                val result = PatchProxy.proxy(arrayOf<Any?>(inflater, resId, container, if (attachToParent) 1.toByte() else 0.toByte()), null, changeQuickRedirect, true, 326114)
                return if(result.isSupported){
                    result.result as View
                }else{
                    // The clock is read before inflating so that InflateTracer receives the start
                    // time along with the layout id and the view.
                    var now: Long = System.currentTimeMillis()
                    var view = inflater.inflate(resId, container, attachToParent)
                    InflateTracer.onInflate(now, resId, view, inflater)
                    view
                }
            }

        }
    }



    /**
     * Rows match when their ids are equal and count as unchanged when equals holds, so a same-id
     * item that fails equals is rebound in place rather than removed and re-inserted.
     */
    class FileDiffCallback : DiffUtil.ItemCallback<SearchMessageInfo>(){

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun areItemsTheSame(oldItem: SearchMessageInfo, newItem: SearchMessageInfo): Boolean {
            return areIdsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: SearchMessageInfo, newItem: SearchMessageInfo): Boolean {
            return areContentsEqual(oldItem, newItem)
        }

        fun areIdsTheSame(oldItem: SearchMessageInfo, newItem: SearchMessageInfo): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(oldItem, newItem), this, changeQuickRedirect, false, 326129)
            return if(result.isSupported){
                result.result as Boolean
            }else {
                // Compares getId only, which is the same value getItemId hashes, so diff identity
                // and stable row ids agree.
                oldItem.getId() == newItem.getId()
            }
        }

        fun areContentsEqual(oldItem: SearchMessageInfo, newItem: SearchMessageInfo): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(oldItem, newItem), this, changeQuickRedirect, false, 326128)
            return if(result.isSupported){
                result.result as Boolean
            }else {
                // Relies entirely on SearchMessageInfo.equals to decide whether a matching row
                // must be rebound.
                oldItem == newItem
            }
        }
    }
}
