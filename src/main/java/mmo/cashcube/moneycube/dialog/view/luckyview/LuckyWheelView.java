/*
 * Draws a pie of equal slices, one per LuckyItem, each with its colour, its text near the rim and
 * its icon nearer the centre. setData loads the items and their icons and redraws.
 * startLuckyWheelWithTargetIndex rotates the whole view with a decelerating animation. When the
 * animation ends it clears running and passes the index to the listener. Callers read isRunning to
 * ignore taps while a spin is under way.
 */
package mmo.cashcube.moneycube.dialog.view.luckyview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import mmo.cashcube.moneycube.dialog.view.luckyview.model.LuckyItem;
import mmo.cashcube.moneycube.save.ImageUtils;

/**
 * A wheel of one slice per LuckyItem, drawn clockwise from the pointer at the top. A spin turns
 * the whole view some full rounds and stops with the target slice under the pointer, then reports
 * that slice's index in the item list.
 */
public class LuckyWheelView extends View {
    /**
     * Spin duration in milliseconds, so each spin takes four seconds.
     */
    private static final long SPIN_TIME = 4000;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF range = new RectF();
    /**
     * items and icons are parallel lists: index i of each belongs to slice i. setData rebuilds
     * both together, and onDraw relies on that.
     */
    private List<LuckyItem> items = new ArrayList<>();
    private List<Drawable> icons = new ArrayList<>();
    /**
     * Extra full turns added to every spin before the stop; 5 unless setRound changes it.
     */
    private int round = 5;
    /**
     * Set when a spin starts and cleared only in the animation's end action.
     */
    private boolean running;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * Keeps the caller's list itself and loads one drawable per item in the same order.
     */
    public void setData(List<LuckyItem> items) {
        this.items = items;
        icons = new ArrayList<>();
        for (LuckyItem item : items) {
            icons.add(ImageUtils.getDrawable(getContext(), item.icon));
        }
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public boolean isRunning() {
        return running;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The index must lie in 0..items.size()-1 and the item list must not be empty, or the target
     * angle has no slice to land on.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        running = true;
        float sweep = 360f / items.size();
        // Turning the view by r degrees moves the slice centre at (index + 0.5) * sweep from the
        // pointer to (index + 0.5) * sweep + r, which is back at the pointer when r is
        // 360 - (index + 0.5) * sweep, plus whole rounds.
        float start = getRotation() - getRotation() % 360;
        float target = start + 360f * round + 360f - (index + 0.5f) * sweep;
        animate().rotation(target)
                .setDuration(SPIN_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    running = false;
                    if (listener != null) {
                        listener.LuckyRoundItemSelected(index);
                    }
                })
                .start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        // The wheel fills the smaller side and is centred, so a non-square view leaves empty
        // bands.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        range.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Text is one eighth of the radius and each icon is a fifth of the radius wide, so both
        // scale with the view.
        textPaint.setTextSize(radius / 8);
        float sweep = 360f / items.size();
        int iconHalf = Math.round(radius / 10);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            // Canvas angles start at three o'clock and grow clockwise, so -90 puts slice 0 at the
            // top. With 12 items, slice 0 spans -90 to -60.
            float startAngle = -90 + i * sweep;
            slicePaint.setColor(item.color);
            canvas.drawArc(range, startAngle, sweep, true, slicePaint);

            // The slice's middle direction places the text at 0.75 of the radius and the icon at
            // 0.45 of it.
            double middle = Math.toRadians(startAngle + sweep / 2);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            // The text is centred horizontally by the paint's alignment. Adding a third of the
            // text size lowers the baseline so the glyphs sit roughly centred on the point.
            canvas.drawText(item.text, cx + radius * 0.75f * cos, cy + radius * 0.75f * sin + textPaint.getTextSize() / 3, textPaint);
            int ix = Math.round(cx + radius * 0.45f * cos);
            int iy = Math.round(cy + radius * 0.45f * sin);
            Drawable icon = icons.get(i);
            // Bounds must be set before each draw because one drawable is drawn at a new place on
            // every pass.
            icon.setBounds(ix - iconHalf, iy - iconHalf, ix + iconHalf, iy + iconHalf);
            icon.draw(canvas);
        }
    }

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }
}
