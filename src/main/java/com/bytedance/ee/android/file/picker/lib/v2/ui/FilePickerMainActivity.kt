package com.bytedance.ee.android.file.picker.lib.v2.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.ee.android.file.picker.lib.v2.ui.main.OpenSystemPickerHandler
import com.ss.android.lark.jxlh.R

/**
 * The file picker's screen: opens the system's file picker and returns what was picked, as the
 * picked files' addresses under "picked_uris" and their total size under "picked_size".
 */
class FilePickerMainActivity : AppCompatActivity() {
    private lateinit var systemPicker: OpenSystemPickerHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.file_picker_main_activity)
        systemPicker = OpenSystemPickerHandler(this) { result ->
            setResult(if (result.files.isEmpty()) RESULT_CANCELED else RESULT_OK, Intent()
                .putParcelableArrayListExtra("picked_uris", ArrayList(result.files.map { it.uri }))
                .putExtra("picked_size", result.totalSize))
            finish()
        }
        findViewById<View>(R.id.file_picker_open_system).setOnClickListener(systemPicker)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            systemPicker.onActivityResult(resultCode, data)
        }
    }
}
