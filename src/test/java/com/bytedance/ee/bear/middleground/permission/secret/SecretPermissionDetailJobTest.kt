/*
 * Builds SecretPermissionDetail over two levels, one with explicit PermissionControl values and
 * one with defaults, and compares the table it produces cell by cell. texts() turns each group
 * into a list of strings, a switch cell as its checked flag and any other cell as its text, so a
 * whole table compares as nested lists. The split test changes the copy-split setting in
 * AppSettingStore before constructing the detail, and tearDown sets it back to "false".
 */
package com.bytedance.ee.bear.middleground.permission.secret

import com.bytedance.ee.bear.VisibleSecretResult
import com.bytedance.ee.bear.middleground.permission.secret.detail.SecretPermissionDetail
import com.bytedance.ee.bear.secret.PermissionControl
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.jxlh.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The secret-level detail table: one header per level, one cell per level in each setting row. */
@RunWith(RobolectricTestRunner::class)
class SecretPermissionDetailJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The first level sets each control explicitly. The second uses PermissionControl's defaults,
     * which appear below as "true" switches and the unlimited text.
     */
    private val levels = VisibleSecretResult(listOf(
        VisibleSecretResult.Level("Confidential", PermissionControl(linkShareEntity = 1, externalAccessEntity = 1,
            inviteCollaboratorEntity = 5, copyEntity = 2, securityEntity = 3, commentEntity = 2)),
        VisibleSecretResult.Level("Public", PermissionControl())))

    @After
    fun tearDown() = AppSettingStore.getInstance().updateSettings(mapOf(SPLIT to "false"))

    /**
     * Each group is one setting row, and its items are the cells of each level in the order of
     * levels.
     */
    private fun texts(detail: SecretPermissionDetail) =
        detail.getGroups(levels, detail.getLeftItems()).map { g -> g.getItems().map { if (it.showSwitch) "${it.checked}" else it.getText() } }

    @Test
    fun eachRowShowsEachLevelsSetting() {
        val detail = SecretPermissionDetail(app)
        assertEquals(listOf("Confidential", "Public"), detail.getLevelItems(levels).map { it.getText() })
        val s = { id: Int -> app.getString(id) }
        val unlimited = s(R.string.LarkCCM_Workspace_SecuritySet_Unlimited)
        // Seven rows with the split off; in each row the first cell is Confidential's and the
        // second is Public's.
        assertEquals(listOf(
            listOf("false", "true"),
            listOf(s(R.string.LarkCCM_Workspace_SecuritySet_Off_Status), unlimited),
            listOf("false", "true"),
            listOf(s(R.string.LarkCCM_Workspace_SecuritySet_Off_Status), unlimited),
            listOf(s(R.string.LarkCCM_Workspace_SecuritySet_CanManage), unlimited),
            listOf(s(R.string.LarkCCM_Workspace_SecuritySet_CanManage), unlimited),
            listOf(s(R.string.LarkCCM_Workspace_SecuritySet_CanEdit), unlimited)), texts(detail))
        // a row is as high as its tallest cell, and its title gets the same height
        val items = detail.getLeftItems()
        val groups = detail.getGroups(levels, items)
        // Each row's group and its left title item report the same height, and that height is at
        // least the title's text height.
        for (i in items.indices) {
            assertEquals(groups[i].getHeight(), items[i].getHeight())
            assertTrue(items[i].getHeight() >= detail.getTextHeight(items[i].getTitle()))
        }
        // With no levels, getGroups returns no rows.
        assertTrue(detail.getGroups(null, items).isEmpty())
    }

    @Test
    fun splitCopySettingsGetTheirOwnRows() {
        AppSettingStore.getInstance().updateSettings(mapOf(SPLIT to "true"))
        val detail = SecretPermissionDetail(app)
        val rows = texts(detail)
        // With the split on there are eight rows, one more than above; the asserted rows 5 to 7
        // give Confidential's cells as edit, manage, edit.
        assertEquals(8, rows.size)
        assertEquals(app.getString(R.string.LarkCCM_Workspace_SecuritySet_CanEdit), rows[5][0])
        assertEquals(app.getString(R.string.LarkCCM_Workspace_SecuritySet_CanManage), rows[6][0])
        assertEquals(app.getString(R.string.LarkCCM_Workspace_SecuritySet_CanEdit), rows[7][0])
        // Every row still has exactly one cell per level, two in all.
        assertFalse(rows.any { it.size != 2 })
    }

    private companion object {
        /**
         * The setting key that the split test turns on and tearDown resets.
         */
        const val SPLIT = "ccm.permission.mobile.copy_permission_split_enable"
    }
}
