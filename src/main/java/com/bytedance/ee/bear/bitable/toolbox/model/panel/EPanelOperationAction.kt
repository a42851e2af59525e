package com.bytedance.ee.bear.bitable.toolbox.model.panel

/** What a toolbox panel tells the page the user did, by the action name the page reads. */
enum class EPanelOperationAction(val value: String) {
    SET_LAYOUT("setLayout")
}
