// Stand-in for LrcView (synced lyrics view): parses LRC text and shows the line at the playback time, centred.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {

    /** Listener for a tap on a lyric line's play mark. */
    public interface OnPlayClickListener {
    }

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /**
     * The interface declares no method here, so nothing is ever called; the library's listener has
     * an onPlayClick callback for a tap on the play mark after dragging the lyrics, and this view
     * handles no touch at all.
     */
    public OnPlayClickListener onPlayClickListener;
    private final List<Line> lines = new ArrayList<>();
    private int current;
    private String label = "";
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;

    static final class Line implements Comparable<Line> {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(Line other) {
            return Long.compare(time, other.time);
        }
    }

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(15 * density);
        normalPaint.setColor(Color.LTGRAY);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(17 * density);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        lineHeight = 34 * density;
    }

    /** The text shown while there are no lyrics. */
    public void setLabel(final String text) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                label = text == null ? "" : text;
                invalidate();
            }
        });
    }

    /** Loads LRC text: the main lyric and an optional second (translation) lyric; empty text clears. */
    public void loadLrc(String main, String second) {
        runOnUi(new n.b.a.SetLrcRunnable(this, main, second));
    }

    /** Runs on the main thread. */
    public void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /** Replaces the lyrics now (main thread). */
    public void setLrc(String main, String second) {
        lines.clear();
        current = 0;
        List<Line> translations = parse(second);
        for (Line line : parse(main)) {
            String text = line.text;
            for (Line translation : translations) {
                if (translation.time == line.time) {
                    text = text + "\n" + translation.text;
                    break;
                }
            }
            lines.add(new Line(line.time, text));
        }
        invalidate();
    }

    /** Moves to the line at the playback time in ms (main thread). */
    public void setTime(long time) {
        int index = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= time) index = i;
            else break;
        }
        // Jumps straight to the new line and redraws; the library animates the scroll to it.
        if (index != current) {
            current = index;
            invalidate();
        }
    }

    static List<Line> parse(String lrc) {
        List<Line> result = new ArrayList<>();
        if (TextUtils.isEmpty(lrc)) return result;
        for (String row : lrc.split("\\r?\\n")) {
            Matcher matcher = TIME.matcher(row);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                long ms = Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    ms += Long.parseLong(fraction) * (fraction.length() == 2 ? 10 : fraction.length() == 1 ? 100 : 1);
                }
                times.add(ms);
                end = matcher.end();
            }
            String text = row.substring(end).trim();
            if (text.isEmpty()) continue;
            for (long time : times) result.add(new Line(time, text));
        }
        Collections.sort(result);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (lines.isEmpty()) {
            canvas.drawText(label, centerX, centerY, currentPaint);
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            float y = centerY + (i - current) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) continue;
            Paint paint = i == current ? currentPaint : normalPaint;
            String[] parts = lines.get(i).text.split("\n");
            for (int p = 0; p < parts.length; p++) {
                // Each part is drawn as one unwrapped line, so a long line runs past the edges;
                // the library wraps lines to the view width.
                canvas.drawText(parts[p], centerX, y + p * paint.getTextSize(), paint);
            }
        }
    }
}
