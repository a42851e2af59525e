/*
 * Acts as the entry point to a document's share settings. It starts dimmed at 0.3 alpha with no
 * click listener from this class. Once setDocPermSetInfo arrives, it becomes opaque, and a click
 * opens a Lynx page. The options for that page come from the share params, the permission info,
 * the current account and an admin check. setShareParams must run before any click, because the
 * token is lateinit. The public permission and the permission info may arrive in either order and
 * are merged once both exist. A load failure that comes before any merge installs a click listener
 * that shows an error toast instead.
 */
package com.bytedance.ee.bear.middleground.permission.setting.sharepermset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.ee.bear.contract.AccountProvider
import com.bytedance.ee.bear.docshost.CalendarPushFlows
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.bytedance.ee.bear.lynx.api.CCMLynxPageRouter
import com.bytedance.ee.bear.middleground.permission.PermissionAnalytic
import com.bytedance.ee.bear.middleground.permission.PermissionUtils
import com.bytedance.ee.bear.middleground.permission.helper.PermHelper
import com.bytedance.ee.bear.middleground_permission_export.model.AdminPermissionModel
import com.bytedance.ee.bear.middleground_permission_export.model.api.IPermissionApi
import com.bytedance.ee.bear.middleground_permission_export.model.permissionset.DocPermSetInfo
import com.bytedance.ee.bear.middleground_permission_export.model.permissionset.PermSetListener
import com.bytedance.ee.bear.middleground_permission_export.model.secret.SecretUtils
import com.bytedance.ee.bear.middleground_permission_export.model.doc.IDocPublicPermission
import com.bytedance.ee.bear.share.export.ShareParams
import com.bytedance.ee.bear.widgets.SafeClickListener
import com.bytedance.ee.util.algorithm.JsonUtils
import com.norriren.framework.utils.UniqueIdUtils
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import org.koin.java.KoinJavaComponent.get
import java.io.Serializable

/**
 * 云文档分享出口，Lynx化
 */
class SharePermSetView : RelativeLayout, PermSetListener {
    /**
     * Assigned only in setShareParams. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var token: String
    private var docType: Int = 0
    private var url: String? = null
    private var docPermSetInfo: DocPermSetInfo? = null
    private var publicPermission: IDocPublicPermission? = null
    private var shareParams: ShareParams? = null
    /**
     * Becomes true only once a public permission has been pushed into docPermSetInfo.
     * onPermissionLoadFailed checks it to avoid installing the error listener.
     */
    private var permissionApplied: Boolean = false
    private var module: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Mutates the given map and returns that same map. When shareParams is null, the string fields
     * become "", the type -1 is passed to getDocumentTypeString, app_form becomes "none" and
     * is_owner becomes "false".
     */
    private fun fillReportParams(options: HashMap<String, Serializable>): HashMap<String, Serializable> {
        val curToken = shareParams?.token ?: ""

        options["file_id"] = JsonUtils.handleEncription(curToken)
        options["file_type"] = DocIconType.getDocumentTypeString(shareParams?.type ?: -1)
        options["app_form"] = if (shareParams?.isAtVC == true) "vc" else "none"
        options["sub_file_type"] = shareParams?.subType ?: ""
        options["module"] = shareParams?.module ?: ""
        options["sub_module"] = shareParams?.subModule ?: ""

        options["user_permission"] = docPermSetInfo?.getUserPermission()?.reportJson ?: ""
        options["file_permission"] = docPermSetInfo?.getPublicPermission()?.reportJson ?: ""
        options["is_owner"] = if (shareParams?.isOwner == true) "true" else "false"

        return options
    }

    private fun initView(context: Context) {
        inflateView(LayoutInflater.from(context), R.layout.permission_setting_share_entrance_view, this)
        // Dims the view to show it is not ready; setDocPermSetInfo restores alpha to 1.0.
        this.alpha = 0.3f
    }

    private fun checkAdminPermission(curToken: String, docType: Int): Boolean {
        val adminPermissionModel = get<AdminPermissionModel>(AdminPermissionModel::class.java)
        return adminPermissionModel.adminCanShareExternal(docType, curToken)
    }

    /**
     * Does nothing while either value is still null. Whichever of setDocPermSetInfo or
     * setPublicPermission runs second performs the merge, so the call order does not matter.
     */
    private fun applyPublicPermission() {
        docPermSetInfo?.let { info ->
            publicPermission?.let { docPublicPermission ->
                info.setPublicPermission(docPublicPermission)
                permissionApplied = true
            }
        }
    }

    private fun isUserToC(): Boolean {
        val accountService = get<AccountProvider>(AccountProvider::class.java).getAccount()
        return PermHelper.isToCAccount(accountService) || get<CalendarPushFlows>(CalendarPushFlows::class.java).isToCUser()
    }

    /**
     * Collects the page options, then appends the report fields through fillReportParams. Only
     * after that does it open the Lynx page with a fresh unique id, report the open event and
     * notify PermissionUtils. Missing permission info yields false flags and an empty owner
     * tenant.
     */
    fun openShareSettings() {
        val options = HashMap<String, Serializable>()
        val accountService = get<AccountProvider>(AccountProvider::class.java).getAccount()
        val tenantId = accountService?.tenantId ?: ""
        val ownerTenantId = docPermSetInfo?.getOwnerTenantId() ?: ""

        options["token"] = token
        options["objType"] = docType
        options["isSpaceV2"] = docPermSetInfo?.isSpaceV2() ?: false
        options["isWikiV2"] = docPermSetInfo?.isWikiV2() ?: false
        options["closeInsteadOfBack"] = false
        options["isUserToC"] = isUserToC()
        options["tenantID"] = tenantId
        options["ownerTenantID"] = ownerTenantId
        options["adminCanShareExternal"] = checkAdminPermission(token, docType)
        options["dlpDialogUrl"] = SecretUtils.getDLPRiskDetailUrl()
        options["leaderPermUrl"] = get<IPermissionApi>(IPermissionApi::class.java).config.leaderPermHelpUrl

        fillReportParams(options)

        val ccmLynxPageRouter = get<CCMLynxPageRouter>(CCMLynxPageRouter::class.java)
        ccmLynxPageRouter.openPage(context, 1200, UniqueIdUtils.newId().toString(), options)

        PermissionAnalytic.reportOpenShareSetting(token, docType, module)
        PermissionUtils.onShareSettingOpened()
    }

    /**
     * Skipped if a public permission was already applied. Otherwise it sets a listener that shows
     * a server-error toast on click. A later setDocPermSetInfo replaces this listener.
     */
    override fun onPermissionLoadFailed(throwable: Throwable) {
        if (permissionApplied) return
        setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                Toast.showFailureText(context, context.getString(R.string.Doc_Wiki_SeverError))
            }
        })
    }

    /**
     * Intentionally empty; this view draws no divider.
     */
    override fun setDivider(show: Boolean) {}

    /**
     * Stores the info, merges any pending public permission, makes the view opaque and sets the
     * click listener that opens the share settings. That listener replaces any error listener set
     * earlier.
     */
    override fun setDocPermSetInfo(docPermSetInfo: DocPermSetInfo) {
        this.docPermSetInfo = docPermSetInfo
        applyPublicPermission()
        alpha = 1.0f
        setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                openShareSettings()
            }
        })
    }

    /**
     * Stores the permission so it can be merged now or later, when setDocPermSetInfo arrives.
     */
    override fun setPublicPermission(publicPerm: IDocPublicPermission) {
        publicPermission = publicPerm
        applyPublicPermission()
    }

    /**
     * Copies the fields that openShareSettings and the analytics call read. It must be called
     * before the first click.
     */
    fun setShareParams(shareParams: ShareParams) {
        url = shareParams.url
        token = shareParams.token
        docType = shareParams.type
        module = shareParams.module
        this.shareParams = shareParams
    }

    companion object {
        // Inflates the layout and reports the time the inflation took
        @JvmStatic
        fun inflateView(inflater: LayoutInflater, layoutId: Int, root: ViewGroup?): View {
            // Wall-clock time taken before inflation, so that InflateTracer can measure how long
            // the inflation took.
            val startTime = System.currentTimeMillis()
            // Because a non-null root attaches the inflated layout to it, the returned view is the
            // root itself.
            val view = inflater.inflate(layoutId, root)
            InflateTracer.onInflated(startTime, layoutId, view, inflater)
            return view
        }
    }
}
