/*
 * Builds, once at load time, the dependency-injection module that maps twelve permission-related
 * interface types to the objects that serve them. The top-level `module` value runs
 * `org.koin.dsl.module`, whose declaration callback adds one Koin `BeanDefinition` per type to the
 * module's definition set. Every definition uses the same recipe: a factory object that first asks
 * `PatchProxy.proxy` for a replacement value and otherwise constructs the default implementation,
 * plus options, the root scope, no named qualifier and `Kind.Single`. Consumers resolve these by
 * type alone, and each type yields a single cached instance once it has been built. The separate
 * nullable `permissionService` property holds shared state, but the module does not touch it.
 */
package com.bytedance.ee.bear.middleground.permission

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.middleground.permission.adminperm.AdminPermissionImpl
import com.bytedance.ee.bear.middleground.permission.api.PermissionApi
import com.bytedance.ee.bear.middleground.permission.audit.AuditModelImpl
import com.bytedance.ee.bear.middleground.permission.check.PermissionCheckImpl
import com.bytedance.ee.bear.middleground.permission.collaborator.CollaboratorModelInstance
import com.bytedance.ee.bear.middleground.permission.dlp.DlpModelImpl
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermSdkClient
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermSdkHandler
import com.bytedance.ee.bear.middleground.permission.foridden.ForbiddenModelImpl
import com.bytedance.ee.bear.middleground.permission.permsdkimpl.DlpMessageHolder
import com.bytedance.ee.bear.middleground.permission.permsdkimpl.PermissionSdkImpl
import com.bytedance.ee.bear.middleground.permission.policy.PermissionPolicy
import com.bytedance.ee.bear.middleground.permission.policy.PermissionPolicyImpl
import com.bytedance.ee.bear.middleground.permission.record.PermissionRecordImpl
import com.bytedance.ee.bear.middleground.permission.secret.SecretService
import com.bytedance.ee.bear.middleground.permission.secret.impl.SecretServiceImpl
import com.bytedance.ee.bear.middleground_permission_export.model.AdminPermissionModel
import com.bytedance.ee.bear.middleground_permission_export.model.AuditModel
import com.bytedance.ee.bear.middleground_permission_export.model.CollaboratorModel
import com.bytedance.ee.bear.middleground_permission_export.model.DlpCheckRemote
import com.bytedance.ee.bear.middleground_permission_export.model.PermissionConfigModel
import com.bytedance.ee.bear.middleground_permission_export.model.check.PermissionCheckModel
import com.bytedance.ee.bear.middleground_permission_export.model.forbidden.ForbiddenModel
import com.bytedance.ee.bear.middleground_permission_export.model.upload.AttachmentUploader
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definitions
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Nullable top-level property that starts as null and is not assigned by the module below, so any
 * reader must handle null until other code stores a `PermissionApi` here.
 */
var permissionService: PermissionApi? = null

// Koin module registering every permission service as a single instance
val module: Module = run {
    // Initializing the top-level `module` property runs these two calls once, in this order,
    // before `org.koin.dsl.module` creates the `Module`.
    Covode.recordClassIndex(24535)
    Covode.recordClassIndex(23912)
    // Koin invokes this declaration object right away on the fresh `Module` (the `receiver`
    // below), so all registrations finish before `module` gets its value; no definition is added
    // later.
    org.koin.dsl.module(moduleDeclaration = object : Function1<Module, Unit> {
        // Starts as null and is passed to `PatchProxy.proxy` on each call. Every factory object
        // below has its own field of this kind, so the declaration and the factories do not share
        // one.
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        public override fun invoke(receiver: Module) {
            // When the proxy reports `isSupported`, the whole body is skipped and the module ends
            // up with no definitions, so every later lookup of these types fails to resolve.
            if (PatchProxy.proxy(arrayOf<Any>(receiver), this, changeQuickRedirect, false, 50091).isSupported) {
                return
            }
            Covode.recordClassIndex(23913)
            // Koin calls this factory only when a `PermissionCheckModel` is first requested, not
            // when it is registered here; the scope and parameters are passed only to the proxy
            // and are never used to build the default.
            val permissionCheckFactory: Function2<Scope, DefinitionParameters, PermissionCheckModel> = object : Function2<Scope, DefinitionParameters, PermissionCheckModel> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): PermissionCheckModel {
                    // A supported proxy result wins and is cast to the declared type. For example,
                    // when `isSupported` is false, the code falls through, the first request
                    // builds one `PermissionCheckImpl`, and later requests get that same object
                    // back.
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50079)
                    if (result.isSupported) {
                        return result.result as PermissionCheckModel
                    }
                    return PermissionCheckImpl()
                }
            }
            // Passing false for both flags asks for no override and no eager creation beyond what
            // the module itself sets, so the instance is built lazily on first lookup.
            val permissionCheckOptions = receiver.makeOptions(false, false)
            val permissionCheckDefinitionFactory = Definitions
            // Despite its name, this value is the root scope and fills the scope-qualifier slot of
            // the definition, tying the cached single to the application-wide scope rather than a
            // shorter-lived one.
            val permissionCheckQualifier = receiver.rootScope
            val permissionCheckSecondaryTypes = emptyList<KClass<*>>()
            val permissionCheckKind = Kind.Single
            // The arguments are scope qualifier, primary type, named qualifier (null here),
            // factory, kind, extra bound types and options. With a null name and no secondary
            // types, only a request for exactly `PermissionCheckModel` finds this bean.
            val permissionCheckDefinition = BeanDefinition<PermissionCheckModel>(permissionCheckQualifier, PermissionCheckModel::class, null, permissionCheckFactory, permissionCheckKind, permissionCheckSecondaryTypes, permissionCheckOptions)
            // The definition set rejects a second bean with the same type and scope unless
            // override is allowed, and override is off here, so registering `PermissionCheckModel`
            // twice throws instead of replacing the first bean.
            receiver.definitions.addDefinition(permissionCheckDefinition)
            Covode.recordClassIndex(23917)
            // Same recipe as the permission-check factory: the proxy result comes first, then a
            // new `AuditModelImpl`. Because the kind is single, Koin keeps that one object for the
            // rest of the root scope's life.
            val auditFactory: Function2<Scope, DefinitionParameters, AuditModel> = object : Function2<Scope, DefinitionParameters, AuditModel> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): AuditModel {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50083)
                    if (result.isSupported) {
                        return result.result as AuditModel
                    }
                    return AuditModelImpl()
                }
            }
            val auditOptions = receiver.makeOptions(false, false)
            val auditDefinitionFactory = Definitions
            val auditQualifier = receiver.rootScope
            val auditSecondaryTypes = emptyList<KClass<*>>()
            val auditKind = Kind.Single
            // Bound only to `AuditModel`, so asking Koin for `AuditModelImpl` directly does not
            // match this bean.
            val auditDefinition = BeanDefinition<AuditModel>(auditQualifier, AuditModel::class, null, auditFactory, auditKind, auditSecondaryTypes, auditOptions)
            receiver.definitions.addDefinition(auditDefinition)
            Covode.recordClassIndex(23918)
            // A supported proxy result wins; otherwise the factory builds `AdminPermissionImpl`,
            // at most once, because the definition below is a single.
            val adminPermissionFactory: Function2<Scope, DefinitionParameters, AdminPermissionModel> = object : Function2<Scope, DefinitionParameters, AdminPermissionModel> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): AdminPermissionModel {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50084)
                    if (result.isSupported) {
                        return result.result as AdminPermissionModel
                    }
                    return AdminPermissionImpl()
                }
            }
            val adminPermissionOptions = receiver.makeOptions(false, false)
            val adminPermissionDefinitionFactory = Definitions
            val adminPermissionQualifier = receiver.rootScope
            val adminPermissionSecondaryTypes = emptyList<KClass<*>>()
            val adminPermissionKind = Kind.Single
            val adminPermissionDefinition = BeanDefinition<AdminPermissionModel>(adminPermissionQualifier, AdminPermissionModel::class, null, adminPermissionFactory, adminPermissionKind, adminPermissionSecondaryTypes, adminPermissionOptions)
            receiver.definitions.addDefinition(adminPermissionDefinition)
            Covode.recordClassIndex(23919)
            // Requests for `AttachmentUploader` are served by `PermissionRecordImpl`, so any
            // change to that class's behaviour reaches every upload caller that resolves this
            // type.
            val attachmentUploaderFactory: Function2<Scope, DefinitionParameters, AttachmentUploader> = object : Function2<Scope, DefinitionParameters, AttachmentUploader> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): AttachmentUploader {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50085)
                    if (result.isSupported) {
                        return result.result as AttachmentUploader
                    }
                    return PermissionRecordImpl()
                }
            }
            val attachmentUploaderOptions = receiver.makeOptions(false, false)
            val attachmentUploaderDefinitionFactory = Definitions
            val attachmentUploaderQualifier = receiver.rootScope
            val attachmentUploaderSecondaryTypes = emptyList<KClass<*>>()
            val attachmentUploaderKind = Kind.Single
            // Registered only under `AttachmentUploader`; code that asks for the concrete
            // `PermissionRecordImpl` gets no match from this definition.
            val attachmentUploaderDefinition = BeanDefinition<AttachmentUploader>(attachmentUploaderQualifier, AttachmentUploader::class, null, attachmentUploaderFactory, attachmentUploaderKind, attachmentUploaderSecondaryTypes, attachmentUploaderOptions)
            receiver.definitions.addDefinition(attachmentUploaderDefinition)
            Covode.recordClassIndex(23920)
            // The default `DefaultPermissionHelper` comes from this same package, which is why it
            // has no import; it backs every `PermissionConfigModel` lookup.
            val permissionConfigFactory: Function2<Scope, DefinitionParameters, PermissionConfigModel> = object : Function2<Scope, DefinitionParameters, PermissionConfigModel> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): PermissionConfigModel {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50086)
                    if (result.isSupported) {
                        return result.result as PermissionConfigModel
                    }
                    return DefaultPermissionHelper()
                }
            }
            val permissionConfigOptions = receiver.makeOptions(false, false)
            val permissionConfigDefinitionFactory = Definitions
            val permissionConfigQualifier = receiver.rootScope
            val permissionConfigSecondaryTypes = emptyList<KClass<*>>()
            val permissionConfigKind = Kind.Single
            val permissionConfigDefinition = BeanDefinition<PermissionConfigModel>(permissionConfigQualifier, PermissionConfigModel::class, null, permissionConfigFactory, permissionConfigKind, permissionConfigSecondaryTypes, permissionConfigOptions)
            receiver.definitions.addDefinition(permissionConfigDefinition)
            Covode.recordClassIndex(23921)
            // The type requested is `DlpCheckRemote`, but the object built is `DlpModelImpl`, and
            // it is created on the first lookup, not when the module loads.
            val dlpCheckFactory: Function2<Scope, DefinitionParameters, DlpCheckRemote> = object : Function2<Scope, DefinitionParameters, DlpCheckRemote> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): DlpCheckRemote {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50087)
                    if (result.isSupported) {
                        return result.result as DlpCheckRemote
                    }
                    return DlpModelImpl()
                }
            }
            val dlpCheckOptions = receiver.makeOptions(false, false)
            val dlpCheckDefinitionFactory = Definitions
            val dlpCheckQualifier = receiver.rootScope
            val dlpCheckSecondaryTypes = emptyList<KClass<*>>()
            val dlpCheckKind = Kind.Single
            // Because no secondary types are given, `DlpModelImpl` is visible to Koin only through
            // `DlpCheckRemote`, even if it implements other interfaces as well.
            val dlpCheckDefinition = BeanDefinition<DlpCheckRemote>(dlpCheckQualifier, DlpCheckRemote::class, null, dlpCheckFactory, dlpCheckKind, dlpCheckSecondaryTypes, dlpCheckOptions)
            receiver.definitions.addDefinition(dlpCheckDefinition)
            Covode.recordClassIndex(23922)
            // When the proxy does not step in, `ForbiddenModelImpl` is constructed once and then
            // shared by every caller of `ForbiddenModel` in the root scope.
            val forbiddenFactory: Function2<Scope, DefinitionParameters, ForbiddenModel> = object : Function2<Scope, DefinitionParameters, ForbiddenModel> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): ForbiddenModel {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50088)
                    if (result.isSupported) {
                        return result.result as ForbiddenModel
                    }
                    return ForbiddenModelImpl()
                }
            }
            val forbiddenOptions = receiver.makeOptions(false, false)
            val forbiddenDefinitionFactory = Definitions
            val forbiddenQualifier = receiver.rootScope
            val forbiddenSecondaryTypes = emptyList<KClass<*>>()
            val forbiddenKind = Kind.Single
            val forbiddenDefinition = BeanDefinition<ForbiddenModel>(forbiddenQualifier, ForbiddenModel::class, null, forbiddenFactory, forbiddenKind, forbiddenSecondaryTypes, forbiddenOptions)
            receiver.definitions.addDefinition(forbiddenDefinition)
            Covode.recordClassIndex(23923)
            // Unlike the other factories, this one builds nothing new: it returns the object held
            // in `CollaboratorModelInstance.instance`, so Koin's cached single and that holder
            // refer to the same object.
            val collaboratorFactory: Function2<Scope, DefinitionParameters, CollaboratorModel> = object : Function2<Scope, DefinitionParameters, CollaboratorModel> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): CollaboratorModel {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50089)
                    if (result.isSupported) {
                        return result.result as CollaboratorModel
                    }
                    // The cast is checked at run time; if the holder's value is not a
                    // `CollaboratorModel`, the first lookup throws `ClassCastException`, and Koin
                    // reports the failure as an error while creating the instance.
                    return CollaboratorModelInstance.instance as CollaboratorModel
                }
            }
            val collaboratorOptions = receiver.makeOptions(false, false)
            val collaboratorDefinitionFactory = Definitions
            val collaboratorQualifier = receiver.rootScope
            val collaboratorSecondaryTypes = emptyList<KClass<*>>()
            val collaboratorKind = Kind.Single
            val collaboratorDefinition = BeanDefinition<CollaboratorModel>(collaboratorQualifier, CollaboratorModel::class, null, collaboratorFactory, collaboratorKind, collaboratorSecondaryTypes, collaboratorOptions)
            receiver.definitions.addDefinition(collaboratorDefinition)
            Covode.recordClassIndex(23924)
            // `PermSdkHandler` resolves to a fresh `PermissionSdkImpl` built on first request,
            // unless the proxy supplies its own object.
            val permSdkHandlerFactory: Function2<Scope, DefinitionParameters, PermSdkHandler> = object : Function2<Scope, DefinitionParameters, PermSdkHandler> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): PermSdkHandler {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50090)
                    if (result.isSupported) {
                        return result.result as PermSdkHandler
                    }
                    return PermissionSdkImpl()
                }
            }
            val permSdkHandlerOptions = receiver.makeOptions(false, false)
            val permSdkHandlerDefinitionFactory = Definitions
            val permSdkHandlerQualifier = receiver.rootScope
            val permSdkHandlerSecondaryTypes = emptyList<KClass<*>>()
            val permSdkHandlerKind = Kind.Single
            // Its key is `PermSdkHandler` in the root scope. A second module that declares the
            // same type without allowing override clashes with this bean.
            val permSdkHandlerDefinition = BeanDefinition<PermSdkHandler>(permSdkHandlerQualifier, PermSdkHandler::class, null, permSdkHandlerFactory, permSdkHandlerKind, permSdkHandlerSecondaryTypes, permSdkHandlerOptions)
            receiver.definitions.addDefinition(permSdkHandlerDefinition)
            Covode.recordClassIndex(23914)
            // Follows the shared recipe: the proxy result, if supported, or else a new
            // `SecretServiceImpl`, created once and cached as a single.
            val secretServiceFactory: Function2<Scope, DefinitionParameters, SecretService> = object : Function2<Scope, DefinitionParameters, SecretService> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): SecretService {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50080)
                    if (result.isSupported) {
                        return result.result as SecretService
                    }
                    return SecretServiceImpl()
                }
            }
            val secretServiceOptions = receiver.makeOptions(false, false)
            val secretServiceDefinitionFactory = Definitions
            val secretServiceQualifier = receiver.rootScope
            val secretServiceSecondaryTypes = emptyList<KClass<*>>()
            val secretServiceKind = Kind.Single
            val secretServiceDefinition = BeanDefinition<SecretService>(secretServiceQualifier, SecretService::class, null, secretServiceFactory, secretServiceKind, secretServiceSecondaryTypes, secretServiceOptions)
            receiver.definitions.addDefinition(secretServiceDefinition)
            Covode.recordClassIndex(23915)
            // A supported proxy result is cast to `PermissionPolicy`; otherwise
            // `PermissionPolicyImpl` is constructed. Nothing here passes the Koin parameters to
            // it, so any values a caller supplies with `get` are ignored by the default path.
            val permissionPolicyFactory: Function2<Scope, DefinitionParameters, PermissionPolicy> = object : Function2<Scope, DefinitionParameters, PermissionPolicy> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): PermissionPolicy {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50081)
                    if (result.isSupported) {
                        return result.result as PermissionPolicy
                    }
                    return PermissionPolicyImpl()
                }
            }
            val permissionPolicyOptions = receiver.makeOptions(false, false)
            val permissionPolicyDefinitionFactory = Definitions
            val permissionPolicyQualifier = receiver.rootScope
            val permissionPolicySecondaryTypes = emptyList<KClass<*>>()
            val permissionPolicyKind = Kind.Single
            val permissionPolicyDefinition = BeanDefinition<PermissionPolicy>(permissionPolicyQualifier, PermissionPolicy::class, null, permissionPolicyFactory, permissionPolicyKind, permissionPolicySecondaryTypes, permissionPolicyOptions)
            receiver.definitions.addDefinition(permissionPolicyDefinition)
            Covode.recordClassIndex(23916)
            // `PermSdkClient` lookups are served by `DlpMessageHolder`, and because the kind is
            // single, every client that resolves this type shares one holder and any state it
            // keeps.
            val permSdkClientFactory: Function2<Scope, DefinitionParameters, PermSdkClient> = object : Function2<Scope, DefinitionParameters, PermSdkClient> {
                public var changeQuickRedirect: ChangeQuickRedirect? = null

                public override fun invoke(scope: Scope, parameters: DefinitionParameters): PermSdkClient {
                    val result = PatchProxy.proxy(arrayOf<Any>(scope, parameters), this, changeQuickRedirect, false, 50082)
                    if (result.isSupported) {
                        return result.result as PermSdkClient
                    }
                    return DlpMessageHolder()
                }
            }
            val permSdkClientOptions = receiver.makeOptions(false, false)
            val permSdkClientDefinitionFactory = Definitions
            val permSdkClientQualifier = receiver.rootScope
            val permSdkClientSecondaryTypes = emptyList<KClass<*>>()
            val permSdkClientKind = Kind.Single
            val permSdkClientDefinition = BeanDefinition<PermSdkClient>(permSdkClientQualifier, PermSdkClient::class, null, permSdkClientFactory, permSdkClientKind, permSdkClientSecondaryTypes, permSdkClientOptions)
            // This is the last of the twelve registrations. Once it returns, the declaration is
            // done, and the finished `Module` becomes the value of the top-level `module`
            // property.
            receiver.definitions.addDefinition(permSdkClientDefinition)
        }
    })
}
