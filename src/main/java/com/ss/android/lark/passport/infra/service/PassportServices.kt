package com.ss.android.lark.passport.infra.service

import com.ss.android.lark.passport.signinsdk_api.account.User

/** The users signed in on the device. */
interface UserListService {
    val allUserList: List<User>
}

/** The device's ids: the one stored locally, and the ids the device has in a unit. */
interface DeviceInfoProvider {
    val deviceIdFromLocal: String?
    val installId: String?

    fun getDeviceIdByUnit(unit: String?): String?

    fun getInstallIdByUnit(unit: String?): String?
}

/** The environment the app runs in: the current user's unit. */
interface EnvService {
    val userUnit: String?
}

/** The app's build: whether it is a private-deployment package. */
interface AppConfig {
    fun isPrivateKaPkg(): Boolean
}
