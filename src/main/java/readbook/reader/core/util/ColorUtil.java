/*
 * Resolves a theme attribute to a colour int, following references down to a colour resource.
 */
package readbook.reader.core.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ColorUtil {

    /**
     * @return the colour the context's theme gives the attribute, 0 when it gives none
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows attribute references to their final value.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        // The theme holds a literal colour, so data already is the ARGB value.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // Otherwise the attribute names a colour resource, which ContextCompat reads.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : 0;
    }
}
