// Stand-in for androidx.renderscript's Allocation: a copy of an ARGB_8888 bitmap's raw pixel bytes.
package androidx.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Allocation {
    public static final int USAGE_SCRIPT = 1;
    public static final int USAGE_SHARED = 128;

    public enum MipmapControl {
        MIPMAP_NONE
    }

    final Type type;
    byte[] data;

    private Allocation(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        // The real class also accepts ALPHA_8, RGB_565 and ARGB_4444 bitmaps; this one throws for
        // them.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("Only ARGB_8888 bitmaps are supported");
        }
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        return new Allocation(new Type(bitmap.getRowBytes() / 4, bitmap.getHeight()), buffer.array());
    }

    /**
     * Mipmap control and usage flags are ignored.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        return createFromBitmap(rs, bitmap);
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type, new byte[type.x * type.y * 4]);
    }

    public Type getType() {
        return type;
    }

    public void copyTo(Bitmap bitmap) {
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
    }

    public void destroy() {
        data = null;
    }
}
