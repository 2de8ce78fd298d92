/*
 * Builds the app's custom widgets under Robolectric at known sizes, then lays them out, draws on
 * them or touches them. It checks the resulting positions, offsets, pixels and state. NATIVE
 * graphics mode makes drawing produce real pixels, which the graffiti test reads back from a saved
 * PNG. Gaps given in dp are converted as the widgets' expected values need them: multiplied by
 * density and rounded to the nearest pixel.
 */
package com.jalmeza.android.parent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetLayoutRulesTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity to host
     * views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void addTag(FilterFlowLayout layout, int w, int h) {
        // Margin-capable params with zero margins are used, so only the layout's own gaps separate
        // the tags.
        layout.addView(new View(activity), new android.view.ViewGroup.MarginLayoutParams(w, h));
    }

    @Test
    public void filterFlowLayoutWrapsTagsIntoRows() {
        FilterFlowLayout layout = new FilterFlowLayout(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // 8 dp and 6 dp are rounded to pixels to give the horizontal and vertical gaps the layout
        // puts between tags.
        int hGap = (int) (8 * density + 0.5f);
        int vGap = (int) (6 * density + 0.5f);
        for (int i = 0; i < 5; i++) addTag(layout, 100, 40);
        // 300 pixels plus two gaps fits exactly three 100-pixel tags, so the fourth and fifth tags
        // wrap onto a second row.
        int width = 3 * 100 + 2 * hGap; // exactly three per row
        layout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, width, layout.getMeasuredHeight());

        // Two rows 40 pixels high with one vertical gap between them, and no gap above or below.
        assertEquals(40 + vGap + 40, layout.getMeasuredHeight());
        assertEquals(0, layout.getChildAt(0).getLeft());
        // The third tag sits two tag widths and two gaps from the left edge.
        assertEquals(200 + 2 * hGap, layout.getChildAt(2).getLeft());
        assertEquals(0, layout.getChildAt(2).getTop());
        assertEquals(0, layout.getChildAt(3).getLeft());
        assertEquals(40 + vGap, layout.getChildAt(3).getTop());
        assertEquals(100 + hGap, layout.getChildAt(4).getLeft());

        // a wrap_content layout shrinks to its widest row, one tag wider than the row goes alone
        layout.removeAllViews();
        addTag(layout, 100, 40);
        addTag(layout, 500, 30);
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The measured width is the 300-pixel AT_MOST limit, although the second tag is 500 wide,
        // and 40 + gap + 30 shows that there are two rows.
        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(40 + vGap + 30, layout.getMeasuredHeight());
    }

    @Test
    public void gridDividerSpacesColumnsEvenlyAndRowsBelowTheFirst() {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // 15 and 10 are dp values: the horizontal gap between columns and the vertical gap between
        // rows.
        GridDivider divider = new GridDivider(activity, 15, 10);
        rv.addItemDecoration(divider);
        FrameLayout root = new FrameLayout(activity);
        root.addView(rv, 600, 800);
        // The grid is attached and laid out at 600×800 so that its first children exist for
        // getItemOffsets.
        activity.setContentView(root);
        rv.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 800);

        float density = activity.getResources().getDisplayMetrics().density;
        int h = (int) (15 * density + 0.5f);
        int v = (int) (10 * density + 0.5f);
        int totalHorizontal = 0;
        for (int i = 0; i < 3; i++) {
            Rect out = new Rect();
            divider.getItemOffsets(out, rv.getChildAt(i), rv, new RecyclerView.State());
            // No row sits above the first row, so its items get no top offset.
            assertEquals(0, out.top);
            totalHorizontal += out.left + out.right;
        }
        assertEquals(h * 2, totalHorizontal); // two gaps between three columns
        Rect second = new Rect();
        divider.getItemOffsets(second, rv.getChildAt(3), rv, new RecyclerView.State());
        // Item 3 starts the second row, so it gets the row gap on top and, being in the first
        // column, no left offset.
        assertEquals(v, second.top);
        assertEquals(0, second.left);
    }

    @Test
    public void graffitiViewSavesStrokesAndClears() throws Exception {
        // Creates a 200×100 drawing area; the stroke below runs horizontally across its middle
        // from x 20 to x 180.
        GraffitiView view = new GraffitiView(activity, 200, 100);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view);
        activity.setContentView(root);
        long t = SystemClock.uptimeMillis();
        // Down, move and up events with the same down time form a single stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 180, 50, 0));

        File dir = activity.getCacheDir();
        File signed = new File(dir, "sign_a.png");
        view.saveBitmapToPNG(signed);
        Bitmap png = BitmapFactory.decodeFile(signed.getAbsolutePath());
        assertEquals(200, png.getWidth());
        assertEquals(100, png.getHeight());
        assertTrue(countDark(png) > 0);
        // A corner pixel far from the stroke is opaque white, so the background is saved as white
        // and not as transparent.
        assertEquals(Color.WHITE, png.getPixel(5, 5));

        // clear wipes the strokes, so the second save has no dark pixel.
        view.clear();
        File cleared = new File(dir, "sign_b.png");
        view.saveBitmapToPNG(cleared);
        assertEquals(0, countDark(BitmapFactory.decodeFile(cleared.getAbsolutePath())));
    }

    /**
     * Counts pixels whose red channel is below 128, so black ink is counted and the white
     * background is not.
     */
    private static int countDark(Bitmap bitmap) {
        int dark = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) dark++;
            }
        }
        return dark;
    }

    @Test
    public void newViewPagerIgnoresSwipesWhenScrollIsOff() {
        NewViewPager pager = new NewViewPager(activity);
        // With scrolling switched off, the pager neither intercepts nor consumes a touch, so it
        // cannot be swiped.
        pager.setScanScroll(false);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }

    @Test
    public void toggleableRadioButtonUnchecksOnSecondClick() {
        ToggleableRadioButton button = new ToggleableRadioButton(activity);
        button.performClick();
        assertTrue(button.isChecked());
        // A second click unchecks the button, which a plain RadioButton does not do.
        button.performClick();
        assertFalse(button.isChecked());
    }

    @Test
    public void galleryAdapterRemovesItemsAndReportsPageChanges() {
        // A mutable copy is needed because removeItem changes this same list.
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://a/1.jpg", "http://a/2.jpg", "http://a/3.jpg"));
        ru.truba.touchgallery.GalleryWidget.BasePagerAdapter adapter = new ru.truba.touchgallery.GalleryWidget.BasePagerAdapter(activity, images);
        final int[] changed = {-1};
        adapter.setOnItemChangeListener(currentPosition -> changed[0] = currentPosition);
        FrameLayout container = new FrameLayout(activity);
        // setPrimaryItem passes the position it is given to the item-change listener.
        adapter.setPrimaryItem(container, 1, new View(activity));
        assertEquals(1, changed[0]);
        // Removing index 1 drops the second URL from the caller's list, and the count follows.
        adapter.removeItem(1);
        assertEquals(2, adapter.getCount());
        assertEquals(Arrays.asList("http://a/1.jpg", "http://a/3.jpg"), images);
    }
}
