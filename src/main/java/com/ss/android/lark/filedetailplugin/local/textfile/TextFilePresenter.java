/*
 * Presents a text file view built from open parameters passed in a Bundle. The constructor copies
 * those parameters into one OpenFileInfo held for the object's lifetime, and create and bindView
 * later hand that same instance to the view. If the Bundle is null or has no OpenFileParams, both
 * methods see an OpenFileInfo with default fields, and create sets nothing on the view. Each
 * method first asks PatchProxy whether a patch handles the call, and returns early when it does.
 */
package com.ss.android.lark.filedetailplugin.local.textfile;

import android.os.Bundle;
import android.view.View;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.mvp.BasePresenter;
import com.norriren.framework.mvp.IView;
import com.ss.android.lark.chat.entity.message.content.FileContent;
import com.ss.android.lark.filedetail.impl.open.OpenFileInfo;
import com.ss.android.lark.filedetail.impl.open.OpenFileParams;

public class TextFilePresenter extends BasePresenter {
    /**
     * Every PatchProxy.proxy call in this class passes this field; a result with isSupported set
     * makes the method skip its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by loadOpenParams during construction and shared by create and bindView, so the view
     * receives this exact instance.
     */
    private OpenFileInfo openFileInfo = new OpenFileInfo();

    static {
        Covode.recordClassIndex(91196);
    }

    private class DelegateImpl implements TextFileContract.View.ViewDelegate {
        static {
            Covode.recordClassIndex(91199);
        }
    }

    public TextFileContract.View.ViewDelegate newViewDelegate() {
        // A supported patch result replaces the delegate, and it must then be a
        // TextFileContract.View.ViewDelegate for the cast to succeed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191001);
        if (result.isSupported) {
            return (TextFileContract.View.ViewDelegate) result.result;
        }
        return new DelegateImpl();
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190999).isSupported) {
            return;
        }
        super.create();
        // Without file content the view gets neither a name nor the info, even if other fields
        // were loaded.
        if (openFileInfo.mFileContent != null) {
            FileContent fileContent = openFileInfo.mFileContent;
            ((TextFileContract.View) getView()).setFileName(fileContent.getName());
            ((TextFileContract.View) getView()).setOpenFileInfo(openFileInfo);
        }
    }

    @Override
    public IView.IViewDelegate createViewDelegate() {
        return newViewDelegate();
    }

    private void loadOpenParams(Bundle bundle) {
        // A null bundle leaves openFileInfo at its defaults.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 191002).isSupported || bundle == null) {
            return;
        }
        // getSerializable returns null when the key is absent, which the next check handles.
        OpenFileParams openFileParams = (OpenFileParams) bundle.getSerializable("extra.open.params");
        if (openFileParams == null) {
            return;
        }
        // Fields are copied one by one, so a field added to OpenFileParams is not carried over
        // unless a line is added here.
        this.openFileInfo.mFileContent = openFileParams.getFileContent();
        this.openFileInfo.mMessageId = openFileParams.getMessageId();
        this.openFileInfo.mChatId = openFileParams.getChatId();
        this.openFileInfo.mJumpPosition = openFileParams.getJumpPosition();
        this.openFileInfo.mIsSecret = openFileParams.isSecret();
        this.openFileInfo.mIsCrossWithKA = openFileParams.isCrossWithKA();
        this.openFileInfo.mMenuFlag = openFileParams.getMenuFlag();
        this.openFileInfo.threadId = openFileParams.getThreadId();
        this.openFileInfo.isFromFolderManage = openFileParams.isFromFolderManager();
    }

    public void bindView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 191000).isSupported) {
            return;
        }
        ((TextFileContract.View) getView()).attachView(view, this.openFileInfo);
    }

    private class DelegateListener implements TextFileContract.Model.Listener {
        static {
            Covode.recordClassIndex(91198);
        }
    }

    public TextFilePresenter(TextFileContract.Model model, TextFileContract.View view, Bundle bundle) {
        super(model, view);
        // Loading happens before create or bindView can run, so they see the filled info.
        loadOpenParams(bundle);
        model.setListener(new DelegateListener());
    }
}
