package com.bytedance.ee.bear.list

import android.app.Activity

import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.route.RouteBean

/**
 * 列表页面构建需要的
 */
class ListPageArgs(
        val activity: Activity?,
        val document: Document?,
        val isNetworkAvailable: Boolean,
        val routeBean: RouteBean?,
        val module: String?,
        val subModule: String?,
        val openType: String?,
        /**
         * 当前item所在的position
         */
        val position: Int,
        /**
         * 当前是否是grid显示
         */
        val isGrid: Boolean,
        /**
         * 当前文档所在路径深度
         */
        val deepIndex: Int)
