package com.ss.android.lark.chat.base.view.vo.message

import com.ss.android.lark.chat.entity.message.content.FolderContent

/**
 * 文件夹VO
 */
class FolderMessageVo(content: FolderContent) : FileMessageVo<FolderContent>(content) {
}
