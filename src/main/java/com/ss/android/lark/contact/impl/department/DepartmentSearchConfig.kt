/*
 * Wires the department page's search entry and reads three feature gates through the contact
 * dependency hub. bindSearchClick attaches a listener that checks the search-detail gate on every
 * tap. When the gate is on, the listener snapshots the title bar into a bitmap, stores it in the
 * process-wide memory cache under a fixed key, and starts search with that key and a 54dp height.
 * When the gate is off, it opens a contacts search applink on the host the applink dependency
 * reports. None of the gate reads are cached; each call queries the gating dependency again.
 */
package com.ss.android.lark.contact.impl.department

import android.view.View

import com.norriren.framework.utils.MemoryCache
import com.ss.android.lark.contact.ContactDependencies
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.utils.ViewBitmapUtils

object DepartmentSearchConfig {

    /**
     * The listener keeps the title bar view, so the snapshot shows the bar as it looks at tap
     * time, not at binding time.
     */
    fun bindSearchClick(searchPlaceholder: View, titleBar: View) {
        searchPlaceholder.setOnClickListener(SearchClickListener(titleBar))
    }

    fun isSearchDetailEnabled() = ContactDependencies.getDependency().getFeatureGatingDependency()
        .isEnable("suite.admin.organization.enter_search_detail")

    fun isHeadcountRuleEnabled() = ContactDependencies.getDependency().getFeatureGatingDependency()
        .isEnable("suite.admin.organization.departmentheadcountrules")

    /**
     * Returns a string resource id: the external-organization label when the high-trust gate is
     * on, otherwise the trusted-parties label.
     */
    fun getTrustedPartiesTitleRes() = if (ContactDependencies.getDependency().getFeatureGatingDependency()
            .isEnable("lark.admin.orm.b2b.high_trust_parties")
    ) R.string.Lark_B2B_Menu_ExternalOrg
    else R.string.Lark_B2B_TrustedParties

    class SearchClickListener(private val titleBar: View) : View.OnClickListener {
        override fun onClick(v: View) {
            // Because the gate is read per click, a gate change takes effect without rebinding the
            // listener.
            if (isSearchDetailEnabled()) {
                // pass a snapshot of the title bar to the search page
                val bitmap = ViewBitmapUtils.captureView(titleBar)?.let {
                    ViewBitmapUtils.applyBackground(
                        it,
                        ContactDependencies.getDependency().getSearchDependency().getTitleBarBackgroundDrawable()
                    )
                }

                // The cache is written only for a non-null bitmap, but startSearch below still
                // runs with the same key either way.
                bitmap?.let {
                    MemoryCache.getInstance().put("key_department_search_title", bitmap)
                }
                // The key must match the one used in put so the search page can look the snapshot
                // up; 54dp is converted to pixels before it is passed.
                ContactDependencies.getDependency().getSearchDependency()
                    .startSearch(
                        v.context, "key_department_search_title",
                        UIHelper.dp2px(54f)
                    )
            } else {
                val domain = ContactDependencies.getDependency().getApplinkDependency().getApplinkHost()
                // The host is interpolated as-is into the URL, and only the CONTACTS target is
                // requested.
                val url = "https://$domain/client/search/open?target=CONTACTS"
                ContactDependencies.getDependency().getApplinkDependency().openApplink(url)
            }
        }
    }
}
