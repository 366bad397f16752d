/*
 * Checks the hexagon grid library in two settings. The Progress tab's grid is horizontal with six
 * spans and a HorizontalOverlapDecorator. A HexagonRecyclerView built from attributes needs at
 * least two items per row and uses a VerticalOverlapDecorator when vertical. The expected offsets
 * are worked out from grid size, spacing and cell size, and the image views' width-to-height ratio
 * is checked too.
 */
package com.welbevan.yoruba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellerix.hexagonrecyclerview.controller.HorizontalOverlapDecorator;
import com.pellerix.hexagonrecyclerview.controller.VerticalOverlapDecorator;
import com.pellerix.hexagonrecyclerview.view.HexagonRecyclerView;
import com.pellerix.hexagonrecyclerview.view.VerticallyAdaptableHexagonImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The hexagon grid library: the Progress tab's horizontal grid, a vertical one, and their rules.
 */
public class HexagonTest extends AppTest {

    /**
     * Asks the grid's first decoration for the offsets it gives the child at a position; the child
     * must already be laid out, or findViewByPosition returns null.
     */
    private static Rect offsets(RecyclerView grid, int position) {
        Rect rect = new Rect();
        View child = grid.getLayoutManager().findViewByPosition(position);
        grid.getItemDecorationAt(0).getItemOffsets(rect, child, grid, new RecyclerView.State());
        return rect;
    }

    @Test
    public void progressGridIsHorizontalWithInterlockingHexagons() {
        ViewPager main = activity.findViewById(R.id.vp_horizontal_ntb);
        main.setCurrentItem(2);
        idle();
        RecyclerView grid = activity.findViewById(R.id.rvItems);
        row(grid, 0);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(GridLayoutManager.HORIZONTAL, layout.getOrientation());
        assertEquals(6, layout.getSpanCount());
        assertEquals(3, layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(2));
        assertEquals(3, layout.getSpanSizeLookup().getSpanSize(5));

        int height = grid.getHeight();
        // spacing / 2 is integer division, so the ceil has no effect; with a cell of 100 px and
        // density 1, spacing is 4, right is ceil(-57 + 4) = -53 and half is 2, so neighbours
        // overlap by 53 px.
        int spacing = (int) (4 * activity.getResources().getDisplayMetrics().density);
        int cell = height / 6;
        int right = (int) Math.ceil(-(int) (cell / Math.sqrt(3)) + spacing);
        int half = (int) Math.ceil(spacing / 2);
        // Position 0 gets a full extra cell on top, position 1 a full cell at the bottom, and
        // position 2 only half spacing; this vertical shift makes the columns interlock.
        assertEquals(new Rect(0, cell + half, right, half), offsets(grid, 0));
        assertEquals(new Rect(0, half, right, cell + half), offsets(grid, 1));
        assertEquals(new Rect(0, half, right, half), offsets(grid, 2));
        assertTrue(grid.getItemDecorationAt(0) instanceof HorizontalOverlapDecorator);

        View hexagon = row(grid, 0).findViewById(R.id.img_view);
        // 1.1547005383 is 2 divided by the square root of 3, the width-to-height ratio of a
        // regular hexagon with flat top and bottom; the width is the truncated product.
        assertEquals((int) (hexagon.getHeight() * 1.1547005383), hexagon.getWidth());
    }

    private static AttributeSet attrs(String rowSize, String orientation) {
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.items_count_in_row, rowSize)
                .addAttribute(R.attr.orientation, orientation)
                .build();
    }

    @Test
    public void verticalGridOffsetsColumnsAndRowSizeBelowTwoThrows() {
        assertThrows(RuntimeException.class, () -> new HexagonRecyclerView(activity, attrs("1", "vertical")));

        HexagonRecyclerView grid = new HexagonRecyclerView(activity, attrs("2", "vertical"));
        assertEquals(GridLayoutManager.VERTICAL, ((GridLayoutManager) grid.getLayoutManager()).getOrientation());
        assertTrue(grid.getItemDecorationAt(0) instanceof VerticalOverlapDecorator);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        grid.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 600);
        // row size 2: cell 100, slide 200, overlap -(int)(100 / sqrt 3) = -57
        assertEquals(new Rect(100, 0, 100, -57), offsets(grid, 0));
        // Position 0 is pushed in by a cell on both sides while position 1 is not, and both get a
        // bottom of -57, which pulls the next row up by 57 px.
        assertEquals(new Rect(0, 0, 0, -57), offsets(grid, 1));

        VerticallyAdaptableHexagonImageView image = new VerticallyAdaptableHexagonImageView(activity);
        image.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        // The 100 px height spec is ignored: the height comes from the 300 px width as (int)(300 ×
        // 1.1547) = 346.
        assertEquals(346, image.getMeasuredHeight());
    }
}
