package com.fenvero.common;

public final class R {
    private R() {}

    public static final class attr {
        public static final int centerColor = 0x7f040096;
        public static final int contentColor = 0x7f040117;
        public static final int contentMarginLeft = 0x7f04011f;
        public static final int contentSize = 0x7f040128;
        public static final int content_gravity = 0x7f040129;
        public static final int contents = 0x7f04012a;
        public static final int endColor = 0x7f040191;
        public static final int image = 0x7f04022a;
        public static final int image_height = 0x7f04022e;
        public static final int image_widget = 0x7f04022f;
        public static final int isShowPress = 0x7f040248;
        public static final int left_bottom_radius = 0x7f0402bf;
        public static final int left_top_radius = 0x7f0402c0;
        public static final int miv_border_color = 0x7f04034b;
        public static final int miv_border_overlay = 0x7f04034c;
        public static final int miv_border_width = 0x7f04034d;
        public static final int miv_corner_radius = 0x7f04034e;
        public static final int miv_fill_color = 0x7f04034f;
        public static final int miv_rotate_angle = 0x7f040350;
        public static final int miv_sides = 0x7f040351;
        public static final int pressEndColor = 0x7f0403cd;
        public static final int pressStartColor = 0x7f0403ce;
        public static final int pressTextColor = 0x7f0403cf;
        public static final int radius = 0x7f0403d8;
        public static final int right_bottom_radius = 0x7f0403e6;
        public static final int right_top_radius = 0x7f0403e7;
        public static final int round_left_bottom_radius = 0x7f0403eb;
        public static final int round_left_top_radius = 0x7f0403ec;
        public static final int round_radius = 0x7f0403ed;
        public static final int round_right_bottom_radius = 0x7f0403ee;
        public static final int round_right_top_radius = 0x7f0403ef;
        public static final int startColor = 0x7f04048b;
        public static final int strokeColor = 0x7f04049a;
        public static final int strokeSize = 0x7f04049b;
        public static final int type = 0x7f04058d;

        private attr() {}
    }

    public static final class color {
        public static final int black = 0x7f060029;
        public static final int purple_200 = 0x7f0602a7;
        public static final int purple_500 = 0x7f0602a8;
        public static final int purple_700 = 0x7f0602a9;
        public static final int teal_200 = 0x7f0602c3;
        public static final int teal_700 = 0x7f0602c4;
        public static final int white = 0x7f0602f6;

        private color() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f080158;
        public static final int ic_launcher_foreground = 0x7f080159;

        private drawable() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e00c4;
        public static final int ic_launcher_round = 0x7f0e00c5;
        public static final int icon_defult_pic = 0x7f0e0164;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f110034;

        private string() {}
    }

    public static final class styleable {
        public static final int MultiImageView_miv_border_color = 0x0000;
        public static final int MultiImageView_miv_border_overlay = 0x0001;
        public static final int MultiImageView_miv_border_width = 0x0002;
        public static final int MultiImageView_miv_corner_radius = 0x0003;
        public static final int MultiImageView_miv_fill_color = 0x0004;
        public static final int MultiImageView_miv_rotate_angle = 0x0005;
        public static final int MultiImageView_miv_sides = 0x0006;
        public static final int MultiImageView_type = 0x0007;
        public static final int RoundCornerImageView_round_left_bottom_radius = 0x0000;
        public static final int RoundCornerImageView_round_left_top_radius = 0x0001;
        public static final int RoundCornerImageView_round_radius = 0x0002;
        public static final int RoundCornerImageView_round_right_bottom_radius = 0x0003;
        public static final int RoundCornerImageView_round_right_top_radius = 0x0004;
        public static final int gradientView_centerColor = 0x0000;
        public static final int gradientView_contentColor = 0x0001;
        public static final int gradientView_contentMarginLeft = 0x0002;
        public static final int gradientView_contentSize = 0x0003;
        public static final int gradientView_content_gravity = 0x0004;
        public static final int gradientView_contents = 0x0005;
        public static final int gradientView_endColor = 0x0006;
        public static final int gradientView_image = 0x0007;
        public static final int gradientView_image_height = 0x0008;
        public static final int gradientView_image_widget = 0x0009;
        public static final int gradientView_isShowPress = 0x000a;
        public static final int gradientView_left_bottom_radius = 0x000b;
        public static final int gradientView_left_top_radius = 0x000c;
        public static final int gradientView_pressEndColor = 0x000d;
        public static final int gradientView_pressStartColor = 0x000e;
        public static final int gradientView_pressTextColor = 0x000f;
        public static final int gradientView_radius = 0x0010;
        public static final int gradientView_right_bottom_radius = 0x0011;
        public static final int gradientView_right_top_radius = 0x0012;
        public static final int gradientView_startColor = 0x0013;
        public static final int gradientView_strokeColor = 0x0014;
        public static final int gradientView_strokeSize = 0x0015;
        public static final int[] MultiImageView = { 0x7f04034b, 0x7f04034c, 0x7f04034d, 0x7f04034e, 0x7f04034f, 0x7f040350, 0x7f040351, 0x7f04058d };
        public static final int[] RoundCornerImageView = { 0x7f0403eb, 0x7f0403ec, 0x7f0403ed, 0x7f0403ee, 0x7f0403ef };
        public static final int[] gradientView = { 0x7f040096, 0x7f040117, 0x7f04011f, 0x7f040128, 0x7f040129, 0x7f04012a, 0x7f040191, 0x7f04022a, 0x7f04022e, 0x7f04022f, 0x7f040248, 0x7f0402bf, 0x7f0402c0, 0x7f0403cd, 0x7f0403ce, 0x7f0403cf, 0x7f0403d8, 0x7f0403e6, 0x7f0403e7, 0x7f04048b, 0x7f04049a, 0x7f04049b };

        private styleable() {}
    }
}
