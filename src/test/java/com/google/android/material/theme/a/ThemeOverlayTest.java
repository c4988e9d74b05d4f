package com.google.android.material.theme.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayTest {

    private static int color(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void wrapsInTheDefaultOverlayWithTheViewThemeOnTopOnce() {
        Context app = RuntimeEnvironment.getApplication();
        Context base = new android.view.ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Dark").build();
        int style = R.style.Widget_MaterialComponents_BottomAppBar_Colored;

        Context themed = a.c(base, attrs, 0, style);

        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, ((ContextThemeWrapper) themed).getThemeResId());
        assertEquals(color(base, R.attr.colorOnPrimary), color(themed, R.attr.actionMenuTextColor));
        assertEquals(app.getColor(R.color.background_material_dark), color(themed, android.R.attr.colorBackground));
        assertSame(themed, a.c(themed, null, 0, style));
    }
}
