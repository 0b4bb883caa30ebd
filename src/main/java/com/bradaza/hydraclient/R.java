package com.bradaza.hydraclient;

public final class R {
    private R() {

    }

    public static final class bool {
        public static final int vpn_process_enabled = 2131034133;

        private bool() {
        }
    }

    public static final class color {
        public static final int app_color = 2131099677;
        public static final int black = 2131099682;
        public static final int colorAccent = 2131099715;
        public static final int hint = 2131099775;
        public static final int light_pink = 2131099776;
        public static final int primary = 2131100333;
        public static final int primary_dark = 2131100334;
        public static final int progress = 2131100343;
        public static final int white = 2131100712;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165974;
        public static final int activity_vertical_margin = 2131165975;
        public static final int default_padding = 2131165992;
        public static final int default_text_size = 2131165993;
        public static final int increased_padding = 2131166054;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int back_pressed_set = 2131230810;
        public static final int back_state_pressed = 2131230811;
        public static final int back_unpressed_set = 2131230812;
        public static final int bgforscreentwo = 2131230817;
        public static final int connected = 2131230903;
        public static final int detailbox = 2131230912;
        public static final int disconnect_logo = 2131230913;
        public static final int header = 2131230916;
        public static final int logo_vpn = 2131230984;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_advertiser = 2131296333;
        public static final int ad_attribution = 2131296334;
        public static final int ad_body = 2131296335;
        public static final int ad_call_to_action = 2131296336;
        public static final int ad_headline = 2131296337;
        public static final int ad_icon = 2131296338;
        public static final int ad_media = 2131296339;
        public static final int ad_stars = 2131296340;
        public static final int ad_view = 2131296341;
        public static final int byteInTv = 2131296387;
        public static final int byteOutTv = 2131296388;
        public static final int connectionInfoHolder = 2131296427;
        public static final int durationTv = 2131296488;
        public static final int flNativeAds = 2131296521;
        public static final int img_back_hydra = 2131296567;
        public static final int img_connet = 2131296568;
        public static final int img_extra_hydra = 2131296569;
        public static final int include = 2131296572;
        public static final int lastPacketReceiveTv = 2131296664;
        public static final int ll_header = 2131296676;
        public static final int noti_current_country = 2131296756;
        public static final int noti_disconnect = 2131296757;
        public static final int noti_ul_dl = 2131296758;
        public static final int notification_lyt = 2131296760;
        public static final int progressBar1 = 2131296809;
        public static final int protect_holder = 2131296812;
        public static final int protect_now = 2131296813;
        public static final int skip_now = 2131296911;
        public static final int text_image = 2131296980;
        public static final int traffic = 2131297001;
        public static final int txt_title_action_bar_hydra = 2131297051;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_connect_vpn = 2131492893;
        public static final int activity_connection_details = 2131492894;
        public static final int progressdialog = 2131493011;
        public static final int row_action_bar = 2131493012;
        public static final int row_notification_layout = 2131493013;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820588;
        public static final int country = 2131820651;
        public static final int traffic_limit = 2131820865;
        public static final int traffic_stats = 2131820866;

        private string() {
        }
    }

    public static final class style {
        public static final int AppAlertTheme = 2131886088;
        public static final int AppDialogTheme = 2131886089;
        public static final int AppTheme = 2131886090;
        public static final int MyAlertDialogStyle = 2131886380;
        public static final int Transparent = 2131886765;
        public static final int circleImageView = 2131887113;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_config = 2132017155;

        private xml() {
        }
    }
}
