package com.ss.android.lark.passport.infra.service

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.CookieManager
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.featuregating.FeatureGatingCache
import com.ss.android.lark.passport.device.service.impl.DeviceServiceImpl
import com.ss.android.lark.passport.device.service.impl.deviceid.migration.UniversalDIDChecker
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import java.util.concurrent.ConcurrentHashMap

/**
 * The passport module's services in one place: the users (PassportUserStore) and their accounts,
 * tenants, cookies and avatars, the device's ids, the environment, the app's build, feature gates,
 * and the passport services by type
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

    /** The user in the foreground: a user with no id when none is signed in. */
    val foregroundUser: User
        get() = PassportUserStore.getForegroundUser() ?: User()

    /** The foreground user's unit, else the unit the device was set up in. */
    val userUnit: String?
        get() = PassportUserStore.getForegroundUser()?.userUnit ?: DeviceServiceImpl.getInstance().defaultUnit

    /** The account service (logging users out). */
    @JvmStatic
    fun get(): ILogoutUserService = getService(ILogoutUserService::class.java)

    @JvmStatic
    fun getAccount(userId: String?): Account? = PassportUserStore.getUser(userId)?.let { Account(it) }

    @JvmStatic
    fun getUserById(userId: String?): Account? = getAccount(userId)

    @JvmStatic
    fun getDomainService(): IDomainService = getService(IDomainService::class.java)

    private val contexts = object : ContextManager {
        override fun generateContextId(): String = java.util.UUID.randomUUID().toString()
    }

    @JvmStatic
    fun contextManager(): ContextManager = contexts

    private val tenants = object : TenantService {
        override fun refreshTenantData(contextId: String, userId: String?, callback: IGetDataCallback<TenantInfo>) {
            // the tenant service is not rebuilt: the stored user's tenant
            callback.onSuccess(PassportUserStore.getUser(userId)?.tenant)
        }
    }

    @JvmStatic
    fun tenantService(): TenantService = tenants

    private val users = object : UserService {
        override fun switchUser(userId: String) = PassportUserStore.setForegroundUser(userId)

        override fun updateUser(userId: String, reason: String, update: (User) -> Unit) {
            val user = PassportUserStore.getUser(userId) ?: return
            update(user)
            PassportUserStore.addOrUpdate(user)
        }
    }

    @JvmStatic
    fun getUserService(): UserService = users

    private val cookies = object : CookieService {
        override fun clearCookies() {
            CookieManager.getInstance().removeSessionCookies(null)
        }

        override fun saveSessionToCookies(session: String?, sessionWithDomainMap: Map<String, String>?) {
            val manager = CookieManager.getInstance()
            val host = getDomainService().getAccountsHost(IDomainService.UrlUnitType.CURRENT_UNIT)
            session?.let { manager.setCookie("https://$host", "session=$it") }
            sessionWithDomainMap?.forEach { (domain, value) -> manager.setCookie("https://$domain", "session=$value") }
        }
    }

    @JvmStatic
    fun getCookieService(): CookieService = cookies

    private val chatters = object : ChatterService {
        // the contact service is not rebuilt: the stored user's avatar
        override fun getChatterAvatarUrls(userId: String): List<String>? =
            PassportUserStore.getUser(userId)?.avatarUrl?.let { listOf(it) }

        override fun getChatterAvatarKey(userId: String): String? = PassportUserStore.getUser(userId)?.avatarKey
    }

    @JvmStatic
    fun getChatterService(): ChatterService = chatters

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

        override fun updateEnvAndDeviceInfoAfterOnline(unit: String?, configEnv: String?, brand: String?) {
            getContext().getSharedPreferences("passport_env", Context.MODE_PRIVATE).edit()
                .putString("unit", unit).putString("config_env", configEnv).putString("brand", brand).apply()
        }
    }

    @get:JvmStatic
    @get:JvmName("envService")
    val envService: EnvService
        get() = env

    @JvmStatic
    fun getEnvService(): EnvService = env

    private val appConfig = object : AppConfig {
        override fun isPrivateKaPkg(): Boolean = false

        // lean mode is not rebuilt
        override val isLeanModeOn: Boolean
            get() = false

        override val isNetWorkUnAvailable: Boolean
            get() {
                val manager = getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                @Suppress("DEPRECATION")
                return manager.activeNetworkInfo?.isConnected != true
            }
    }

    @JvmStatic
    fun getAppConfig(): AppConfig = appConfig
}
