package com.ss.android.lark.myai.service

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.myai.export.MyAIService

/** Starts the My AI module: installs its service for the modules that ask for it. */
class InitMyAIServiceTask : AbstractLaunchTask<Any?>() {
    override fun execute(context: Context) {
        MyAIService.install(MyAIServiceImpl())
    }
}
