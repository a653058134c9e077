package com.talbelix.disaster.mobile.core;

public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070015;
        public static final int permission_PermissionActivity=0x7f070033;
    }
    public static final class string {
        public static final int action_settings=0x7f090035;
        public static final int alert_cancel=0x7f090037;
        public static final int alert_network_not_available=0x7f090039;
        public static final int alert_ok=0x7f09003a;
        public static final int alert_quit=0x7f09003e;
        public static final int alert_system_error_msg=0x7f09003f;
        public static final int alert_system_exit=0x7f090040;
        public static final int alert_title_error_prompt=0x7f090041;
        public static final int alert_title_info_prompt=0x7f090042;
        public static final int cancel=0x7f09004a;
        public static final int current_network_name=0x7f09004e;
        public static final int current_network_provider_name=0x7f09004f;
        public static final int exit_system_name=0x7f09006e;
        public static final int home_page_title_name=0x7f090077;
        public static final int permission_cancel=0x7f090000;
        public static final int permission_message_permission_failed=0x7f090001;
        public static final int permission_message_permission_rationale=0x7f090002;
        public static final int permission_resume=0x7f090003;
        public static final int permission_setting=0x7f090004;
        public static final int permission_title_permission_failed=0x7f090005;
        public static final int permission_title_permission_rationale=0x7f090006;
        public static final int prompt_action_failure_network=0x7f090094;
        public static final int prompt_action_failure_server=0x7f090095;
        public static final int prompt_action_failure_system=0x7f090096;
        public static final int soft_update_download=0x7f0900db;
        public static final int soft_update_later=0x7f0900dc;
        public static final int soft_update_now=0x7f0900de;
        public static final int soft_update_prompt=0x7f0900df;
        public static final int toast_network_not_exist=0x7f0900e7;
    }
    public static final class menu {
        public static final int main=0x7f0c0001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020015;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
}
