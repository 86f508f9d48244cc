// Stand-in for ImageSelector's ISListConfig (and its Builder): how the picture list looks and what it returns.
package g.k0.b.a.e;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public final boolean multiSelect, rememberSelected, needCrop, needCamera;
    public final int btnBgColor, btnTextColor, statusBarColor, backResId, titleColor, titleBgColor;
    public final String title;
    public final int aspectX, aspectY, outputX, outputY;

    /**
     * Created by passing a Builder to this public constructor; the library's Builder produces the
     * config through build() instead.
     */
    public ISListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        needCrop = builder.needCrop;
        needCamera = builder.needCamera;
        btnBgColor = builder.btnBgColor;
        btnTextColor = builder.btnTextColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
        title = builder.title;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
    }

    public static class Builder implements Serializable {
        /**
         * This Builder has no maxNum setting, so the config carries no limit on how many pictures
         * can be picked; ImageSelector's Builder takes one through maxNum.
         */
        boolean multiSelect = true, rememberSelected = true, needCrop, needCamera = true;
        int btnBgColor = 0xFF3F51B5, btnTextColor = 0xFFFFFFFF, backResId, titleColor = 0xFFFFFFFF, titleBgColor = 0xFF3F51B5;
        /**
         * The status bar colour is set by writing this public field; ImageSelector's Builder has a
         * statusBarColor setter.
         */
        public int statusBarColor = 0xFF303F9F;
        String title = "Images";
        int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }
    }
}
