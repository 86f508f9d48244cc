// Stand-in for androidx.renderscript's ScriptIntrinsicBlur: a Gaussian-like blur made of three box-blur passes.
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    /**
     * The element is ignored; the real create rejects any element but U8 or U8_4.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            // The bounds match the real class, which throws RSIllegalArgumentException rather than
            // IllegalArgumentException.
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25)");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int w = input.type.x, h = input.type.y;
        int[] a = new int[w * h * 4], b = new int[a.length];
        for (int i = 0; i < a.length; i++) {
            a[i] = input.data[i] & 0xFF;
        }
        // Three box passes of half-width k give a Gaussian of about this sigma
        double sigma = 0.4 * radius + 0.6;
        int k = Math.max(1, (int) Math.round((Math.sqrt(4 * sigma * sigma + 1) - 1) / 2));
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < h; y++) {
                for (int c = 0; c < 4; c++) {
                    blurLine(a, b, y * w * 4 + c, 4, w, k);
                }
            }
            for (int x = 0; x < w; x++) {
                for (int c = 0; c < 4; c++) {
                    blurLine(b, a, x * 4 + c, w * 4, h, k);
                }
            }
        }
        for (int i = 0; i < a.length; i++) {
            output.data[i] = (byte) a[i];
        }
    }

    // Running-sum box blur of one channel along a row or column, edges clamped
    private static void blurLine(int[] src, int[] dst, int start, int stride, int count, int k) {
        int div = 2 * k + 1, sum = 0;
        for (int i = -k; i <= k; i++) {
            sum += src[start + clamp(i, count) * stride];
        }
        for (int i = 0; i < count; i++) {
            dst[start + i * stride] = (sum + div / 2) / div;
            sum += src[start + clamp(i + k + 1, count) * stride] - src[start + clamp(i - k, count) * stride];
        }
    }

    private static int clamp(int i, int count) {
        return i < 0 ? 0 : (i >= count ? count - 1 : i);
    }

    public void destroy() {
        input = null;
    }
}
