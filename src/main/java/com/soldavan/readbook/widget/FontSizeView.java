package com.soldavan.readbook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import readbook.reader.core.R;
import readbook.reader.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Slider with stepCount+1 tick marks between a small and a large "A" label; the thumb snaps to a
 * tick on release and reports its index.
 */
public class FontSizeView extends View {

    /*--------------------- Variables --------------------*/
    // Paint for the line
    private Paint linePaint;

    // Paints for the text
    private Paint smallTextPaint;
    private Paint mediumTextPaint;
    private Paint largeTextPaint;

    // Paint for the thumb
    private Paint thumbPaint;

    // Constants
    private final int smallPadding = 2;
    // Thumb size
    private int thumbSize;

    private int viewHeight;
    private int viewWidth;

    private int selectedIndex;

    // X-position of the thumb
    private float thumbX;
    private List<Point> points;


    // Default value of line color
    private int defaultLineColor = Color.rgb(33, 33, 33);
    // Default value of tick count
    private int defaultSteps = 5;
    // Default value of thumb size
    private int defaultThumbSize;
    // Default color of thumb
    private int defaultThumbColor = Color.WHITE;
    // Default selected position
    private int defaultPosition = 1;
    // Default value of line width
    private int defaultStrokeWidth;

    private int strokeWidth;
    private int stepCount = 5;

    // Line color
    private int lineColor = Color.BLACK;
    // Thumb color
    private int thumbColor = Color.WHITE;
    // Text color
    private int textColor = Color.BLACK;
    private int smallTextSize = 14;
    private int mediumTextSize = 16;
    private int largeTextSize = 28;

    private int stepWidth;

    private float smallLabelWidth;
    private float largeLabelWidth;

    private OnPositionSelectedListener listener;

    /*--------------------------- Constructors ------------------------*/
    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        points = new ArrayList<>();
        initView(context, attrs);
    }




    /*----------------------- View Overrides --------------------*/
    /**
     * Draw's all the contents of view
     *
     * @param canvas : Canvas of the view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Call super
        super.onDraw(canvas);

        // Labels are centered on the first and last tick by subtracting half of their measured
        // width.
        canvas.drawText("A", points.get(0).x - smallLabelWidth/2, viewHeight - 120, smallTextPaint);

        // Draw the line with end padding as thumbSize
        int y = (int) (thumbSize * 1.5);

        canvas.drawText("A", points.get(points.size() - 1).x - largeLabelWidth/2, viewHeight - 100, largeTextPaint);


        //画线
        canvas.drawLine(points.get(0).x, viewHeight - y,
                points.get(points.size() - 1).x, viewHeight - y, linePaint);
        //画线上的点
        for(Point p : points){
            int tickTop = viewHeight - thumbSize;
            canvas.drawLine(p.x+1, tickTop, p.x+1, viewHeight - thumbSize * 2, linePaint);
        }

        // Clamps the thumb so its circle, whose radius is thumbSize, stays inside the view
        // horizontally.
        if (thumbX < thumbSize)
            thumbX = thumbSize;

        if (thumbX > viewWidth - thumbSize)
            thumbX = viewWidth - thumbSize;

        //画圆的thumb
        canvas.drawCircle(thumbX+1, viewHeight - y, thumbSize, thumbPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = h;
        viewWidth = w;

        // Leaves thumbSize on each side so the thumb never clips at the ends; e.g. w=1000,
        // thumbSize=50, stepCount=5 gives stepWidth 180 and ticks at x 50,230,...,950.
        stepWidth = (w - thumbSize*2) / stepCount;
        // Ticks are rebuilt for the new size
        points.clear();
        // Uses <= so there are stepCount+1 ticks, one at each end of the line.
        for(int i=0; i <= stepCount; i++){
            points.add(new Point(thumbSize + stepWidth*i, viewHeight/2));
        }

        // defaultPosition must lie in 0..stepCount or this get throws; it is not checked here or
        // in setDefaultPosition.
        thumbX = points.get(defaultPosition).x;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The thumb follows the raw touch x on every event; clamping happens only later in onDraw.
        thumbX = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Update view
                invalidate();

                break;

            case MotionEvent.ACTION_UP:
                // Find the tick which is near the x-position
                Point point = findPointNear(thumbX);

                // If tick is found assign tick position to thumb position
                if (point != null) {
                    // selectedIndex was set by findPointNear just before, so this is the matched
                    // tick's x.
                    thumbX = points.get(selectedIndex).x;
                    // Update view
                    invalidate();
                }

                // The listener fires on every release, even when no tick was near; then it gets
                // the previously selected index.
                if (listener != null)
                    listener.onPositionSelected(selectedIndex);

                break;
        }

        return true;
    }

    /*--------------------------- Methods -------------------------*/
    /**
     * Finds the near tick to thumb position
     *
     * @param x : Position of thumb
     * @return Returns {@link Point} . If found else will be null
     */
    private Point findPointNear(float x) {
        // Loop all ticks
        for (int i = 0; i < points.size(); i++) {
            // Get instance of tick
            Point point = points.get(i);

            // Check if thumb x position is within half a step of the tick x-position
            if (Math.abs(point.x - x) < stepWidth/2) {
                // Set the selected index to index of tick

                selectedIndex = i;

                // Return the tick
                return point;
            }
        }

        // Return null if tick not found near thumb
        return null;
    }

    /**
     * thumbSize is defaultThumbSize unless the attribute is set.
     */
    private void initView(Context context, AttributeSet attrs) {

        defaultStrokeWidth = DensityUtil.dp2px(context, 2);
        defaultThumbSize = DensityUtil.dp2px(context, 35);
        thumbSize = defaultThumbSize;
        strokeWidth = DensityUtil.dp2px(context, 1);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontSizeView);
        // Only attributes present in the layout are visited, so defaults passed to the getters in
        // readAttribute are effectively unused.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            readAttribute(a.getIndex(i), a);
        }
        // Recycle
        a.recycle();

        // Paint to draw the line
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallTextPaint.setColor(textColor);
        smallTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        smallTextPaint.setTextSize(DensityUtil.dp2px(context, smallTextSize));
        // Label widths are measured once here; changing the text sizes later would not re-measure
        // them.
        smallLabelWidth = smallTextPaint.measureText("A");

        largeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeTextPaint.setColor(textColor);
        largeTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        largeTextPaint.setTextSize(DensityUtil.dp2px(context, largeTextSize));
        largeLabelWidth = largeTextPaint.measureText("A");

        mediumTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mediumTextPaint.setColor(textColor);
        mediumTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mediumTextPaint.setTextSize(DensityUtil.dp2px(context, mediumTextSize));

        // Paint to draw circle.
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);

        // Need to turn off hardware acceleration for this
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        thumbPaint.setShadowLayer(smallPadding, 0, 0, Color.rgb(33, 33, 33));
    }

    private void readAttribute(int index, TypedArray typedArray) {
        if (index == R.styleable.FontSizeView_lineColor){
            lineColor = typedArray.getColor(index, defaultLineColor);
        }else if(index == R.styleable.FontSizeView_thumbColor){
            thumbColor = typedArray.getColor(index, defaultThumbColor);
        }else if(index == R.styleable.FontSizeView_lineWidth){
            strokeWidth = typedArray.getDimensionPixelSize(index, defaultStrokeWidth);
        }else if(index == R.styleable.FontSizeView_thumbSize){
            thumbSize = typedArray.getDimensionPixelSize(index, defaultThumbSize);
        }else if(index == R.styleable.FontSizeView_stepCount){
            // stepCount of 0 would divide by zero in onSizeChanged.
            stepCount = typedArray.getInteger(index, defaultSteps);
        }else if(index == R.styleable.FontSizeView_textColor){
            textColor = typedArray.getColor(index, textColor);
        }else if(index == R.styleable.FontSizeView_smallTextSize){
            // Text sizes are read as plain integers and later converted from dp, not as dimension
            // values.
            smallTextSize = typedArray.getInteger(index, smallTextSize);
        }else if(index == R.styleable.FontSizeView_mediumTextSize){
            mediumTextSize = typedArray.getInteger(index, mediumTextSize);
        }else if(index == R.styleable.FontSizeView_largeTextSize){
            largeTextSize = typedArray.getInteger(index, largeTextSize);
        }else if(index == R.styleable.FontSizeView_defaultPosition){
            defaultPosition = typedArray.getInteger(index, defaultPosition);
        }
    }

    public void setChangeCallbackListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the index, moves the thumb to its tick once the ticks are laid out, and notifies.
     */
    public void setDefaultPosition(int position) {
        selectedIndex = position;
        if (!points.isEmpty())
            thumbX = points.get(position).x;
        performPositionChanged(position);
        invalidate();
    }

    private void performPositionChanged(int position){
        defaultPosition = position;
        if(listener != null)
            listener.onPositionSelected(defaultPosition);
    }

    public static interface OnPositionSelectedListener{
        public void onPositionSelected(int position);
    }
}
