/*
 * Sets a view's background from a skin. Theme ids 100 to 104 use their drawable resource as it is.
 * Any other theme, or a custom image path, is decoded to a bitmap, optionally downscaled and
 * blurred with RenderScript, and given an alpha from the brightness. A blur radius of 0.1 or less
 * is handled synchronously on the caller's thread. A larger radius is decoded and blurred in a
 * background Task, and its onSuccess applies the result through a weak reference to the view.
 * skinIcons, filled at class load, maps theme ids to drawable resources.
 */
package app.util;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.lang.ref.WeakReference;


public class SkinBackground {
    /**
     * Maps theme ids 100 to 107 to drawables; SparseIntArray.get returns 0 for any other id.
     */
    public static final SparseIntArray skinIcons = new SparseIntArray();

    /**
     * In the background step a custom image path takes priority over the theme. Themes 100 to 104
     * without an image give a null bitmap, so onSuccess sets their drawable directly. A null
     * bitmap for any other theme leaves the background unchanged.
     */
    public static void applyBlurAsync(final WeakReference<View> weakView, final MusicSkinModel model, final float brightness, final float blurRadius) {
        g.e0.a.Task<Bitmap> backgroundTask = new g.e0.a.Task<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws InterruptedException {
                Bitmap bitmap = null;
                try {
                    Context context;
                    if (model.hasImagePath()) {
                        bitmap = BitmapFactory.decodeFile(model.imagePath);
                        context = MusicApp.context;
                    } else {
                        int i = model.themeId;
                        // Themes 100 to 104 are never blurred; null makes onSuccess take the
                        // drawable branch.
                        if (i == 100 || i == 101 || i == 102 || i == 103 || i == 104)
                            return bitmap;
                        bitmap = BitmapFactory.decodeResource(MusicApp.context.getResources(), SkinBackground.skinIcons.get(model.themeId));
                        context = MusicApp.context;
                    }
                    bitmap = SkinBackground.blurBitmap(context, bitmap, blurRadius);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return bitmap;
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // A bitmap is applied only while the view is still reachable, and brightness is
                // applied after the background is set.
                if (bitmap != null) {
                    View view = weakView.get();
                    if (view == null)
                        return;
                    try {
                        Context context = MusicApp.context;
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                        view.setBackground(bitmapDrawable);
                        SkinBackground.setBackgroundAlpha(view, brightness);
                        return;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        return;
                    }
                }
                // Only drawable themes recover from a null bitmap here; a failed decode of another
                // theme changes nothing.
                int i = model.themeId;
                if (i == 100 || i == 101 || i == 102 || i == 103 || i == 104)
                    try {
                        View view = weakView.get();
                        if (view != null) {
                            Context context = MusicApp.context;
                            i = SkinBackground.skinIcons.get(model.themeId);
                            Drawable drawable = ContextCompat.getDrawable(context, i);
                            view.setBackground(drawable);
                        }
                        return;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        return;
                    }
            }
        };
        g.e0.a.TaskScheduler.execute(backgroundTask);
    }

    /**
     * Scales each side to 40% without filtering, e.g. 1080x1920 becomes 432x768, then blurs the
     * result. The returned bitmap is therefore smaller than the input. ScriptIntrinsicBlur accepts
     * radii above 0 up to 25, and every call creates and destroys its own RenderScript context.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.4F), Math.round(bitmap.getHeight() * 0.4F), false);
        Bitmap blurred = Bitmap.createBitmap(bitmap);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createFromBitmap(renderScript, blurred);
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);
        // The blur writes into the output allocation, so it must be copied back into the bitmap
        // before being returned.
        output.copyTo(blurred);
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();
        return blurred;
    }

    /**
     * A value of -1 for blurRadius or brightness means "use the current skin's stored value", e.g.
     * applySkin(view, -1, -1) with a stored radius of 10 takes the async blur path. Themes 100 to
     * 104 ignore both values and set their drawable directly.
     */
    public static void applySkin(View view, float blurRadius, float brightness) {
        try {
            MusicSkinModel musicSkinModel = SkinManager.getSkin();
            if (blurRadius == -1.0F)
                blurRadius = musicSkinModel.blurRadius;
            if (brightness == -1.0F)
                brightness = musicSkinModel.brightness;
            int i = musicSkinModel.themeId;
            if (i == 100 || i == 101 || i == 102 || i == 103 || i == 104) {
                Context context = MusicApp.context;
                i = skinIcons.get(i);
                Drawable drawable = ContextCompat.getDrawable(context, i);
                view.setBackground(drawable);
                return;
            } 
            // A radius of 0.1 or less decodes synchronously without blur, then applies brightness.
            if (blurRadius <= 0.1F) {
                setBackgroundImage(musicSkinModel.hasImagePath(), blurRadius, musicSkinModel.imagePath, musicSkinModel.themeId, view);
                setBackgroundAlpha(view, brightness);
                return;
            } 
            WeakReference<View> weakReference = new WeakReference<>(view);
            applyBlurAsync(weakReference, musicSkinModel, brightness, blurRadius);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } 
    }

    /**
     * Maps alpha in the range 0 to 1 onto 0 to 255 by truncation, e.g. 0.5 gives 127. Only
     * BitmapDrawable backgrounds change; other drawable types are left as they are.
     */
    public static void setBackgroundAlpha(View view, float alpha) {
        try {
            Drawable drawable = view.getBackground();
            if (drawable instanceof BitmapDrawable) {
                int i = (int)(alpha * 255.0F);
                drawable.setAlpha(i);
                view.setBackground(drawable);
            } 
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } 
    }

    /**
     * Decodes either the custom image or the theme's resource and blurs only when the radius is
     * above 0.1. applySkin and applySkinModel call it only with radii of 0.1 or less, so no blur
     * happens on those paths.
     */
    public static void setBackgroundImage(boolean hasImagePath, float blurRadius, String imagePath, int themeId, View view) {
        try {
            BitmapDrawable bitmapDrawable;
            if (hasImagePath) {
                Bitmap decoded = BitmapFactory.decodeFile(imagePath);
                Bitmap shown = decoded;
                if (blurRadius > 0.1F)
                    shown = blurBitmap(MusicApp.context, decoded, blurRadius);
                Context context = MusicApp.context;
                bitmapDrawable = new BitmapDrawable(context.getResources(), shown);
            } else {
                // Drawable themes are set directly and return early, so no BitmapDrawable is built
                // for them.
                if (themeId == 100 || themeId == 101 || themeId == 102 || themeId == 103 || themeId == 104) {
                    Context context = MusicApp.context;
                    int i = skinIcons.get(themeId);
                    Drawable drawable = ContextCompat.getDrawable(context, i);
                    view.setBackground(drawable);
                    return;
                } 
                Bitmap decoded = BitmapFactory.decodeResource(MusicApp.context.getResources(), skinIcons.get(themeId));
                Bitmap shown = decoded;
                if (blurRadius > 0.1F)
                    shown = blurBitmap(MusicApp.context, decoded, blurRadius);
                Context context = MusicApp.context;
                bitmapDrawable = new BitmapDrawable(context.getResources(), shown);
            } 
            view.setBackground(bitmapDrawable);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } 
    }

    /**
     * Uses the same radius threshold as applySkin but with a given model and explicit values.
     * There is no -1 substitution and no drawable-theme check beforehand; setBackgroundImage and
     * applyBlurAsync handle themes 100 to 104 themselves.
     */
    public static void applySkinModel(MusicSkinModel model, View view, float blurRadius, float brightness) {
        if (blurRadius <= 0.1F) {
            setBackgroundImage(model.hasImagePath(), blurRadius, model.imagePath, model.themeId, view);
            setBackgroundAlpha(view, brightness);
        } else {
            WeakReference<View> weakReference = new WeakReference<>(view);
            applyBlurAsync(weakReference, model, brightness, blurRadius);
        } 
    }

    static {
        // Ids 100 to 104 are drawn as they are, while 105 to 107 are decoded as bitmaps and may be
        // blurred.
        skinIcons.put(100, R.drawable.r0);
        skinIcons.put(101, R.drawable.r2);
        skinIcons.put(102, R.drawable.r1);
        skinIcons.put(103, R.drawable.qy);
        skinIcons.put(104, R.drawable.qz);
        skinIcons.put(105, R.drawable.qv);
        skinIcons.put(106, R.drawable.qw);
        skinIcons.put(107, R.drawable.qx);
    }
}
