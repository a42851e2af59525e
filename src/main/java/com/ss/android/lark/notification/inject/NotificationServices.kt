/*
 * Static lookup helpers for code that is not itself injected. Each getter reads the application
 * from LarkContext and asks DependencyLocator for the instance bound to one notification
 * interface. Nothing is cached in this object, so every call performs a fresh lookup. @JvmStatic
 * lets Java callers invoke them as plain static methods. NotificationSettingApi has no getter
 * here.
 */
package com.ss.android.lark.notification.inject

import com.ss.android.lark.notification.dispatch.NotificationSettings
import com.ss.android.lark.notification.service.NotificationServiceApi
import com.ss.android.lark.notification.service.NotificationServiceFacade
import com.ss.android.lark.notification.setting.service.NotificationSettingService
import com.ss.android.lark.notification.statistics.NotificationStatistics
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.LarkContext

object NotificationServices {

    /**
     * Returns whatever DependencyLocator resolves for NotificationServiceFacade from the
     * application. That type is bound in both NotificationModule and UserNotificationModule.
     */
    @JvmStatic
    fun getNotificationService(): NotificationServiceFacade {
        val application = LarkContext.getApplication()
        return DependencyLocator.locate(application, NotificationServiceFacade::class.java)
    }

    @JvmStatic
    fun getSettingService(): NotificationSettingService {
        val application = LarkContext.getApplication()
        return DependencyLocator.locate(application, NotificationSettingService::class.java)
    }

    @JvmStatic
    fun getServiceApi(): NotificationServiceApi {
        val application = LarkContext.getApplication()
        return DependencyLocator.locate(application, NotificationServiceApi::class.java)
    }

    @JvmStatic
    fun getStatisticsService(): NotificationStatistics {
        val application = LarkContext.getApplication()
        return DependencyLocator.locate(application, NotificationStatistics::class.java)
    }

    @JvmStatic
    fun getCardService(): NotificationSettings {
        val application = LarkContext.getApplication()
        return DependencyLocator.locate(application, NotificationSettings::class.java)
    }

}
