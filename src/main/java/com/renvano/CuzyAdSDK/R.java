package com.renvano.CuzyAdSDK;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static int conner_imageview = 0x7f020000;
        public static int cuzy_layout_1_back = 0x7f020001;
        public static int cuzy_layout_1_bg = 0x7f020002;
        public static int cuzy_layout_1_cancel = 0x7f020003;
        public static int cuzy_layout_1_cell_bg = 0x7f020004;
        public static int cuzy_layout_1_line = 0x7f020005;
        public static int cuzy_layout_1_tile_bg = 0x7f020006;
        public static int cuzy_layout_2_back = 0x7f020007;
        public static int cuzy_layout_2_bg = 0x7f020008;
        public static int cuzy_layout_2_cancel = 0x7f020009;
        public static int cuzy_layout_2_cell_bg = 0x7f02000a;
        public static int cuzy_layout_2_tile_bg = 0x7f02000b;
        public static int ic_launcher = 0x7f02000c;
        public static int test = 0x7f02000d;
    }
    public static final class id {
        public static int boundImage = 0x7f050001;
        public static int itemDescription = 0x7f050002;
        public static int itemImageView = 0x7f050000;
        public static int itemName = 0x7f050003;
        public static int itemPrice = 0x7f050004;
        public static int itemSellCount = 0x7f050005;
        public static int detailButton = 0x7f050006;
        public static int cellLine = 0x7f050007;
        public static int presentationListView = 0x7f050008;
        public static int itemView_1 = 0x7f050009;
        public static int itemView_2 = 0x7f05000a;
        public static int webView = 0x7f05000b;
    }
    public static final class layout {
        public static int cuzy_item_view_1 = 0x7f030000;
        public static int cuzy_item_view_2 = 0x7f030001;
        public static int cuzy_items_presentation = 0x7f030002;
        public static int cuzy_list_cell_1 = 0x7f030003;
        public static int cuzy_list_cell_2 = 0x7f030004;
        public static int cuzy_tb_webview = 0x7f030005;
    }
    public static final class string {
        public static int app_name = 0x7f040000;
    }
}
