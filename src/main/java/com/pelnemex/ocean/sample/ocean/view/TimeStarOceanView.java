/*
 * A small indicator rating bar fixed at five stars; users cannot change it, and a step of 0.1 lets
 * setStarMark(3.7f) show 3.7 stars.
 */
package com.pelnemex.ocean.sample.ocean.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * Read-only row of five stars showing a score.
 */
public class TimeStarOceanView extends AppCompatRatingBar {

    public TimeStarOceanView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.1f);
        setIsIndicator(true);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }
}
