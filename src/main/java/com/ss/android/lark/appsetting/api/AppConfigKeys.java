package com.ss.android.lark.appsetting.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The keys of the app's settings classes (those marked with AppConfig), as the annotation
 * processor would list them, and of the settings read by key: the keys the settings fetch asks the server for.
 */
public final class AppConfigKeys {
    public static final List<String> KEYS = Collections.unmodifiableList(Arrays.asList(
            "album_image_setting", "android_pad_config", "audio_reduce_change_mode_config", "biz_domain_config",
            "ccm.bitable.mobile.core_enable",
            "ccm_at_regex_config", "ccm_custom_icon_config", "chat_pin_onboarding_detail_link", "chat_tab_add_ug_link",
            "client_dynamic_brand", "drive_ttoffice_config", "fg_use_config", "flutter_container_config",
            "lark_flutter_dock_config", "lark_navigation_config", "mail_enterprise_config", "meego_ability_config",
            "meego_process_config", "message_menu_list_normal", "messagecard_time_format_i18n_config",
            "msg_card_common_config", "msgcard_img_memory_opt_device_config", "myai_feedback_reason_config",
            "nfd_scan_config", "open_card_fallback_style_config_mobile", "screen_audit_page_config",
            "scs_compliance_settings", "ttwebview_inner_config", "ttwebview_preconnect_config",
            "urgent_notification_config", "vc_feedback_issue_type_config", "vc_function_switch",
            "vc_remote_audio_setting", "vc_suggestion_setting",
            "web_js_debug_white_list", "web_offline_settings", "web_private_api_host_config"));

    private AppConfigKeys() {
    }
}
