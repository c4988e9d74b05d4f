/*
 * Immutable value of the reader's text size and colours: every field is set once in the
 * constructor and only read afterwards. Because 0 means "keep the current value", a colour of 0
 * (fully transparent) can't be requested through it.
 */
package readbook.reader.core.config;

/**
 * Text size (sp) and colours of the reader; 0 means "not set, keep the current one".
 */
public class ReaderTheme {

    /**
     * The size is in sp, the unit TextView.setTextSize uses by default.
     */
    private final float textSize;
    private final int textColor;
    private final int backgroundColor;
    private final int menuBackgroundColor;

    public ReaderTheme(float textSize, int textColor, int backgroundColor, int menuBackgroundColor) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.menuBackgroundColor = menuBackgroundColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMenuBackgroundColor() {
        return menuBackgroundColor;
    }
}
