/*
 * Vertical counterpart of the horizontal overlap decorator, with rows running across the width.
 * Small rows of rowSize-1 items alternate with full rows of rowSize items. A negative bottom
 * offset pulls each row up under the one above it, and the outer items of a small row get cellSize
 * of left or right offset plus half the width spacing.
 */
package com.pellerix.hexagonrecyclerview.controller;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalOverlapDecorator extends RecyclerView.ItemDecoration {

    private int mSpaceWidth;
    private int mSpaceHeight;

    private final int mRowSize;

    public VerticalOverlapDecorator(int rowSize, float mSpaceWidth, float mSpaceHeight) {
        this.mSpaceWidth = (int) mSpaceWidth;
        this.mSpaceHeight = (int) mSpaceHeight;
        this.mRowSize = rowSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int itemsInTwoRows = 2 * mRowSize - 1;
        int itemsCountInSmallRow = mRowSize - 1;

        double cellSize = parent.getWidth() / (2 * mRowSize);
        int constSlideSize = parent.getWidth() / (mRowSize * itemsCountInSmallRow);

        double bottomSpacing = (int) (cellSize / Math.sqrt(3)) * (-1) + mSpaceHeight;


        double leftSlideSize = 0;
        double rightSlideSize = 0;

        double middlePoint = 1.5 * itemsCountInSmallRow - mRowSize;

        double start = 0;
        double end = 0;

        int currentPosition = position % itemsInTwoRows;

        // Small rows
        if (currentPosition >= 0 && currentPosition < itemsCountInSmallRow) {
            // Compute first and last position slide size
            start = constSlideSize * (middlePoint - (currentPosition - 1));
            // With rowSize 4 and width 1200, cellSize is 150, constSlideSize 100 and middlePoint
            // 0.5, so after the overrides below items 0, 1 and 2 get left/right slides of 150/-50,
            // 50/50 and -50/150.
            end = constSlideSize * (currentPosition - middlePoint);
        }

        // First item of the row has slide size equal to cell_size
        if (currentPosition == 0) {
            start = cellSize;
        }
        // Last item of the row has slide size equal to cell_size
        if (currentPosition == itemsCountInSmallRow - 1) {
            end = cellSize;
        }

        leftSlideSize = start;
        rightSlideSize = end;

        // Compute left and right spacing
        int topSpace = 0;
        // mSpaceWidth / 2 is integer division, so a spacing of 9 adds 4 on each side.
        int leftSpace = (int) Math.ceil(leftSlideSize + mSpaceWidth / 2);
        int rightSpace = (int) Math.ceil(rightSlideSize + mSpaceWidth / 2);

        outRect.set(leftSpace, topSpace, rightSpace, (int) Math.ceil(bottomSpacing));
    }
}
