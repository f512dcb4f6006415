package com.whinc.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the whinc RatingBar widget (com.whinc.widget.ratingbar), which the reachable
 * registries do not serve: a row of five stars; a tap on a star sets the count to that star
 * (tapping the only lit star clears it) and tells the listener. Only the members the app calls.
 */
public class RatingBar extends LinearLayout {

    /** Told of every change of the count: the bar, the count before and the count now. */
    public interface OnRatingChangeListener {
        void onChange(RatingBar view, int preCount, int curCount);
    }

    private static final int MAX_COUNT = 5;

    private int count;
    private boolean clickRating = true;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= MAX_COUNT; i++) {
            TextView star = new TextView(context);
            star.setGravity(Gravity.CENTER);
            star.setTextSize(24f);
            final int value = i;
            star.setOnClickListener(v -> {
                if (clickRating) {
                    setCount(count == value && value == 1 ? 0 : value);
                }
            });
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showCount();
    }

    public int getCount() {
        return count;
    }

    /** Values outside 0..5 are clamped. */
    public void setCount(int newCount) {
        int clamped = Math.max(0, Math.min(MAX_COUNT, newCount));
        int previous = count;
        count = clamped;
        showCount();
        if (listener != null && previous != clamped) {
            listener.onChange(this, previous, clamped);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setClickRating(boolean enabled) {
        clickRating = enabled;
    }

    /** Touch and click rating are one gesture here. */
    public void setTouchRating(boolean enabled) {
        clickRating = enabled;
    }

    private void showCount() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < count ? "\u2605" : "\u2606");
        }
    }
}
