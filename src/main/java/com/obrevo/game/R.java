package com.obrevo.game;

public final class R {
    public R() {
    }

    public static final class style {
        public static final int dialogstyle;

        public style() {
        }

        static {
            dialogstyle = com.obrevo.dialog.R.style.dialogstyle;
        }
    }

    public static final class string {
        public static final int app_name;

        public string() {
        }

        static {
            app_name = com.obrevo.dialog.R.string.app_name;
        }
    }
}
