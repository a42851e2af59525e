/*
 * Builds a view model from the intent's extras, which loads files into a FilePickerState; each
 * emitted state redraws the title, send button and group list. Tapping a group row toggles that
 * whole group through the view model. The send button and the system picker both end the screen
 * through finishWith with a PickResult.
 */
package com.bytedance.ee.android.file.picker.lib.v2.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bytedance.ee.android.file.picker.lib.v2.data.FilePickerRepository
import com.bytedance.ee.android.file.picker.lib.v2.data.config.CategoryConfigManager
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.PickResult
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.PickedFile
import com.bytedance.ee.android.file.picker.lib.v2.ui.main.FilePickerState
import com.bytedance.ee.android.file.picker.lib.v2.ui.main.FilePickerViewModel
import com.bytedance.ee.android.file.picker.lib.v2.ui.main.OpenSystemPickerHandler
import com.ss.android.lark.jxlh.R
import java.io.File
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The file picker's screen: lists the files of the data sources that the caller's
 * FilePickerParams ("file_picker_params") name, grouped by category (a tap selects or unselects a
 * group), or opens the system's file picker. It returns what was picked, as the picked files'
 * addresses under "picked_uris" (in the order they were picked) and their total size under
 * "picked_size".
 */
class FilePickerMainActivity : AppCompatActivity() {
    private lateinit var systemPicker: OpenSystemPickerHandler
    private lateinit var viewModel: FilePickerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.file_picker_main_activity)
        // The handler is also the open button's click listener, and it ends the screen through
        // finishWith with whatever the system picker returns.
        systemPicker = OpenSystemPickerHandler(this) { result -> finishWith(result) }
        findViewById<View>(R.id.file_picker_open_system).setOnClickListener(systemPicker)

        // The saved-state factory seeds the handle with intent.extras, so the view model's
        // SavedStateHandle carries the caller's extras; create ignores key and modelClass.
        viewModel = ViewModelProvider(this, object : AbstractSavedStateViewModelFactory(this, intent.extras) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                FilePickerViewModel(CategoryConfigManager(), FilePickerRepository(application), application, handle) as T
        })[FilePickerViewModel::class.java]
        val groupList = findViewById<ListView>(R.id.file_picker_groups)
        groupList.setOnItemClickListener { _, _, position, _ ->
            viewModel.withState {
                val group = groups[position]
                // A fully selected group is cleared; any other group is selected whole. With 2 of
                // 5 selected, 2 != 5 gives true and all five are selected; 5 of 5 gives false. A
                // group with no entry yields null, which never equals a size, so it gets selected.
                viewModel.updateSelectedStatus(listOf(group), selectedGroups[group.key]?.size != group.files.size)
            }
        }
        findViewById<View>(R.id.file_picker_send).setOnClickListener {
            viewModel.withState {
                // selectedOrders maps each picked file's path key to its pick order, so {b:2, a:1}
                // sends a, then b; sizes are read from disk now, and a missing file counts as 0
                // bytes.
                val files = selectedOrders.keys.toList().sortedBy { selectedOrders[it] }.map { File(it.value) }
                finishWith(PickResult(files.map { PickedFile(Uri.fromFile(it), it.length()) },
                    files.sumOf { it.length() }))
            }
        }
        // Collecting starts before loadData, inside the lifecycle scope, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch { viewModel.stateFlow.collect { render(it) } }
        viewModel.loadData()
    }

    private fun render(state: FilePickerState) {
        findViewById<TextView>(R.id.file_picker_title).text = state.title
        findViewById<Button>(R.id.file_picker_send).apply {
            text = state.buttonText
            isEnabled = state.selectedOrders.isNotEmpty()
        }
        // The adapter is rebuilt for every state, with rows like "image (2/5)"; row positions
        // match groups, and the click handler indexes groups by them.
        findViewById<ListView>(R.id.file_picker_groups).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            state.groups.map { "${it.category} (${state.selectedGroups[it.key]?.size ?: 0}/${it.files.size})" })
    }

    private fun finishWith(result: PickResult) {
        // An empty pick answers RESULT_CANCELED, but the extras are still sent, holding an empty
        // uri list and its total size.
        setResult(if (result.files.isEmpty()) RESULT_CANCELED else RESULT_OK, Intent()
            .putParcelableArrayListExtra("picked_uris", ArrayList(result.files.map { it.uri }))
            .putExtra("picked_size", result.totalSize))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 102 go to the system picker handler.
        if (requestCode == 102) {
            systemPicker.onActivityResult(resultCode, data)
        }
    }
}
