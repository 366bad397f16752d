/*
 * Turns a RecyclerView into an interlocking hexagon grid from XML attributes. It reads row size,
 * orientation and spacing, installs a GridLayoutManager whose span lookup alternates short and
 * full rows, and adds the overlap decorator for the chosen orientation. After the first layout it
 * sets end padding equal to the overlap that the decorators subtract from each row.
 */
package com.pellerix.hexagonrecyclerview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerix.hexagonrecyclerview.R;
import com.pellerix.hexagonrecyclerview.controller.HorizontalOverlapDecorator;
import com.pellerix.hexagonrecyclerview.controller.VerticalOverlapDecorator;

public class HexagonRecyclerView extends RecyclerView {
    public HexagonRecyclerView(Context context) {
        super(context);
        configure(null);
    }

    public HexagonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(attrs);
    }

    public HexagonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure(attrs);
    }

    /**
     * Every constructor ends here, so the grid is configured once per instance; the attribute
     * defaults are no spacing, row size 2 and horizontal orientation.
     */
    private void configure(AttributeSet attrs) {
        final int row_size;
        final int orientation;
        float horizontalSpacing;
        float verticalSpacing;
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.HexagonRecyclerView, 0, 0);
        horizontalSpacing = ta.getDimension(R.styleable.HexagonRecyclerView_items_horizontal_spacing, 0.f);
        verticalSpacing = ta.getDimension(R.styleable.HexagonRecyclerView_items_vertical_spacing, 0.f);
        row_size = ta.getInt(R.styleable.HexagonRecyclerView_items_count_in_row, 2);
        orientation = ta.getInt(R.styleable.HexagonRecyclerView_orientation, HORIZONTAL);
        ta.recycle();

        // A row size of 1 would give a span count of 0 and a zero divisor for constSlideSize in
        // the decorators.
        if (row_size < 2)
            throw new RuntimeException("Hexagon RecyclerView row_size can't be smaller than 2");

        final int itemsInTwoRows = (2 * row_size - 1);
        final int itemsCountInSmallRow = row_size - 1;
        // A span count of row_size * (row_size - 1) lets both row kinds fill it exactly: for
        // row_size 3 the count is 6, positions 0-1 of each group of 5 take 3 spans each and
        // positions 2-4 take 2 each.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                row_size * itemsCountInSmallRow);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int col = i % itemsInTwoRows;
                if (col >= 0 && col <= itemsCountInSmallRow - 1) return row_size;
                else return itemsCountInSmallRow;
            }
        });
        setLayoutManager(layoutManager);

        // Lets items draw into the padding added later instead of being clipped at it.
        setClipToPadding(false);
        // Orientation is compared with RecyclerView.HORIZONTAL; any other value selects the
        // vertical layout and decorator.
        if (orientation == HORIZONTAL) {
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            addItemDecoration(new HorizontalOverlapDecorator(row_size, horizontalSpacing, verticalSpacing));
        } else {
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            addItemDecoration(new VerticalOverlapDecorator(row_size, horizontalSpacing, verticalSpacing));
        }

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // Padding needs the measured size, so it is set once after the first layout and the
        // listener then removes itself. Height (width when vertical) 1200 with row_size 3 gives
        // 200 / sqrt(3), truncated to 115, as the overlap decorators do.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int padding;

                if (orientation == HORIZONTAL) {
                    padding = (int) ((getHeight() / (row_size * 2)) / Math.sqrt(3));
                    setPadding(0, 0, padding, 0);
                } else {
                    padding = (int) ((getWidth() / (row_size * 2)) / Math.sqrt(3));
                    // Vertical grids pad the bottom instead, matching the negative bottom offset
                    // of VerticalOverlapDecorator.
                    setPadding(0, 0, 0, padding);
                }

                ViewTreeObserver vto = getViewTreeObserver();
                // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    vto.removeOnGlobalLayoutListener(this);
                else
                    vto.removeGlobalOnLayoutListener(this);
            }
        });
    }


}
