/*
 * Writes and removes rows through OperationDataManager and the WikiDatabase tree DAO, running
 * every query on a worker thread through offMain. The operation insert is asynchronous, so the
 * test polls getOperations up to 200 times, 20 ms apart, for about four seconds, until the row
 * appears. The wiki part inserts a root and its child, and checks that removing the root leaves
 * the space empty.
 */
package com.bytedance.ee.bear.operation

import com.bytedance.ee.bear.operation.database.OperationData
import com.bytedance.ee.bear.operation.database.OperationDataManager
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.DBTreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** The documents' Room databases (operation.db, wiki.db), opened through their own managers. */
@RunWith(RobolectricTestRunner::class)
class DocsDatabasesJobTest {
    init {
        RuntimeEnvironment.getApplication()
    }

    /** Room refuses queries on the main thread, as the app's callers make them off it. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Every node belongs to space "space" and uses its token as its title; the parent token links
     * the child to the root.
     */
    private fun node(token: String, parent: String?) = DBTreeNode().apply {
        spaceId = "space"
        nodeToken = token
        parentToken = parent
        title = token
    }

    @Test
    fun operationsAndWikiTreeRowsAreKeptAndRemoved() {
        val operations = OperationDataManager.getInstance()
        operations.insertAsync(OperationData().apply {
            moduleToken = "doc1"
            moduleType = 2
            operationName = "open"
            operationTime = 1L
            uuid = "u1"
        })
        var saved: List<OperationData> = emptyList()
        for (i in 0 until 200) {
            saved = offMain { operations.getOperations(10) }
            if (saved.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals("open", saved.single().operationName)
        // Deleting by the ids that were just read empties the operations table again.
        offMain { operations.deleteByIds(saved.map { it.id }) }
        assertTrue(offMain { operations.getOperations(10) }.isEmpty())

        val tree = WikiDatabase.getInstance().treeDao
        offMain { tree.insertAll(listOf(node("root", null), node("child", "root"))) }
        // Both inserted nodes come back for the shared space id.
        assertEquals(2, offMain { tree.getNodes("space") }.size)
        assertTrue(offMain { tree.existsNode("space", "child") })
        offMain { tree.removeWiki("root") }
        assertFalse(offMain { tree.existsNode("child", "") })
        // Removing the root also removes its child, so no nodes remain in the space.
        assertTrue(offMain { tree.getNodes("space") }.isEmpty())
    }
}
