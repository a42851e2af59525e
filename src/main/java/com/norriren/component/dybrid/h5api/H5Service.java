package com.norriren.component.dybrid.h5api;

/** Opens the app's H5 (web) pages. */
public interface H5Service {
    /** Opens a web page with the given parameters, on behalf of the page that asks. */
    void startH5Page(com.norriren.component.dybrid.h5api.api.SecretPermissionDetail detail,
            com.norriren.component.dybrid.h5api.api.H5Params params);
}
