/*
 * Drives the shared-folder banner. After the parent handles loaded documents, it always shows the
 * banner with its show-more control. A share click reports a page-click event, then opens the
 * share activity in new-shared-folders mode.
 */
package com.bytedance.ee.bear.list.share;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.facade.common.FacadeContext;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.homepage.banner.BannerContract;
import com.bytedance.ee.bear.list.report.ListReporter;
import com.bytedance.ee.bear.list.report.ReportParams;
import com.bytedance.ee.bear.route.RouteService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.docs.icon.util.IconUtils;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class NewSharedBannerPresenter extends BaseBannerPresenter {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(22177);
    }

    @Override
    public String getPresenterName() {
        return "NewSharedBannerPresenter";
    }

    NewSharedBannerPresenter(FacadeContext facadeContext, Context context, BannerContract.Model model,
            BannerContract.View<BannerContract.View.Callback> view) {
        super(facadeContext, context, model, view);
    }

    @Override
    public void onDataLoaded(ArrayList<Document> arrayList) {
        if (!PatchProxy.proxy(new Object[]{arrayList}, this, quickRedirect, false, 45800).isSupported) {
            // Runs for any list, including an empty one, so the banner stays visible with
            // show-more even when no folders came back.
            super.onDataLoaded(arrayList);
            getDriverView().setShowMore(true);
            getDriverView().setVisible(true);
        }
    }

    @Override
    public void onShareClick() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45799).isSupported) {
            // The event is sent before navigation, using the module and sub-module from the parent
            // and the icon config value read at click time.
            ListReporter.report(new ReportParams("ccm_space_shared_page_click", getModule(), getSubModule(), "all",
                    "ccm_space_header_filter_view", "", "", IconUtils.Config.getValue(), "", "", false, false, false, 0,
                    null, "", null));
            // Passes show_new_share_folders on the same route where NewShareFolderView passes
            // show_new_share_hidden_folders.
            KoinJavaComponent.inject(RouteService.class).getValue().build("/list/share/activity").withBoolean("show_new_share_folders", true).navigate();
        }
    }
}
