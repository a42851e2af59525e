package com.bytedance.ee.bear.list.share;

import android.content.Context;

import com.bytedance.ee.bear.facade.common.FacadeContext;
import com.bytedance.ee.bear.list.DocumentUtils;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.homepage.banner.BannerContract;
import com.bytedance.ee.bear.route.RouteService;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

/**
 * Drives a space home banner: shows the documents its model keeps and follows them, asks the
 * model to load from the server, and opens a tapped document.
 */
public abstract class BaseBannerPresenter implements BannerContract.View.Callback {
    protected final FacadeContext facadeContext;
    protected final Context context;
    private final BannerContract.Model model;
    private final BannerContract.View<BannerContract.View.Callback> view;

    protected BaseBannerPresenter(FacadeContext facadeContext, Context context, BannerContract.Model model,
            BannerContract.View<BannerContract.View.Callback> view) {
        this.facadeContext = facadeContext;
        this.context = context;
        this.model = model;
        this.view = view;
    }

    public abstract String getPresenterName();

    public void create() {
        view.setCallback(this);
        model.getDocumentsLiveData().observe(facadeContext, list -> {
            if (list != null) {
                onDataLoaded(list);
            }
        });
        model.loadFromNet();
    }

    public void destroy() {
        model.destroy();
    }

    public void onDataLoaded(ArrayList<Document> arrayList) {
        view.setDocuments(arrayList);
    }

    public BannerContract.View<BannerContract.View.Callback> getDriverView() {
        return view;
    }

    public String getModule() {
        return "space";
    }

    public String getSubModule() {
        return "shared_folder";
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onDocumentClick(Document document) {
        KoinJavaComponent.get(RouteService.class).tryOpenUrl(DocumentUtils.getDocumentUrl(document));
    }
}
