// Stand-in for myinnos' IndexFastScrollRecyclerView: a RecyclerView with an index bar on its right edge and a
// preview of the touched section; the sections come from an adapter that implements SectionIndexer.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int indexBarColor = Color.BLACK;
    private float indexBarAlpha = 0.6f;
    private boolean indexBarStroke = true;
    private int previewColor = Color.BLACK;
    private float previewAlpha = 0.4f;
    // The section under the finger while the bar is touched, else -1
    private int currentSection = -1;

    public IndexFastScrollRecyclerView(Context context) {
        super(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIndexBarColor(int colorRes) {
        indexBarColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexBarTransparentValue(float alpha) {
        indexBarAlpha = alpha;
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        indexBarStroke = visible;
        invalidate();
    }

    public void setPreviewColor(int colorRes) {
        previewColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setPreviewTransparentValue(float alpha) {
        previewAlpha = alpha;
        invalidate();
    }

    private Object[] sections() {
        Adapter adapter = getAdapter();
        return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        // The bar is always drawn when the adapter gives sections; the library can also hide it
        // with setIndexBarVisibility.
        if (sections == null || sections.length == 0) {
            return;
        }
        // Bar width (20dp), margin and corner (5dp) and the 12dp text cap are fixed here; the
        // library lets callers change them with setters such as setIndexbarWidth,
        // setIndexbarMargin and setIndexTextSize.
        float density = getResources().getDisplayMetrics().density;
        float margin = 5 * density, corner = 5 * density;
        bar.set(getWidth() - margin - 20 * density, margin, getWidth() - margin, getHeight() - margin);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indexBarColor);
        paint.setAlpha((int) (255 * indexBarAlpha));
        canvas.drawRoundRect(bar, corner, corner, paint);
        if (indexBarStroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(bar, corner, corner, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        float cell = bar.height() / sections.length;
        // Letters are always white here; the library takes their colour from setIndexBarTextColor.
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(cell * 0.8f, 12 * density));
        for (int i = 0; i < sections.length; i++) {
            float baseline = bar.top + cell * i + (cell - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), baseline, paint);
        }
        // The preview always shows while the bar is touched; the library can turn it off with
        // setPreviewVisibility.
        if (currentSection >= 0 && currentSection < sections.length) {
            float size = 50 * density;
            RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            paint.setColor(previewColor);
            paint.setAlpha((int) (255 * previewAlpha));
            canvas.drawRoundRect(box, corner, corner, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(size * 0.6f);
            canvas.drawText(String.valueOf(sections[currentSection]), box.centerX(), box.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && bar.contains(e.getX(), e.getY()) && sections() != null) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Object[] sections = sections();
        boolean onBar = currentSection >= 0 || (e.getActionMasked() == MotionEvent.ACTION_DOWN && bar.contains(e.getX(), e.getY()));
        if (sections == null || sections.length == 0 || !onBar) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int section = (int) ((e.getY() - bar.top) / bar.height() * sections.length);
                section = Math.max(0, Math.min(sections.length - 1, section));
                if (section != currentSection) {
                    currentSection = section;
                    scrollToSection(section);
                }
                break;
            default:
                currentSection = -1;
                break;
        }
        invalidate();
        return true;
    }

    private void scrollToSection(int section) {
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
