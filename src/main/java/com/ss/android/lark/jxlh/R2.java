package com.ss.android.lark.jxlh;

/**
 * The app's resource ids as constants that annotations can take (@BindView), for the views that
 * the add-tab page and the chat window's banner bind. Each is the id of the same name in R.
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        public static final int title_bar = R.id.title_bar;
        public static final int empty_displayer = R.id.empty_displayer;
        public static final int tv_search_empty = R.id.tv_search_empty;
        public static final int failed_displayer = R.id.failed_displayer;
        public static final int rcv_search = R.id.rcv_search;
        public static final int ptr_layout = R.id.ptr_layout;
        public static final int layout_search_bar = R.id.layout_search_bar;
        public static final int et_search = R.id.et_search;
        public static final int iv_delete = R.id.iv_delete;
        public static final int banner_root = R.id.banner_root;

        private id() {
        }
    }
}
