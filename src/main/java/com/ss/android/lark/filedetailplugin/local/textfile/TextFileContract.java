package com.ss.android.lark.filedetailplugin.local.textfile;

import com.norriren.framework.mvp.IModel;
import com.norriren.framework.mvp.IView;
import com.ss.android.lark.filedetail.impl.open.OpenFileInfo;

/**
 * The local text-file page: the model and view that TextFilePresenter joins.
 */
public interface TextFileContract {
    interface Model extends IModel {
        void setListener(Listener listener);

        interface Listener {
        }
    }

    interface View extends IView<View.ViewDelegate> {
        void setFileName(String name);

        void setOpenFileInfo(OpenFileInfo openFileInfo);

        /** Shows the file in the given page view. */
        void attachView(android.view.View view, OpenFileInfo openFileInfo);

        interface ViewDelegate extends IView.IViewDelegate {
        }
    }
}
