/*
 * Offsets each cell of a horizontally scrolling hexagon grid so that cells interlock. Positions
 * repeat in groups of a small row of rowSize-1 items followed by a full row of rowSize items,
 * matching the span lookup in HexagonRecyclerView. Every item gets a negative right offset that
 * pulls the next row over it, and the outer items of a small row get cellSize of top or bottom
 * offset plus half the height spacing.
 */
package com.pellerix.hexagonrecyclerview.controller;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalOverlapDecorator extends RecyclerView.ItemDecoration {

    private int mSpaceWidth;
    private int mSpaceHeight;
    private final int mRowSize;

    public HorizontalOverlapDecorator(int rowSize, float mSpaceWidth, float mSpaceHeight) {
        this.mSpaceWidth = (int) mSpaceWidth;
        this.mSpaceHeight = (int) mSpaceHeight;
        this.mRowSize = rowSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // For rowSize 3, positions 0-1 of each group of 5 form the small row and positions 2-4 the
        // full row; a negative position leaves a negative remainder and gets no slide.
        final int itemsInTwoRows = 2 * mRowSize - 1;
        final int itemsCountInSmallRow = mRowSize - 1;

        final double cellSize = parent.getHeight() / (2 * mRowSize);
        final int constSlideSize = parent.getHeight() / (mRowSize * itemsCountInSmallRow);
        final int leftSpacing = 0;
        // Height 1200 and rowSize 3 give cellSize 200 after integer division; 200 / sqrt(3)
        // truncates to 115, so with no width spacing the right offset is -115.
        final double rightSpacing = (int) (cellSize / Math.sqrt(3)) * (-1) + mSpaceWidth;

        double topSlideSize = 0;
        double bottomSlideSize = 0;

        double middlePoint = 1.5 * itemsCountInSmallRow - mRowSize;

        double start = 0;
        double end = 0;

        int currentPosition = position % itemsInTwoRows;

        // Small rows
        if (currentPosition >= 0 && currentPosition < itemsCountInSmallRow) {
            // Compute first and last position slide size
            start = constSlideSize * (middlePoint - (currentPosition - 1));
            end = constSlideSize * (currentPosition - middlePoint);
        }

        // First item of the row has slide size equal to cell_size
        if (currentPosition == 0) start = cellSize;
        // Last item of the row has slide size equal to cell_size
        if (currentPosition == itemsCountInSmallRow - 1) end = cellSize;

        topSlideSize = start;
        bottomSlideSize = end;

        // Compute top and bottom spacing
        int topSpacing = (int) Math.ceil(topSlideSize + mSpaceHeight / 2);
        int bottomSpacing = (int) Math.ceil(bottomSlideSize + mSpaceHeight / 2);

        outRect.set(leftSpacing, topSpacing, (int) Math.ceil(rightSpacing), bottomSpacing);

    }
}
