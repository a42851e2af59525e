/*
 * Contract for strategies that fold one WikiRelation into another and bind a sidebar tree control
 * view. Both shown implementations take resultCode as a constructor value.
 */
package com.bytedance.ee.bear.wikiv2.sidebar.home

import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarTreeCtrlView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.UiCache
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiRelation
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.Workspace

interface RelationDecorator {

    val resultCode: ResultCode

    /**
     * 将两个wiki Relation合并
     *
     * @param appendRelation 要合并进去的Relation
     * @param originRelation 被附加的基础Relation， 在该方法内会被修改
     */
    fun decorateRelation(
            appendRelation: WikiRelation,
            originRelation: WikiRelation,
            uiCache: UiCache
    ): WikiRelation


    /**
     * Both shown implementations leave this method empty.
     */
    fun bindTreeCtrlView(treeCtrlView: SidebarTreeCtrlView, workspace: Workspace)
}
