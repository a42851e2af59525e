/*
 * Sets up activity embedding through androidx.window, either as an androidx.startup Initializer
 * via create or as a launch task via execute. Both paths initialize EmbeddedChecker first, then
 * load the split configuration from R.xml.split_controller and, only when EmbeddedChecker reports
 * embedding enabled, register always-expand rules for the document, wiki, drive and photo-preview
 * activities. Only execute also installs a LogSink forwarding warnings and info to the app log.
 */
package com.ss.android.lark.app.task

import android.content.ComponentName
import android.content.Context
import androidx.startup.Initializer
import androidx.window.embedding.ActivityFilter
import androidx.window.embedding.ActivityRule
import androidx.window.embedding.SplitController
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.base.embedded.EmbeddedChecker
import com.ss.android.lark.imagewidget.ImageWidgetFeature
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.logging.LogRegistry
import com.ss.android.lark.utils.logging.LogSink

class WindowInitializer : AbstractLaunchTask<SplitController>(), Initializer<SplitController> {
    /**
     * No prerequisite initializers, so androidx.startup needs nothing else to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): SplitController {
        // EmbeddedChecker is initialized before createSplitController, which reads its isEnabled
        // flag.
        EmbeddedChecker.initialize(context)
        return createSplitController(context)
    }

    override fun execute(context: Context) {
        EmbeddedChecker.initialize(context)

        createSplitController(context)

        LogRegistry.register(object : LogSink {
            override fun logWarning(tag: String, msg: String, throwable: Throwable?) {
                Log.w(tag, msg, throwable)
            }

            override fun logInfo(tag: String, msg: String) {
                Log.i(tag, msg)
            }
        })
    }

    private fun createSplitController(context: Context): SplitController {
        // Rules from the XML resource are loaded before any rules are added in code.
        SplitController.initialize(context, R.xml.split_controller)

        val splitController = SplitController.getInstance()
        if (EmbeddedChecker.isEnabled()) {
            applySplitRules(context, splitController)
        }

        return splitController
    }

    private fun applySplitRules(context: Context, splitController: SplitController) {
        val documentRule = createSplitPairRule(
            context.packageName,
            "com.bytedance.ee.bear.document.DocActivity"
        )
        val wikiRule = createSplitPairRule(
            context.packageName,
            "com.bytedance.ee.bear.wikiv2.WikiActivity"
        )
        val driveRule = createSplitPairRule(
            context.packageName,
            "com.bytedance.ee.bear.drive.core.DriveActivity"
        )
        // alwaysExpand is true, so these three activities open across the full task window instead
        // of in a split pane.
        splitController.registerRule(ActivityRule(setOf(documentRule, wikiRule, driveRule), true))

        // The photo-preview activity gets its own always-expand rule only when ImageWidgetFeature
        // is enabled.
        if (ImageWidgetFeature.isEnabled()) {
            splitController.registerRule(
                ActivityRule(
                    setOf(
                        createSplitPairRule(
                            context.packageName,
                            "com.ss.android.lark.widget.photo.preview.PhotoPagerActivity"
                        )
                    ),
                    true
                )
            )
        }
    }

    /**
     * The null intent action means the filter matches by component name alone.
     */
    private fun createSplitPairRule(packageName: String, className: String): ActivityFilter =
        ActivityFilter(ComponentName(packageName, className), null)
}
