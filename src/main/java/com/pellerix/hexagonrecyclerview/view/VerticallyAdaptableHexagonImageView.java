/*
 * Hexagon image view that keeps the width measured by the parent and sets its height to 2 /
 * sqrt(3) times that width, masking its image with the vertical_hexagon SVG resource.
 */
package com.pellerix.hexagonrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pellerix.hexagonrecyclerview.R;
import com.github.siyamed.shapeimageview.shader.ShaderHelper;
import com.github.siyamed.shapeimageview.shader.SvgShader;

public class VerticallyAdaptableHexagonImageView extends HexagonImageView {
    public VerticallyAdaptableHexagonImageView(Context context) {
        super(context);
    }

    public VerticallyAdaptableHexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticallyAdaptableHexagonImageView(Context context, AttributeSet attrs,
                                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the width from super.onMeasure; a width of 300 yields a height of 346, which
        // replaces whatever height the spec asked for.
        int width = getMeasuredWidth();
        // 2 / sqrt(3): height-to-width ratio of a hexagon
        int height = (int) (width * 1.1547005383);

        setMeasuredDimension(width, height);
    }

    @Override
    public ShaderHelper createImageViewHelper() {
        return new SvgShader(R.raw.vertical_hexagon);
    }
}
