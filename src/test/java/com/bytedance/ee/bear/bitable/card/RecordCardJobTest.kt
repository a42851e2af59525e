/*
 * Builds the record card's views by hand in a bare activity. The record page is a
 * RecordPageCellAdapter bound to a CardStateModel; stages use a StagePresenter sheet and a
 * StagePageAdapter that shares the presenter. cell makes one cell model from a field id, name, UI
 * type and value. idle drains the main looper and then measures and lays out a list, so its view
 * holders exist before row looks them up. The first test turns on the statistic-trace setting, and
 * traceGateOff turns it off after every test.
 */
package com.bytedance.ee.bear.bitable.card

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.card.model.enums.ETableType
import com.bytedance.ee.bear.bitable.card.model.stmodel.CardStateModel
import com.bytedance.ee.bear.bitable.card.model.stmodel.CardTableModel
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.AttachmentEntity
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.bear.bitable.card.model.stmodel.field.CardFieldModel
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.page.RecordPageCellAdapter
import com.bytedance.ee.bear.bitable.card.view.record.RecordViewHelper
import com.bytedance.ee.bear.bitable.card.view.stage.StagePageAdapter
import com.bytedance.ee.bear.bitable.card.view.stage.StagePresenter
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel
import com.bytedance.ee.bear.bitable.common.model.field.EFieldUIType
import com.bytedance.ee.bear.bitable.common.statistic.StatisticTracer
import com.bytedance.ee.bear.bitable.common.statistic.consumer.OpenRecordConsumer
import com.bytedance.ee.bear.bitable.common.statistic.helper.BitableOpenRecordStatistics
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The record card's views (no first-commit page creates them: run directly here): the record
 * page's cells by field type with the open-record report, and the stage sheet.
 */
@RunWith(RobolectricTestRunner::class)
class RecordCardJobTest {
    init {
        RuntimeEnvironment.getApplication()
        // Each test instance waits for the SDK here, so both tests start after the app's start has
        // finished.
        awaitSdkInit()
    }

    @After
    fun traceGateOff() {
        // This runs after each test, pass or fail, so a test that turned the trace on cannot leave
        // it on for the next one.
        AppSettingStore.getInstance().updateSettings(mapOf("ccm.bitable.mobile.statistic_trace" to "false"))
    }

    private fun cell(id: String, name: String, type: EFieldUIType, value: Any?): CardCellModel<Any?> {
        // Each call builds its own field model, so no two cells share a field.
        val field = CardFieldModel(id).apply {
            this.name = name
            fieldBean = CardFieldModel.FieldBean(type)
        }
        return CardCellModel(field, value)
    }

    private fun idle(list: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idle()
        // A RecyclerView makes view holders only on layout. The tall 4000-pixel bound gives room
        // for every row these tests use, so findViewHolderForAdapterPosition finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /**
     * The !! makes a row that was not laid out fail the test at once.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun title(row: View) = row.findViewById<TextView>(R.id.cell_title_name).text.toString()

    private fun value(row: View) = row.findViewById<TextView>(R.id.cell_value).text.toString()

    @Test
    fun recordPageShowsItsCellsAndReportsTheOpenedRecord() {
        AppSettingStore.getInstance().updateSettings(mapOf("ccm.bitable.mobile.statistic_trace" to "true"))
        val tracer = KoinJavaComponent.get(StatisticTracer::class.java)
        // The trace gets an OpenRecordConsumer, and the start event below is tagged with that
        // trace id. This lets the end event be picked out of the log by its id.
        val traceId = tracer.createNormalTrace(null).also { tracer.addNormalConsumer(it, OpenRecordConsumer()) }
        BitableOpenRecordStatistics.buildOpenRecordStart(traceId, System.currentTimeMillis(), true, false, true, ETableType.CARD)

        val activity = Robolectric.setupActivity(Activity::class.java)
        val list = RecyclerView(activity)
        activity.setContentView(list)
        RecordViewHelper.setupRecyclerView(activity, list)
        // The table is marked as not loading, which the end of the test depends on: both report
        // flags must be set there.
        val table = CardTableModel("tbl1", ETableType.CARD).apply { isLoading = false }
        val viewModel = CardViewModel(CardViewModel.TableHelper("tbl1", table))
        val adapter = RecordPageCellAdapter(viewModel, CardDelegate(traceId), list)
        list.adapter = adapter

        val name = cell("f1", "Name", EFieldUIType.TEXT, "Alice")
        val files = listOf(AttachmentEntity("t1", "plan.pdf"), AttachmentEntity("t2", "photo.png"))
        // Four visible cells take rows 0 to 3, and the one hidden cell leaves the fold row at
        // position 4.
        adapter.bindModel(CardStateModel(
            listOf(name, cell("f2", "Done", EFieldUIType.CHECKBOX, true), cell("f3", "Files", EFieldUIType.ATTACHMENT, files),
                cell("f4", "Due", EFieldUIType.NUMBER, 2.5)),
            hiddenCells = listOf(cell("f5", "Owner", EFieldUIType.USER, listOf("Bob", "Carol")))))
        idle(list)

        assertEquals("Name", title(row(list, 0)))
        assertEquals("Alice", value(row(list, 0)))
        assertTrue(row(list, 1).findViewById<CheckBox>(R.id.cell_value).isChecked)
        val grid = row(list, 2).findViewById<RecyclerView>(R.id.attachment_grid_view_root_rv)
        assertEquals(listOf("plan.pdf", "photo.png"), (0 until grid.childCount).map {
            grid.getChildAt(it).findViewById<TextView>(R.id.attachment_name).text.toString()
        })
        // The number 2.5 is shown as the text "2.5".
        assertEquals("2.5", value(row(list, 3)))

        // the hidden field opens from the fold row
        val fold = row(list, 4).findViewById<TextView>(R.id.fold_text)
        assertEquals("1 hidden field", fold.text.toString())
        fold.performClick()
        idle(list)
        // After the fold is opened, the hidden cell is the row at position 4.
        assertEquals("Owner", title(row(list, 4)))
        assertEquals("Bob, Carol", value(row(list, 4)))

        // a text cell edited in place writes its text when the editing ends
        val edit = row(list, 0).findViewById<EditText>(R.id.cell_value)
        edit.requestFocus()
        // Giving the text cell focus makes its view holder the adapter's editing cell.
        assertSame(list.findViewHolderForAdapterPosition(0), adapter.getEditingCell())
        edit.setText("Alicia")
        // Ending the edit writes the typed text into the bound cell model, the same name object
        // built above, and clears the editing cell.
        adapter.resetEditState()
        assertEquals("Alicia", name.value)
        assertNull(adapter.getEditingCell())

        // the bind reported TTV and, the table being loaded, TTU: the record opened
        var end = ""
        // The end event is polled from the log up to 100 times, 20 ms apart, which is about two
        // seconds. It may be logged after the bind has returned.
        for (i in 0 until 100) {
            end = ShadowLog.getLogs().firstOrNull {
                it.msg.contains("\"base_mobile_performance_open_record\"") && it.msg.contains(traceId) && it.msg.contains("\"stage\":\"end\"")
            }?.msg ?: ""
            if (end.isNotEmpty()) break
            Thread.sleep(20)
        }
        // The matched log line, or empty if none was found, doubles as the failure message.
        assertTrue(end, end.contains("\"result\":\"success\""))
        assertTrue(viewModel.reportTTV.get() && viewModel.reportTTU.get())
    }

    @Test
    fun stageSheetShowsTheSelectedStagesFieldsAndClosesOnBack() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val viewModel = CardViewModel(CardViewModel.TableHelper("tbl1", CardTableModel("tbl1", ETableType.NORMAL)))
        // The stage cell's value st2 is the id of the second stage, which makes index 1 the
        // selected stage.
        val stageCell = cell("s", "Status", EFieldUIType.STAGE, "st2")
        val card = CardStateModel(listOf(cell("f1", "Name", EFieldUIType.TEXT, "Alice"), cell("f2", "Budget", EFieldUIType.NUMBER, 10.0),
            cell("f3", "Review", EFieldUIType.TEXT, "ok")))
        val stages = StagePresenter.StageField(listOf(
            StagePresenter.Stage("st1", "Draft", listOf(StagePresenter.FieldConfig("f1"), StagePresenter.FieldConfig("f2"))),
            StagePresenter.Stage("st2", "Review", listOf(StagePresenter.FieldConfig("f1"), StagePresenter.FieldConfig("f3"), StagePresenter.FieldConfig("gone")))))
        val presenter = StagePresenter(card, stageCell, stages)
        val delegate = CardDelegate()

        val sheet = presenter.show(root, viewModel, delegate)
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)
        idle(list)
        // the record's stage is selected: its fields follow the index row and the stage's name, the
        // first field's row showing the stage cell
        assertEquals(1, presenter.selectedStageIndex)
        assertEquals("Review", row(list, 1).findViewById<TextView>(R.id.stage_field_name).text.toString())
        // There are four rows: the index row, the stage name, and the fields f1 and f3.
        assertEquals(4, sheet.adapter.itemCount)
        assertEquals("st2", value(row(list, 2)))
        assertEquals("ok", value(row(list, 3)))

        // another stage, picked on the index row, shows its own fields
        (row(list, 0).findViewById<android.widget.LinearLayout>(R.id.stage_index_container)).getChildAt(0).performClick()
        idle(list)
        assertEquals("Draft", row(list, 1).findViewById<TextView>(R.id.stage_field_name).text.toString())
        // Draft's second field is Budget, and its value 10.0 is shown as "10".
        assertEquals("10", value(row(list, 3)))

        // the record page's stage adapter shows the same stage's fields after its stage row
        val pageList = RecyclerView(activity)
        root.addView(pageList)
        RecordViewHelper.setupRecyclerView(activity, pageList)
        // The page adapter shares the presenter, so it shows Draft, the stage last picked on the
        // sheet, and not the record's own stage.
        val pageAdapter = StagePageAdapter(viewModel, delegate, presenter, pageList)
        pageList.adapter = pageAdapter
        pageAdapter.refreshStageFields()
        idle(pageList)
        assertEquals("Draft", row(pageList, 0).findViewById<TextView>(R.id.stage_field_name).text.toString())
        // Row 0 holds the stage name, so Draft's fields start at row 1 and Budget is at row 2.
        assertEquals("Budget", title(row(pageList, 2)))
        // The page list is removed, so the child count checked at the end counts only the sheet.
        root.removeView(pageList)

        // back slides the sheet out, then it leaves the page
        assertTrue(sheet.onBackPressed())
        // Advancing the clock one second lets the slide-out run and the sheet remove itself, after
        // which the presenter no longer holds its view.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(0, root.childCount)
        assertNull(presenter.view)
    }
}
