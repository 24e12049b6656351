/*
 * Builds the app's Material Shapes once at class load. In order, the small slot is fully rounded,
 * the medium slot uses a corner size of 16 and the large slot a corner size of 0, the last two
 * from RoundedCornerShape_0680j_4.
 */
package org.galvovo.browser.modules.base.theme;

import androidx.compose.foundation.shape.PercentCornerSize;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;

public abstract class ShapeKt {
    public static final Shapes Shapes;

    static {
        // A single 100 percent corner size is shared by all four corners, giving maximal rounding.
        PercentCornerSize percentCornerSize = new PercentCornerSize(100);
        // Forces class initialization of RoundedCornerShapeKt.
        int i = RoundedCornerShapeKt.$r8$clinit;
        Shapes = new Shapes(new RoundedCornerShape(percentCornerSize, percentCornerSize, percentCornerSize, percentCornerSize), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(0));
    }
}
