/*
 * Hexagon image view that sizes itself from its height, making its width 2 / sqrt(3) times the
 * height, and masks its image with the horizontal_hexagon SVG resource.
 */
package com.pellerix.hexagonrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pellerix.hexagonrecyclerview.R;
import com.github.siyamed.shapeimageview.shader.ShaderHelper;
import com.github.siyamed.shapeimageview.shader.SvgShader;

public class HorizontallyAdaptableHexagonImageView extends HexagonImageView {
    public HorizontallyAdaptableHexagonImageView(Context context) {
        super(context);
    }

    public HorizontallyAdaptableHexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public HorizontallyAdaptableHexagonImageView(Context context, AttributeSet attrs,
                                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the height offered in the spec, not the measured one; a height of 300 gives a width
        // of 346.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 2 / sqrt(3): width-to-height ratio of a hexagon
        int width = (int) (height * 1.1547005383);

        setMeasuredDimension(width, height);
    }

    @Override
    public ShaderHelper createImageViewHelper() {
        // SvgShader from the shape image view library draws the image clipped to the shape in this
        // raw resource.
        return new SvgShader(R.raw.horizontal_hexagon);
    }
}
