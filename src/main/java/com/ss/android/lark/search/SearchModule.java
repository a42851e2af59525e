package com.ss.android.lark.search;

import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.searchcommon.service.compatible.SearchService;
import com.ss.android.lark.utils.ApiUtils;

/** The search module: the search service that its pages share, and what they need of the app. */
public final class SearchModule {
    /** The signed-in user. */
    public static final class LoginDependency {
        /** The user's id; empty before anyone signs in. */
        public String getUserId() {
            IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
            String userId = passport == null ? null : passport.getUserId();
            return userId == null ? "" : userId;
        }
    }

    public static final class Dependency {
        private final LoginDependency login = new LoginDependency();

        public LoginDependency getLoginDependency() {
            return login;
        }

        public LoginDependency getAccountDependency() {
            return login;
        }
    }

    private static final SearchModule INSTANCE = new SearchModule();
    private static final Dependency DEPENDENCY = new Dependency();

    private final SearchService searchService = new SearchService();

    private SearchModule() {
    }

    public static SearchModule getInstance() {
        return INSTANCE;
    }

    public static Dependency getDependency() {
        return DEPENDENCY;
    }

    public SearchService getSearchService() {
        return searchService;
    }
}
