package com.bytedance.ee.bear.list.share;

import android.content.Context;

import com.bytedance.ee.bear.facade.common.FacadeContext;
import com.bytedance.ee.bear.list.DocumentUtils;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.route.RouteService;
import com.bytedance.ee.log.Logger;
import com.norriren.framework.mvp.BasePresenter;
import com.norriren.framework.mvp.IModel;
import com.norriren.framework.mvp.IView;
import com.ss.android.lark.statistics.Statistics;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Drives a shared-folder list: shows what its cache holds and follows it; loads the list from the
 * server when the page is first shown and on each pull, keeping it in the cache; opens a tapped
 * folder (reporting the click) and hands a delete to removeDocument.
 */
public class SharePresenter extends BasePresenter<IModel, IView> {
    protected final Context context;
    protected final FacadeContext facadeContext;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /** Said above the list of documents a folder action could not touch; none by default. */
    protected String lockInfo;
    protected Object overlay = new KeyboardOverlay();
    private boolean loaded;

    public SharePresenter(ShareModel model, ShareView view, Context context, FacadeContext facadeContext) {
        super(model, view);
        this.context = context;
        this.facadeContext = facadeContext;
    }

    private DocumentListModelContract listModel() {
        return (DocumentListModelContract) getModel();
    }

    private DocumentListViewContract listView() {
        return (DocumentListViewContract) getView();
    }

    @Override
    protected IView.IViewDelegate createViewDelegate() {
        return new ShareView.Delegate() {
            @Override
            public void onRefresh() {
                load();
            }

            @Override
            public void onDocumentClick(Document document) {
                openDocument(document);
            }

            @Override
            public void onDeleteClick(Document document) {
                removeDocument(document);
            }
        };
    }

    @Override
    public void create() {
        super.create();
        listModel().getListLiveData().observe(facadeContext, list -> {
            if (list != null) {
                showDocuments(list);
            }
        });
        listView().showLoading(true);
        load();
    }

    protected void load() {
        loaded = true;
        disposables.add(listModel().loadDocuments().observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
            ArrayList<Document> documents = info.getDocumentList() == null ? new ArrayList<>() : info.getDocumentList();
            listModel().getCache().clearAndSave2(documents);
            onLoad(0, true);
        }, throwable -> {
            Logger.error(getTag(), "load failed", throwable);
            loaded = false;
            listView().showLoading(false);
            listView().showError();
        }));
    }

    /** The page of the list (0 for the first) has loaded. */
    public void onLoad(int page, boolean refresh) {
        listView().showLoading(false);
    }

    public void showDocuments(ArrayList<Document> documents) {
        listView().showDocuments(documents);
    }

    protected void openDocument(Document document) {
        try {
            Statistics.sendEvent(getClickEvent(), new JSONObject().put("page_name", getPageName()).put("click", "open"));
        } catch (Exception e) {
            Logger.error(getTag(), "report failed", e);
        }
        org.koin.java.KoinJavaComponent.get(RouteService.class).tryOpenUrl(DocumentUtils.getDocumentUrl(document));
    }

    /** Deletes the document; the list this presenter shows decides how. */
    public void removeDocument(Document document) {
    }

    /** The document of the token is gone on the server. */
    public void removeOnlineItem(String token, boolean removed) {
    }

    public String getClickEvent() {
        return "ccm_space_shared_folder_click";
    }

    public String getPageName() {
        return "shared_folder";
    }

    public String getTag() {
        return "SharePresenter";
    }

    public void resume() {
    }

    public void setUserVisible(boolean visible) {
        if (visible && !loaded) {
            load();
        }
    }

    @Override
    public void destroy() {
        disposables.clear();
        super.destroy();
    }
}
