/*
 * LinearLayout params that default a missing layout_width or layout_height to WRAP_CONTENT when
 * inflated from XML.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LayoutDimensionParams extends LinearLayout.LayoutParams {
    public LayoutDimensionParams(int width, int height) {
        super(width, height);
    }

    public LayoutDimensionParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    @Override
    protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

        // hasValue is checked first because getLayoutDimension with a name argument throws when
        // the attribute is absent.
        if (a.hasValue(widthAttr)) {
            width = a.getLayoutDimension(widthAttr, "layout_width");
        } else {
            width = WRAP_CONTENT;
        }

        if (a.hasValue(heightAttr)) {
            height = a.getLayoutDimension(heightAttr, "layout_height");
        } else {
            height = WRAP_CONTENT;
        }
    }
}
