package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a {

  private static final int[] a = new int[] { android.R.attr.theme, R.attr.theme };
  private static final int[] b_3 = new int[] { R.attr.materialThemeOverlay };

  /**
   * Reads the overlay from android:theme first; the second attribute is used only when
   * android:theme is unset (resource id 0).
   */
  private static int a(Context context, AttributeSet attrs) {
    TypedArray themeAttributes = context.obtainStyledAttributes(attrs, a);
    int themeId = themeAttributes.getResourceId(0, 0);
    int themeOverlayId = themeAttributes.getResourceId(1, 0);
    themeAttributes.recycle();
    // 0 means neither attribute was set, which the caller treats as no custom overlay.
    return themeId == 0 ? themeOverlayId : themeId;
  }

  /**
   * Resolves the default theme overlay through the style chain, so defStyleAttr and defStyleRes
   * matter here; returns 0 when none is declared.
   */
  private static int b(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, b_3, defStyleAttr, defStyleRes);
    int defaultThemeOverlay = a.getResourceId(0, 0);
    a.recycle();
    return defaultThemeOverlay;
  }

  /**
   * Wraps the given {@link Context} with a {@link ContextThemeWrapper} using the theme overlay read from the
   * default style, then applies {@code android:theme} (or the second theme attribute when that is
   * not set) from the given {@link AttributeSet} on top. Returns the given context unchanged when
   * there is no overlay or it is already wrapped with the same one.
   */
  public static Context c(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int defaultThemeOverlay = b(context, attrs, defStyleAttr, defStyleRes);

    // Skips rewrapping when the context already carries this exact overlay, so nested views do not
    // stack the same wrapper repeatedly.
    boolean useDefaultThemeOverlay =
        (context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == defaultThemeOverlay);
    boolean shouldUseMaterialThemeOverlay = defaultThemeOverlay != 0 && !useDefaultThemeOverlay;

    if (shouldUseMaterialThemeOverlay) {
      Context themedContext = new ContextThemeWrapper(context, defaultThemeOverlay);
      int customThemeOverlay = a(context, attrs);
      if (customThemeOverlay != 0) {
        // Applied with force=true on top of the default overlay, so values from the view's own
        // theme attribute win over the default ones.
        themedContext.getTheme().applyStyle(customThemeOverlay, true);
      }
      return themedContext;
    }

    return context;
  }
}
