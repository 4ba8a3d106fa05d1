package com.ixtavan.highlightphoto;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int back1=0x7f020001;
        public static final int brush=0x7f020002;
        public static final int brush1=0x7f020003;
        public static final int camera=0x7f020004;
        public static final int gallery=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int icon512=0x7f020007;
        public static final int more=0x7f020008;
        public static final int rate=0x7f020009;
        public static final int redo=0x7f02000a;
        public static final int save=0x7f02000b;
        public static final int share=0x7f02000c;
        public static final int switchim=0x7f02000d;
        public static final int trans=0x7f02000e;
        public static final int undo=0x7f02000f;
        public static final int zoom=0x7f020010;
        public static final int zoom1=0x7f020011;
    }
    public static final class id {
        public static final int app_name=0x7f060003;
        public static final int brushsize=0x7f06000e;
        public static final int cam=0x7f060011;
        public static final int footer=0x7f060005;
        public static final int gal=0x7f060012;
        public static final int header=0x7f060001;
        public static final int ll=0x7f06000f;
        public static final int more=0x7f060013;
        public static final int rate=0x7f060014;
        public static final int redo=0x7f06000d;
        public static final int rel=0x7f060006;
        public static final int rm=0x7f060010;
        public static final int save=0x7f060002;
        public static final int seek=0x7f060008;
        public static final int seekblur=0x7f060009;
        public static final int share=0x7f060004;
        public static final int startAppBanner=0x7f060000;
        public static final int swithimg=0x7f06000a;
        public static final int undo=0x7f06000c;
        public static final int view=0x7f060007;
        public static final int zoom=0x7f06000b;
    }
    public static final class layout {
        public static final int activity_highlight=0x7f030000;
        public static final int activity_main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int exit_alert=0x7f040006;
        public static final int exit_msg=0x7f040007;
        public static final int no=0x7f040009;
        public static final int plzwait=0x7f040002;
        public static final int save_image_=0x7f040003;
        public static final int saved=0x7f040004;
        public static final int selectfrom=0x7f040001;
        public static final int shareusing=0x7f040005;
        public static final int yes=0x7f040008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
