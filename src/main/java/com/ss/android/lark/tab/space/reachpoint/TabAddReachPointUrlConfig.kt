package com.ss.android.lark.tab.space.reachpoint

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import java.io.Serializable

/**
 * 按语言区分的添加 Tab 引导链接配置
 */
@AppConfig(key = "chat_tab_add_ug_link")
class TabAddReachPointUrlConfig(
    @SerializedName("zh")
    var cnUrl:String?,
    @SerializedName("en")
    var enUrl:String?,
    @SerializedName("ja")
    var jpUrl:String?
):Serializable
