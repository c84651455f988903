package me.zhouzhuo810.cameracardcrop;

public final class R {

    public static final class attr {
        public static final int borderType = 2130903105;

        public static final int tipText = 2130903617;

        public static final int tipTextColor = 2130903618;

        public static final int tipTextSize = 2130903619;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int flash_off = 2131165352;

        public static final int flash_on = 2131165353;

        public static final int ic_take_photo = 2131165361;

        public static final int iv_back = 2131165374;

        private drawable() {
        }
    }

    public static final class id {
        public static final int camera = 2131230805;

        public static final int horizontal = 2131231012;

        public static final int iv_back = 2131231209;

        public static final int iv_flash = 2131231210;

        public static final int iv_take = 2131231216;

        public static final int rect = 2131231527;

        public static final int vertical = 2131231813;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_crop = 2131427387;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623978;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] PreviewBorderView = {
                2130903105, 2130903617, 2130903618, 2130903619
        };

        public static final int PreviewBorderView_borderType = 0;

        public static final int PreviewBorderView_tipText = 1;

        public static final int PreviewBorderView_tipTextColor = 2;

        public static final int PreviewBorderView_tipTextSize = 3;

        private styleable() {
        }
    }

    private R() {
    }
}
