/*
 * Builds the app's Material Typography once at class load from two text styles in the default font
 * family at normal weight, sized 16 sp and 14 sp.
 */
package org.galvovo.browser.modules.base.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class TypeKt {
    public static final Typography Typography;

    static {
        // Both styles read these two locals, so changing the family or the weight here changes
        // both styles.
        DefaultFontFamily defaultFontFamily = FontFamily.Default;
        FontWeight fontWeight = FontWeight.Normal;
        Typography = new Typography(new TextStyle(0L, TextUnitKt.getSp(16), fontWeight, null, defaultFontFamily, 0L, null, null, 0L, 262105), new TextStyle(0L, TextUnitKt.getSp(14), fontWeight, null, defaultFontFamily, 0L, null, null, 0L, 262105), 14847);
    }
}
