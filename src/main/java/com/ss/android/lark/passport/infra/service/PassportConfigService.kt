package com.ss.android.lark.passport.infra.service

import android.content.Context
import com.ss.android.lark.featuregating.FeatureGatingCache
import com.ss.android.lark.passport.device.service.impl.DeviceServiceImpl
import com.ss.android.lark.passport.device.service.impl.deviceid.migration.UniversalDIDChecker
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import java.util.concurrent.ConcurrentHashMap

/**
 * The passport module's services in one place: the users (PassportUserStore), the device's ids,
 * the environment, the app's build, feature gates, and the passport services by type
 * (registered ones first, then the application component's, else the service table's).
 */
object PassportConfigService {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun getInstance(): PassportConfigService = this

    /** Serves instance for type from now on (ahead of the service table). */
    @JvmStatic
    fun <T : Any> registerService(type: Class<T>, instance: T) {
        services[type] = instance
    }

    @JvmStatic
    fun <T> getService(type: Class<T>): T {
        services[type]?.let { return type.cast(it) }
        try {
            return DependencyLocator.get(getContext(), type)
        } catch (e: IllegalStateException) {
            // not bound in the application component: the service table's
        }
        return ApiUtils.getApi(type) ?: throw IllegalStateException("no passport service ${type.name}")
    }

    @JvmStatic
    fun getContext(): Context = LarkContext.getApplication()

    @JvmStatic
    fun getAppContext(): Context = getContext()

    val foregroundUser: User?
        get() = PassportUserStore.getForegroundUser()

    /** The foreground user's unit, else the unit the device was set up in. */
    val userUnit: String?
        get() = foregroundUser?.userUnit ?: DeviceServiceImpl.getInstance().defaultUnit

    fun updateUsers(users: List<User>) = PassportUserStore.updateUsers(users)

    fun isFgEnable(key: String): Boolean = FeatureGatingCache.getInstance(getContext()).isEnabled(key)

    /** Whether the device uses one device id for all units (the gray is on and it upgraded). */
    fun useUniversalDID(): Boolean = UniversalDIDChecker.getGrayValue() && UniversalDIDChecker.isUpgraded()

    private val userList = object : UserListService {
        override val allUserList: List<User>
            get() = PassportUserStore.getAllUsers()
    }

    @get:JvmStatic
    @get:JvmName("userListService")
    val userListService: UserListService
        get() = userList

    @JvmStatic
    fun getUserListService(): UserListService = userList

    @get:JvmStatic
    val deviceInfoProvider: DeviceInfoProvider
        get() = DeviceServiceImpl.getInstance()

    private val env = object : EnvService {
        override val userUnit: String?
            get() = this@PassportConfigService.userUnit
    }

    @get:JvmStatic
    @get:JvmName("envService")
    val envService: EnvService
        get() = env

    @JvmStatic
    fun getEnvService(): EnvService = env

    private val appConfig = object : AppConfig {
        override fun isPrivateKaPkg(): Boolean = false
    }

    @JvmStatic
    fun getAppConfig(): AppConfig = appConfig
}
