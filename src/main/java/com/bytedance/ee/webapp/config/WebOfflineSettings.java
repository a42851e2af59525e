package com.bytedance.ee.webapp.config;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.util.List;
import java.util.Map;

/** Which file types web pages may download and preview: each type with the MIME types it covers. */
@AppConfig(key = "web_offline_settings")
public class WebOfflineSettings {
    @SerializedName("file_type_config")
    public Map<String, List<String>> fileTypeConfig;

    @SerializedName("preview_file_types")
    public List<String> previewFileTypes;

    /** The file type that covers the MIME type; "" when none does. */
    public String getFileTypeByMimeType(String mimeType) {
        if (fileTypeConfig == null || mimeType == null) {
            return "";
        }
        for (Map.Entry<String, List<String>> entry : fileTypeConfig.entrySet()) {
            if (entry.getValue() != null && entry.getValue().contains(mimeType)) {
                return entry.getKey();
            }
        }
        return "";
    }

    public boolean isFileTypeEnablePreview(String fileType) {
        return previewFileTypes != null && previewFileTypes.contains(fileType);
    }
}
