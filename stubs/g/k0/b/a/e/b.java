// Stand-in for ImageSelector's ISListConfig (and its Builder a_2): how the picture list looks and what it returns.
package g.k0.b.a.e;

import java.io.Serializable;

public class b implements Serializable {
    public final boolean multiSelect, rememberSelected, needCrop, needCamera;
    public final int btnBgColor, btnTextColor, statusBarColor, backResId, titleColor, titleBgColor;
    public final String title;
    public final int aspectX, aspectY, outputX, outputY;

    public b(a_2 builder) {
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

    public static class a_2 implements Serializable {
        boolean multiSelect = true, rememberSelected = true, needCrop, needCamera = true;
        int btnBgColor = 0xFF3F51B5, btnTextColor = 0xFFFFFFFF, backResId, titleColor = 0xFFFFFFFF, titleBgColor = 0xFF3F51B5;
        public int statusBarColor = 0xFF303F9F;
        String title = "Images";
        int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;

        public a_2 w(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public a_2 z(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public a_2 t(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        public a_2 u(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public a_2 s(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public a_2 A(String title) {
            this.title = title;
            return this;
        }

        public a_2 C(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public a_2 B(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public a_2 v(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public a_2 y(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public a_2 x(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }
    }
}
