/*
 * Vertical, centered layout that stacks an icon above a text label. Attributes are read first, so
 * initViews can build the ImageView with the configured size and icon. It then inflates
 * tab_icon_text into this layout, and that layout supplies the label. The setters update the
 * stored values and apply them to the child views directly.
 */
package com.soldavan.readbook.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import readbook.reader.core.R;
import readbook.reader.core.util.DensityUtil;

/**
 * 图标+文本视图
 */
public class TabIconView extends LinearLayout {

    private final Context context;

    private TextView labelView;
    private ImageView iconView;

    /**
     * Icon size in pixels, defaulting to 22dp. It is set before attributes are read so it serves
     * as their fallback.
     */
    private int iconSize;
    private int iconResId;

    private String text;

    private int textPaddingTop;

    /**
     * TextView.setTextSize(float) reads this value in sp units.
     */
    private int textSize = 12;//sp
    private ColorStateList textColor;

    public TabIconView(Context context) {
        this(context, null);
    }

    public TabIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        iconSize = DensityUtil.dp2px(context, 22);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        this.context = context;
        // Without attributes, the text and text color stay null and the icon id and top padding
        // stay 0.
        if(attrs != null)
            readAttributes(attrs);

        initViews();
    }

    private void readAttributes(AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabIconView);
        // getDimension returns pixels, truncated here to an int.
        this.iconSize = (int) a.getDimension(R.styleable.TabIconView_iconSize, iconSize);
        this.text = a.getString(R.styleable.TabIconView_text);
        this.iconResId = a.getResourceId(R.styleable.TabIconView_icon, 0);
        this.textColor = a.getColorStateList(R.styleable.TabIconView_textColor);
        this.textPaddingTop = (int) a.getDimension(R.styleable.TabIconView_textPaddingTop, 0);
        a.recycle();
    }

    private void initViews(){
        this.iconView = new ImageView(this.context);
        // The icon is added before the label is inflated, so it sits on top in the vertical stack.
        iconView.setImageResource(iconResId);
        updateIconLayout();

        addView(iconView);

        // Inflating with this as root appends the label after the icon. findViewById then finds
        // tab_text inside this layout.
        LayoutInflater.from(context).inflate(R.layout.tab_icon_text, this);

        this.labelView = this.findViewById(R.id.tab_text);
        this.labelView.setText(text);
        this.labelView.setTextSize(textSize);
        // Without the attribute, the label keeps the color set in its layout.
        if(this.textColor != null)
            this.labelView.setTextColor(this.textColor);
        this.labelView.setPadding(0, textPaddingTop, 0, 0);
    }

    /**
     * 重新设置布局大小
     */
    private void updateIconLayout(){
        // New LinearLayout params replace the previous ones, so the icon is resized without being
        // re-added.
        LayoutParams layoutParams = new LayoutParams(this.iconSize, this.iconSize);
        iconView.setLayoutParams(layoutParams);
    }

    /**设置图标*/
    public void setIcon(int id){
        this.iconResId = id;
        this.iconView.setImageResource(this.iconResId);
    }

    /**设置图标大小，像素大小*/
    public void setIconSize(int iconSize){
        this.iconSize = iconSize;
        updateIconLayout();
    }

    public void setTextColor(int selectedColor){
        // Wrapped as a single-color list, so every state uses the same color.
        this.textColor = ColorStateList.valueOf(selectedColor);
        labelView.setTextColor(selectedColor);
    }

    public void setTextSize(int sp){
        this.textSize = sp;
        this.labelView.setTextSize(this.textSize);
    }

}
