package com.norriren.component.card.protocol.context

import android.view.View

import com.norriren.component.card.plugin.CardUpdateLocalDataPlugin
import com.norriren.component.card.protocol.context.action.CardActionService
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.widget.richtext.Image

import java.io.Serializable

/**
 * 卡片文本卡片、交互卡片对外提供的依赖
 *
 */
interface ICardDependency : Serializable {
    /**
     * Required member; CardActionService also extends Serializable, matching this interface.
     */
    val cardActionService: CardActionService

    /**
     * 图片预览
     *
     * @param cardImages       卡片中包含的所有图片(有多张图片的消息)
     * @param clickedImageItem 当前用户点击的图片
     */
    fun previewImage(imageView: View, cardImages: List<Image?>, clickedImageItem: Image?)

    /**
     * Optional hook with an empty default, so implementers may skip summary handling.
     */
    fun setMsgCardSummary(summary: String?, translateSummary: String?) {}

    /**
     * 长按事件
     */
    fun onLongClicked(view: View?): Boolean

    /**
     * 划词复制事件
     *
     * @param copyText  选中需要复制文字
     * @param isPartial 是否是划词的一部分
     */
    fun onCopySelectText(copyText: CharSequence, isPartial: Boolean)
    /**
     * 增量更新数据缓存，本地缓存数据，
     * @param cardID 卡片id
     * @param cardVersion 卡片版本
     * @param deltaData　数据缓存的变化项。
     * @param needPush  是否推送通知
     * @param bizID   业务id
     * @param callback   执行更新数据的回调
     */
    fun updateCardLocalCache(
        cardID: String?,
        cardVersion: String?,
        deltaData: String?,
        needPush: Boolean?,
        bizID: String?,
        callback: IGetDataCallback<CardUpdateLocalDataPlugin.CardUpdateLocalDataResponse?>?
    )
}
