/*
 * Builds its layout in code, as a number field and a select button. A tap parses the field as a
 * Long. Only when that works does the page set RESULT_OK with the id under EXTRA_SCENE_ID. It
 * closes either way, so empty or unparsable input leaves the default cancelled result.
 */
package com.ss.android.lark.myai.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.ss.android.lark.jxlh.R

/**
 * Picks the scene a new My AI topic starts in, in its plainest form: the user gives the scene's
 * id, and the page returns it ("scene_id") to the chat that asked.
 */
class MyAISceneManageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sceneId = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(sceneId)
            addView(Button(this@MyAISceneManageActivity).apply {
                setText(R.string.MyAI_Scenario_SelectScenario_Button)
                setOnClickListener {
                    // Empty text, or digits too large for a Long such as twenty nines, give null
                    // here, so no result is set.
                    sceneId.text.toString().toLongOrNull()?.let { setResult(RESULT_OK, Intent().putExtra(EXTRA_SCENE_ID, it)) }
                    finish()
                }
            })
        })
    }

    companion object {
        const val EXTRA_SCENE_ID = "scene_id"
        const val EXTRA_ROUND_ID = "round_id"

        @JvmStatic
        fun start(context: Context, requestCode: Int, roundId: String) {
            // From an Activity the page opens for a result under requestCode. From any other
            // context it needs FLAG_ACTIVITY_NEW_TASK, and no result comes back to the caller.
            val intent = Intent(context, MyAISceneManageActivity::class.java).putExtra(EXTRA_ROUND_ID, roundId)
            (context as? Activity)?.startActivityForResult(intent, requestCode)
                ?: context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
