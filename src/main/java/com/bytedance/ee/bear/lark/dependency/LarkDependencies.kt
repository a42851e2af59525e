package com.bytedance.ee.bear.lark.dependency

/*
 * The host services that the documents module reaches through the CCM dependency module
 * (integrator/ccm); each is bound in Koin by CcmDependencyModule. The documents code that
 * would call them is not part of this program, so they declare no members yet.
 */

interface AccountDependency

interface AppDependency

interface BaseDependency

interface CalendarDependency

interface CalendarShareDependency

interface CapabilityDependency

interface ChatDependency

interface CookieDependency

interface CookieRewriteDependency

interface CustomSearchDependency

interface DownloadKeyDependency

interface EngagementDependency

interface EnvironmentDependency

interface HandlerDependency

interface HostConfigDependency

interface HostDependency

interface HostServiceDependency

interface ImDependency

interface ImServiceDependency

interface IntegrationDependency

interface JsBridgeDependency

interface KeyboardMenuDependency

interface MediaSdkDependency

interface MeetingDependency

interface MessageBubbleDependency

interface MessageShareDependency

interface PhoneCallDependency

interface PlatformDependency

interface PushDependency

interface ResourceCacheDependency

interface RuntimeDependency

/** The server's time; the device's clock stands in for it. */
interface ServerTimeService {
    fun currentTime(): Long = System.currentTimeMillis()
}

interface SharePanelDependency

interface SheetShareDependency

interface TenantDependency

interface UrlRouter

interface UserComponentDependency

interface UserProfileDependency

interface UserStatusDependency

interface VideoConferenceDependency
