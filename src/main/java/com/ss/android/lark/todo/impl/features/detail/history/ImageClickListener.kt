package com.ss.android.lark.todo.impl.features.detail.history

import android.view.View
import com.ss.android.lark.todo.impl.utils.RichTextImageHandler
import com.ss.android.lark.widget.light.click.ImageClickInfo
import com.ss.android.lark.widget.light.click.OnImageClickListener
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.lark.widget.richtext.RichTextImageFinder
import kotlin.jvm.internal.Ref

/**
 * 图片点击监听
 */
internal class ImageClickListener(
    private val clickable: Boolean,
    private val richTextRef: Ref.ObjectRef<RichText>,
    private val presenter: HistoryPresenter
) : OnImageClickListener {

    override fun onImageClick(view: View, imageClickInfo: ImageClickInfo) {
        if (clickable) {
            // The rich text is read from the reference at tap time, and the tap is ignored while
            // it is null.
            val rt = richTextRef.element ?: return
            val pic = RichTextImageFinder.findImage(rt, imageClickInfo.imageKey(), imageClickInfo.elementId())
            val todoGuid = presenter.viewModelHolder.viewModel().todoDataLiveData.value?.guid
            RichTextImageHandler.handleClick(rt, view, pic, todoGuid, imageClickInfo)
        }
    }
}
