package com.ss.android.lark.inline.ai.ui.selector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.ss.android.lark.jxlh.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Picks whom the inline AI input mentions, in its plainest form: the user types a name, and the
 * page returns it as the mentioned user ([{"uid", "uname"}] in the "result" extra).
 */
class SelectorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = EditText(this)
        val done = Button(this).apply {
            setText(R.string.inline_ai_send)
            setOnClickListener {
                val user = name.text.toString().trim()
                if (user.isNotEmpty()) {
                    val result = JSONArray().put(JSONObject().put("uid", user).put("uname", user))
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result.toString()))
                }
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(done)
        })
    }

    companion object {
        const val EXTRA_RESULT = "result"
        const val REQUEST_CODE = 39314
    }
}
