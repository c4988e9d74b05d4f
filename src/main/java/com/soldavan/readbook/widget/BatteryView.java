/*
 * Draws a horizontal battery icon: an outlined body, a filled bar whose length follows the charge
 * level, and a solid cap on the right. The outline and fill color come from the batteryColor
 * attribute, which falls back to gray. setPower stores the level and requests a redraw, so onDraw
 * reads the latest value.
 */
package com.soldavan.readbook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import readbook.reader.core.R;

public class BatteryView extends View {

    private int color;
    private int power = 100;//最大为100

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        color = array.getColor(R.styleable.BatteryView_batteryColor, Color.GRAY);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int space = 0;

        int width = getWidth() - space;
        int height = getHeight() - space;

        int top = space, left = space;
        // All sizes scale with the view height. For example, a height of 16 gives a stroke of 2, a
        // cap height of 8 and a cap width of 3.
        int lineWidth = height / 8;

        int capHeight = height / 2;
        int capWidth = (int)(lineWidth * 1.5f);

        // The x where the body ends and the cap begins. For example, a width of 40 with a cap
        // width of 3 gives 37.
        int rightX = width - capWidth;

        //画外框
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);

        Rect rect = new Rect(left, top, left + rightX, top + height);
        canvas.drawRect(rect, paint);


        // Worked example with rightX 37 and stroke 2: power 50 gives p 0.5 and a bar width of
        // (37-2)*0.5 = 17.5. The rectangle then spans from 2 to 2+17-2 = 17.
        float p = power / 100.0f;

        Paint paint2 = new Paint(paint);
        paint2.setStyle(Paint.Style.FILL);

        //画power
        if(p != 0){
            // The fill is inset by one stroke width so it sits inside the outline. At zero power
            // this step is skipped and only the outline and cap are drawn.
            top += lineWidth;
            left += lineWidth;
            float hereWidth = (rightX - lineWidth) * p;
            rect = new Rect(left, top, left + (int)hereWidth - lineWidth, top + height - lineWidth*2);
            canvas.drawRect(rect, paint2);
        }

        {//画cap
            // Centers the cap vertically. With a height of 16, capTop is 8-4 = 4, so the cap spans
            // 4 to 12.
            int capTop = space + capHeight - capHeight/2;
            int capLeft = space + rightX;
            rect = new Rect(capLeft, capTop, capLeft + capWidth, capTop + capHeight);
            canvas.drawRect(rect, paint2);
        }

    }

    /**
     * @param p 0~100
     */
    public void setPower(int p) {
        // Negative levels are clamped to 0, while values above 100 are stored unchanged.
        this.power = p;
        if(p < 0) this.power = 0;
        invalidate();
    }
}
