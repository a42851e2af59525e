package com.ss.android.lark.myai.service

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.api.ChatWindowHost
import com.ss.android.lark.myai.MyAIInfoManager
import com.ss.android.lark.myai.api.MyAiApiImpl
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.passportc.container.UserBindings
import com.ss.android.lark.passportc.entity.UserState
import com.ss.android.lark.storage.kv.storage.KvStorage

/**
 * Starts the My AI module: installs its service for the modules that ask for it, and binds the
 * user-scoped My AI API (MyAiApiImpl with its info manager) in each user's component. The info
 * manager hears that user's status and loads the user's My AI when the user is, or comes, online.
 */
class InitMyAIServiceTask : AbstractLaunchTask<Any?>() {
    override fun execute(context: Context) {
        MyAIService.install(MyAIServiceImpl())
        UserBindings.bind(com.ss.android.lark.myai.api.MyAIService::class.java) { component ->
            val featureGates = FeatureGatingModule.getFeatureGatingService()
            val gates = object : ChatWindowHost, com.ss.android.lark.featuregatingapi.service.ChatWindowHost by featureGates {}
            val infoManager = MyAIInfoManager(gates, KvStorage.user(component.currentSession.userId), component)
            component.addListener(infoManager)
            if (component.userStatus.state == UserState.ONLINE) infoManager.launchInitialize()
            MyAiApiImpl(AIChatRucketServiceImpl(), infoManager)
        }
    }
}
