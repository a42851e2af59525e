package com.bytedance.ee.bear.list.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ee.bear.browser.plugin.PluginHelper;
import com.bytedance.ee.bear.list.context.ListContext;
import com.ss.android.lark.jxlh.R;

/** The page of the folders shared with the user, with the "view hidden folders" entry when some are hidden. */
public class ShareDocumentFragment extends BaseListFragment {
    private View rootView;
    private SharePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.list_fragment_sub_folder_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListContext listContext = new ListContext(PluginHelper.from(this));
        NewShareFolderView folderView = new NewShareFolderView(getContext(), rootView, this, listContext);
        NewShareFolderModel model = new NewShareFolderModel(this, getContext(), false, listContext);
        presenter = new NewShareFolderPresenter(model, folderView, getContext(), this, false);
        presenter.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
