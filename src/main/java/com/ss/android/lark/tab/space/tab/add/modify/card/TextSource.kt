/*
 * Marks a card whose text can be read through getText2.
 */
package com.ss.android.lark.tab.space.tab.add.modify.card

interface TextSource : ITabModify {

    fun getText2(): String?

}
