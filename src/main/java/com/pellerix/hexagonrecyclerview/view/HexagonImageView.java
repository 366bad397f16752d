package com.pellerix.hexagonrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.ShaderImageView;

/**
 * An image masked to a hexagon; each subclass gives the hexagon's SvgShader and its proportions.
 */
public abstract class HexagonImageView extends ShaderImageView {
    public HexagonImageView(Context context) {
        super(context);
    }

    public HexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HexagonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
