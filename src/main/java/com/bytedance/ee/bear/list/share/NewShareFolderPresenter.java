/*
 * Drives the shared-folder list screen on top of SharePresenter. It handles deleting documents
 * from the list and, behind the space v2.3 feature gate, the shared-count check and different page
 * and click event names. removeDocument shows loading and hands the delete to DocumentDeleter.
 * DeleteOnlineItemCallback always turns loading off; on success it also removes the entry from the
 * model's cache and shows a toast, on an authority failure it opens a FolderActionDialog built
 * from the returned list info, and on other failures it picks a toast by error code. create
 * subscribes to the shared count, and a positive count marks the KeyboardOverlay as having history
 * folders.
 */
package com.bytedance.ee.bear.list.share;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.contract.NetErrorUtils;
import com.bytedance.ee.bear.contract.net.NetErrorMatcher;
import com.bytedance.ee.bear.facade.common.FacadeContext;
import com.bytedance.ee.bear.facade.common.widget.Toast;
import com.bytedance.ee.bear.list.DocumentDeleter;
import com.bytedance.ee.bear.list.DocumentListInfo;
import com.bytedance.ee.bear.list.DocumentUtils;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.featuregating.SpaceFeatureGating;
import com.bytedance.ee.bear.list.folder.FolderActionDialog;
import com.bytedance.ee.bear.middleground_permission_export.model.service.AttachmentUploader;
import com.bytedance.ee.bear.route.RouteService;
import com.bytedance.ee.log.Logger;
import com.bytedance.ee.util.collection.CollectionUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.mvp.IModel;
import com.norriren.framework.mvp.IView;
import com.ss.android.lark.docs.icon.util.DocIconType;
import com.ss.android.lark.jxlh.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class NewShareFolderPresenter extends SharePresenter {
    public static ChangeQuickRedirect patchRedirect;
    private final boolean hidden;

    static {
        Covode.recordClassIndex(22168);
    }

    /**
     * Holds the presenter only weakly, so a pending delete does not keep it alive. Every callback
     * method checks the reference first and only logs if the presenter is gone.
     */
    private static class DeleteOnlineItemCallback implements DocumentDeleter.Callback {
        public static ChangeQuickRedirect patchRedirect;

        protected final WeakReference<NewShareFolderPresenter> presenterRef;

        static {
            Covode.recordClassIndex(22170);
        }

        private static void dismissDialog(DialogInterface dialogInterface, int i) {
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, patchRedirect, true, 45757).isSupported) {
                dialogInterface.dismiss();
            }
        }

        private static void openDocument(DialogInterface dialogInterface, int i, Document document) {
            // Disabled documents are ignored. Any other document is opened by routing to its
            // document URL.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i), document}, null, patchRedirect, true, 45758).isSupported && !document.isDisabled()) {
                KoinJavaComponent.inject(RouteService.class).getValue().route(DocumentUtils.getDocumentUrl(document));
            }
        }

        private DeleteOnlineItemCallback(NewShareFolderPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onSuccess(String str) {
            if (!PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 45755).isSupported) {
                Logger.info("NewShareFolderPresenter", "DeleteOnlineItemCallback onSuccess()...");
                if (this.presenterRef.get() == null) {
                    Logger.info("NewShareFolderPresenter", "DeleteOnlineItemCallback#onSuccess()...presenterRef = null");
                    return;
                }
                NewShareFolderPresenter presenter = this.presenterRef.get();
                // The cache entry is removed first, then loading is turned off and the success
                // toast is shown.
                presenter.getSharedModel().removeItem2(str);
                presenter.getSharedView().showLoading(false);
                Toast.showSuccessText(presenter.context, presenter.context.getResources().getString(R.string.Doc_Facade_DeleteSuccessfullyToastTip), 0);
            }
        }

        @Override
        public void onAuthorityFail(String str, DocumentListInfo documentListInfo) {
            if (!PatchProxy.proxy(new Object[]{str, documentListInfo}, this, patchRedirect, false, 45756).isSupported) {
                Logger.info("NewShareFolderPresenter", "DeleteOnlineItemCallback onAuthorityFail()...");
                if (this.presenterRef.get() == null) {
                    Logger.info("NewShareFolderPresenter", "DeleteOnlineItemCallback#onAuthorityFail()...presenterRef = null");
                    return;
                }
                NewShareFolderPresenter presenter = this.presenterRef.get();
                presenter.getSharedView().showLoading(false);
                // The dialog is built with the presenter's context and lockInfo. Tapping a
                // document opens it unless it is disabled, and the button only dismisses the
                // dialog.
                new FolderActionDialog.Builder().setListInfo(documentListInfo).setOnDocumentClickListener((dialogInterface, i, document) -> openDocument(dialogInterface, i, document)).setOnButtonClickListener((dialogInterface, i) -> dismissDialog(dialogInterface, i)).build(presenter.context, presenter.lockInfo).show();
            }
        }

        @Override
        public void onFail(String str, String str2, int i, Throwable throwable) {
            if (!PatchProxy.proxy(new Object[]{str, str2, Integer.valueOf(i), throwable}, this, patchRedirect, false, 45754).isSupported) {
                Logger.info("NewShareFolderPresenter", "DeleteOnlineItemCallback#onFail()...throwable = " + throwable);
                if (this.presenterRef.get() == null) {
                    Logger.info("NewShareFolderPresenter", "DeleteOnlineItemCallback#onFail()...presenterRef = null");
                    return;
                }
                NewShareFolderPresenter presenter = this.presenterRef.get();
                presenter.getSharedView().showLoading(false);
                // Errors that NetErrorUtils reports as handled get no toast here. Otherwise, code
                // 4202 shows the CreationMobile_DataUpgrade_Locked_toast string, code 4 shows the
                // no-permission text, code 900099011 shows nothing, and any other code shows the
                // generic delete-failure text. The checks run in that order, so an error carrying
                // several codes gets the first match.
                if (!NetErrorUtils.isHandled(throwable)) {
                    if (NetErrorMatcher.hasErrorCode(throwable, 4202)) {
                        Toast.showFailureText(presenter.context, R.string.CreationMobile_DataUpgrade_Locked_toast);
                    } else if (NetErrorMatcher.hasErrorCode(throwable, 4)) {
                        Toast.showFailureText(presenter.context, presenter.context.getResources().getString(R.string.Doc_Facade_OperateFailedNoPermission), 0);
                    } else {
                        AttachmentUploader attachmentUploader = KoinJavaComponent.inject(AttachmentUploader.class).getValue();
                        if (!NetErrorMatcher.hasErrorCode(throwable, 900099011)) {
                            Toast.showFailureText(presenter.context, presenter.context.getResources().getString(R.string.Doc_Facade_DeleteFailToastTip), 0);
                        }
                    }
                }
            }
        }
    }

    private void onSharedCountLoaded(Integer num) throws Exception {
        if (!PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 45761).isSupported) {
            // A null or zero count leaves the overlay untouched, as does an overlay of any other
            // type. The flag is only ever set to true here, never cleared.
            if (num != null && num.intValue() > 0 && (this.overlay instanceof KeyboardOverlay)) {
                ((KeyboardOverlay) this.overlay).setHasHistoryFolders(true);
            }
        }
    }

    private static void logLoadError(Throwable throwable) throws Exception {
        if (!PatchProxy.proxy(new Object[]{throwable}, null, patchRedirect, true, 45763).isSupported) {
            Logger.error("NewShareFolderPresenter", "getHistorySharedFolders()...error = " + throwable);
        }
    }

    private void subscribeSharedCount() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45768).isSupported) {
            // The subscription is kept in disposables together with the presenter's other
            // subscriptions. A failed count request is only logged.
            this.disposables.add(getSharedModel().getSharedCount().subscribe(count -> onSharedCountLoaded(count), throwable -> logLoadError(throwable)));
        }
    }

    @Override
    public String getClickEvent() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45760);
        if (r.isSupported) {
            return (String) r.result;
        }
        // Behind the gate, this screen reports clicks under its own event name; otherwise the
        // parent's name is used.
        if (SpaceFeatureGating.isSpaceV23()) {
            return "ccm_space_drive_page_click";
        }
        return super.getClickEvent();
    }

    @Override
    public IModel getModel() {
        return getSharedModel();
    }

    @Override
    public IView getView() {
        return getSharedView();
    }

    public DocumentListModelContract getSharedModel() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45764);
        if (r.isSupported) {
            return (DocumentListModelContract) r.result;
        }
        // Casts the model held by the superclass. A model that does not implement
        // DocumentListModelContract fails here with ClassCastException.
        return (DocumentListModelContract) super.getModel();
    }

    public DocumentListViewContract getSharedView() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45765);
        if (r.isSupported) {
            return (DocumentListViewContract) r.result;
        }
        return (DocumentListViewContract) super.getView();
    }

    @Override
    public void create() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45759).isSupported) {
            super.create();
            // Runs after super.create, so the base setup is done first. Without the gate, the
            // shared count is never requested.
            if (SpaceFeatureGating.isSpaceV23()) {
                subscribeSharedCount();
            }
        }
    }

    @Override
    public String getPageName() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45767);
        if (r.isSupported) {
            return (String) r.result;
        }
        if (SpaceFeatureGating.isSpaceV23()) {
            return "new_drive";
        }
        return super.getPageName();
    }

    @Override
    public void removeDocument(Document document) {
        if (!PatchProxy.proxy(new Object[]{document}, this, patchRedirect, false, 45766).isSupported) {
            Logger.info(getTag(), "removeItem(). ");
            // Loading stays visible until one of DeleteOnlineItemCallback's methods turns it off.
            getSharedView().showLoading(true);
            // Folders without a token fall back to their object token
            if (document.getType() == DocIconType.FOLDER.getValue() && TextUtils.isEmpty(document.getToken())) {
                // This changes the passed document itself, so the caller's object keeps the object
                // token afterwards.
                document.setToken(document.getObjToken());
            }
            new DocumentDeleter().delete(document, new DeleteOnlineItemCallback(this));
        }
    }

    @Override
    public void onLoad(int i, boolean refresh) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i), Byte.valueOf(refresh ? (byte) 1 : 0)}, this, patchRedirect, false, 45769).isSupported) {
            // hasDocuments is pushed to the view before the base load runs. If the view still has
            // no documents afterwards and the index is 0, an empty list is shown explicitly so the
            // empty result is rendered.
            getSharedView().setHasDocuments(getSharedModel().getHasDocuments().booleanValue());
            super.onLoad(i, refresh);
            if (CollectionUtils.isEmpty(getSharedView().getDocuments()) && i == 0) {
                showDocuments(new ArrayList<Document>(0));
            }
        }
    }

    @Override
    public String getTag() {
        return "NewShareFolderPresenter";
    }

    @Override
    public void removeOnlineItem(String str, boolean removed) {
        if (!PatchProxy.proxy(new Object[]{str, Byte.valueOf(removed ? (byte) 1 : 0)}, this, patchRedirect, false, 45762).isSupported) {
            // Marks the view as having documents before the item is dropped from the cache. The
            // removed flag is not read.
            getSharedView().setHasDocuments(true);
            getSharedModel().removeItem2(str);
        }
    }

    NewShareFolderPresenter(ShareModel shareModel, ShareView shareView, Context context, FacadeContext facadeContext, boolean hidden) {
        super(shareModel, shareView, context, facadeContext);
        this.hidden = hidden;
    }
}
