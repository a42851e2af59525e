package com.bytedance.ee.bear.document.menu

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.alibaba.fastjson.JSONObject
import com.bytedance.ee.bear.browser.plugin.BasePlugin
import com.bytedance.ee.bear.browser.plugin.MenuItem
import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.browser.plugin.TitleBar
import com.bytedance.ee.bear.document.DocumentFragment
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.DocumentMetadata
import com.bytedance.ee.bear.jsbridge.BridgeCallback
import com.bytedance.ee.bear.jsbridge.BridgeHandler
import com.bytedance.ee.util.io.NonProguard

/**
 * The title bar's right menus as the page sets them (command "biz.navigation.setMenu", items by
 * id with their text): each shows the icon registered for its id (else its text), and a click
 * answers the page's callback with {"id": id}; a click on the "MORE" menu also opens the document's
 * more panel.
 */
open class TitleMenuPlugin : BasePlugin<PluginHost>() {
    /** The open document's token and owner. */
    val documentMetadata: DocumentMetadata
        get() = (host as DocumentHost).getDocumentMetadata()

    override fun getBridgeHandlers(handlersHolder: MutableMap<String, BridgeHandler<*>>) {
        super.getBridgeHandlers(handlersHolder)
        handlersHolder[SET_MENU] = SetMenuHandler()
    }

    open fun setMenus(menus: MutableList<MenuItem>?) {
        titleBar?.setMenuItems(menus, TitleBar.MenuType.Right)
    }

    inner class SetMenuHandler : BridgeHandler<MenuData> {
        override fun handle(params: MenuData?, callback: BridgeCallback?) {
            val menus = params?.items.orEmpty().filter { it.id != null }.map { data ->
                val icon = MenuIconRegistry.get(data.id)?.let { (iconRes, tintRes) ->
                    AppCompatResources.getDrawable(context, iconRes)?.mutate()?.also {
                        DrawableCompat.setTintList(it, AppCompatResources.getColorStateList(context, tintRes))
                    }
                }
                MenuItem(data.id!!, icon, data.text).apply {
                    enabled = !data.disabled
                    clickListener = object : MenuItem.ClickListener {
                        override fun onMenuItemClick(item: MenuItem, view: View) {
                            callback?.onResult(JSONObject().apply { put("id", item.id) })
                            if (item.id == MORE) (host as? DocumentFragment)?.showMore()
                        }
                    }
                }
            }
            setMenus(menus.toMutableList())
        }
    }

    class MenuData : NonProguard {
        var items: List<MenuItemData>? = null
    }

    class MenuItemData : NonProguard {
        var id: String? = null
        var text: String? = null
        var disabled: Boolean = false
    }

    companion object {
        const val SET_MENU = "biz.navigation.setMenu"
        const val MORE = "MORE"
    }
}
