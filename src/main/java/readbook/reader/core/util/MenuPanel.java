/*
 * Builds the reader's top and bottom menu views and keeps them in step with the book. The top view
 * shows the title, set in onPanelsReady, and a battery level fed by a receiver while the view is
 * attached. The bottom view's seek bar passes user drags to seekToOffset, and onPageChanged moves
 * it back to the current page. The font size view applies a theme that carries only a text size.
 * createTopView and createBottomView must run before onPanelsReady and onPageChanged, which use
 * the views they store.
 */
package readbook.reader.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldavan.readbook.widget.BatteryView;
import com.soldavan.readbook.widget.FontSizeView;
import com.soldavan.readbook.widget.ReaderPanel;

import readbook.reader.core.R;
import readbook.reader.core.config.ReaderTheme;

/**
 * The reader's menu: on top the title and the battery; at the bottom a seek bar over the pages and
 * the font size steps.
 */
public class MenuPanel extends ReaderPanel {

    /** Text sizes (sp) of the font size steps 0..5. */
    private static final int[] TEXT_SIZES = {14, 16, 18, 20, 22, 24};

    private TextView titleView;
    private BatteryView batteryView;
    private SeekBar seekBar;

    /**
     * A single receiver instance lets the same object be registered on attach and unregistered on
     * detach.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Integer math truncates. For example, level 45 of scale 50 gives 45*100/50 = 90, and
            // a missing scale defaults to 100, so the level is read as a percent.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // A scale of 0 would divide by zero, so such broadcasts are ignored.
            if (scale > 0) {
                batteryView.setPower(level * 100 / scale);
            }
        }
    };

    public MenuPanel(Context context) {
        super(context);
    }

    @Override
    public View createTopView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.reader_panel_top, parent, false);
        titleView = view.findViewById(R.id.reader_panel_title);
        batteryView = view.findViewById(R.id.reader_panel_battery);
        // The battery is followed while the panel is on screen.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current level
                // at once.
                context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Each detach must follow one attach, since unregistering a receiver that is not
                // registered throws.
                context.unregisterReceiver(batteryReceiver);
            }
        });
        return view;
    }

    @Override
    public View createBottomView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.reader_panel_bottom, parent, false);
        seekBar = view.findViewById(R.id.reader_panel_seek);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek. setProgress in onPageChanged also fires this callback, but
                // with fromUser false, so it does not loop back into seeking.
                if (fromUser) {
                    seekToOffset(progress, bar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        FontSizeView fontSizeView = view.findViewById(R.id.reader_panel_font_size);
        fontSizeView.setChangeCallbackListener(new FontSizeView.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                // Clamps the step into 0..5 so any position picks a size. For example, 7 becomes
                // 5, which is 24sp.
                int size = TEXT_SIZES[Math.max(0, Math.min(position, TEXT_SIZES.length - 1))];
                // The colours are left at 0, so they keep their current values and only the size
                // changes.
                applyTheme(new ReaderTheme(size, 0, 0, 0));
            }
        });
        return view;
    }

    @Override
    public void onPanelsReady() {
        // Needs titleView, which createTopView stores.
        titleView.setText(getTitle());
    }

    /**
     * The seek bar follows the page: its range is the page count, its position the page.
     */
    @Override
    public void onPageChanged(int currentIndex, int allCount, float progress) {
        // The max is set before the progress because setProgress is clamped to the current max.
        // For example, page 12 of 30 sets max 30 and then progress 12.
        seekBar.setMax(allCount);
        seekBar.setProgress(currentIndex);
    }
}
