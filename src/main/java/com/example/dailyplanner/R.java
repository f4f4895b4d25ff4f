package com.example.dailyplanner;

public final class R {

    private R() {}

    // 기본 테마
    public static final class style {
        private style() {}
        public static int Theme_DailyPlanner = 0x7f0c0008;
    }

    // 사용자 노출 문자열
    public static final class string {
        private string() {}

        public static int app_name = 0x7f0b0006;
        public static int title_new_task = 0x7f0b0078;
        public static int title_edit_task = 0x7f0b0077;
        public static int task_title_hint = 0x7f0b0075;
        public static int task_description_hint = 0x7f0b0074;
        public static int field_time = 0x7f0b0021;
        public static int all_day = 0x7f0b0004;
        public static int field_priority = 0x7f0b001e;
        public static int priority_low = 0x7f0b0067;
        public static int priority_medium = 0x7f0b0068;
        public static int priority_high = 0x7f0b0066;
        public static int field_recurrence = 0x7f0b001f;
        public static int recurrence_none = 0x7f0b006d;
        public static int recurrence_daily = 0x7f0b006b;
        public static int recurrence_weekly = 0x7f0b006e;
        public static int recurrence_monthly = 0x7f0b006c;
        public static int field_recurrence_end = 0x7f0b0020;
        public static int field_notify = 0x7f0b001d;
        public static int field_date = 0x7f0b001c;
        public static int action_save = 0x7f0b0002;
        public static int action_cancel = 0x7f0b0000;
        public static int action_delete = 0x7f0b0001;
        public static int action_undo = 0x7f0b0003;
        public static int error_title_required = 0x7f0b001b;
        public static int snack_deleted = 0x7f0b0070;
        public static int cd_add_task = 0x7f0b000e;
        public static int cd_delete_task = 0x7f0b0010;
        public static int cd_close = 0x7f0b000f;
        public static int cd_previous_month = 0x7f0b0012;
        public static int cd_next_month = 0x7f0b0011;
        public static int empty_day = 0x7f0b001a;
        public static int more_count = 0x7f0b005d;
        public static int weekday_sun = 0x7f0b007e;
        public static int weekday_mon = 0x7f0b007c;
        public static int weekday_tue = 0x7f0b0080;
        public static int weekday_wed = 0x7f0b0081;
        public static int weekday_thu = 0x7f0b007f;
        public static int weekday_fri = 0x7f0b007b;
        public static int weekday_sat = 0x7f0b007d;
        public static int permission_request = 0x7f0b0065;
        public static int permission_rationale_notifications = 0x7f0b0064;
        public static int notification_channel_name = 0x7f0b0061;
        public static int notification_channel_description = 0x7f0b0060;
        public static int month_format_pattern = 0x7f0b005c;
        public static int day_header_format_pattern = 0x7f0b0016;
        public static int cd_settings = 0x7f0b0013;
    }

    // 런처 아이콘 전경/배경 drawable
    public static final class drawable {
        private drawable() {}
        public static int ic_launcher_background = 0x7f060006;
        public static int ic_launcher_foreground = 0x7f060007;
    }

    // 런처 아이콘 mipmap
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0a0000;
        public static int ic_launcher_round = 0x7f0a0001;
    }

    // 백업/데이터 추출 규칙
    public static final class xml {
        private xml() {}
        public static int data_extraction_rules = 0x7f0e0001;
        public static int backup_rules = 0x7f0e0000;
    }
}
