/*
 * Collector whose change and commit hooks do nothing; only processor dispatch remains.
 */
package com.ss.android.lark.tab.space.tab.add.list.stage

/**
 * 空实现
 */
class NoOpStageCollector : StageCollector() {
    override fun onTextChanged(text: String) {
    }

    override fun onTextCommitted(committed: Boolean, text: String) {
    }
}
