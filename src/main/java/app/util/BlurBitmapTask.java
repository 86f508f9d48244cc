/*
 * Blurs a bitmap off the main thread with RenderScript's intrinsic blur and shows the result in an
 * ImageView. The constructor creates the RenderScript context. doInBackground scales the source,
 * blurs it through input and output allocations, and wraps it in a drawable. onPostExecute sets
 * that drawable and destroys every RenderScript object, so each instance is meant to run once. The
 * Drawable arguments passed to execute are ignored.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class BlurBitmapTask extends AsyncTask<Drawable, Bitmap, Drawable> {
    public RenderScript renderScript = null;
    public Allocation inputAllocation = null;
    public Allocation outputAllocation = null;
    public int radius;
    public Bitmap sourceBitmap, blurredBitmap;
    public ImageView imageView;
    public Context context;

    public BitmapDrawable blurredDrawable;
    public ScriptIntrinsicBlur blurScript = null;

    public BlurBitmapTask(Context context, int radius, Bitmap input, ImageView imageView) {
        this.context = context;
        this.radius = radius;
        this.sourceBitmap = input;
        this.imageView = imageView;
        // Created on whichever thread builds the task and destroyed in onPostExecute, so it lasts
        // exactly one run.
        renderScript = RenderScript.create(context);
    }

    @Override
    public Drawable doInBackground(Drawable... backgrounds) {
        Drawable drawable;
        try {
            blurredBitmap = BitmapUtils.scaleBitmap(sourceBitmap, sourceBitmap.getWidth());
            // A null bitmap, or one with no config that cannot become an allocation, gets the
            // placeholder mipmap instead of a blur.
            if (blurredBitmap == null || blurredBitmap.getConfig() == null) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.b);
            } else {
                // U8_4 matches four 8-bit channels per pixel, the layout of an ARGB_8888 bitmap.
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                inputAllocation = Allocation.createFromBitmap(this.renderScript, this.blurredBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SHARED | Allocation.USAGE_SCRIPT);
                // The output has the same type as the input, that is, the same dimensions and
                // element, so the blur maps pixel to pixel.
                outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
                // ScriptIntrinsicBlur only accepts radii above 0 and up to 25. Anything else
                // throws, and the catch turns that into a null result.
                blurScript.setRadius(radius);
                blurScript.setInput(inputAllocation);
                blurScript.forEach(outputAllocation);
                // Copies the blurred pixels back into blurredBitmap, so the same bitmap backs the
                // returned drawable.
                outputAllocation.copyTo(blurredBitmap);
                drawable = blurredDrawable = new BitmapDrawable(context.getResources(), blurredBitmap);
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
            // A null result makes onPostExecute leave the ImageView unchanged, though it still
            // releases the RenderScript objects.
            drawable = null;
        }
        return drawable;
    }

    @Override
    public void onPostExecute(Drawable result) {
        super.onPostExecute(result);
        if (result != null) {
            imageView.setImageDrawable(result);
        }
        try {
            if (null != renderScript)
                renderScript.destroy();
            if (null != inputAllocation)
                inputAllocation.destroy();
            if (null != outputAllocation)
                outputAllocation.destroy();
            if (null != blurScript)
                blurScript.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
