package com.norralin.thali.toronionproxy.android;

public final class R {
    public static final class style {
        private style() {}
        public static final int AppTheme = 2132017160;
        public static final int AppBaseTheme = 2132017159;
    }

    public static final class drawable {
        private drawable() {}
        public static final int ic_launcher = 2131230942;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 2131951663;
    }
}
