/*
 * Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar), which no registry here
 * serves. android.widget.RatingBar does the work: setRating(float) shows that many stars.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
