/*
 * Tests the wheel with synthetic touch drags on five items, reading the item it settles on and the
 * selections its listener collects in selected. setUp lays the view out 300 px wide at its own
 * height, so drag can turn item counts into pixels.
 */
package com.jalrevel.mclibrary.views.pickerview;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoopViewTest {

    private LoopView loopView;
    private final List<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        loopView = new LoopView(RuntimeEnvironment.getApplication(), null);
        loopView.setArrayList(Arrays.asList("a", "b", "c", "d", "e"));
        loopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                selected.add(item);
            }
        });
        loopView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        loopView.layout(0, 0, 300, loopView.getMeasuredHeight());
    }

    /** 手指移动 items 个条目的高度（负值向上），慢慢松手 */
    private void drag(float items) {
        // One item is taken as a seventh of the view's height; at 700 px, drag(-2.3f) moves 230 px
        // up.
        float dy = items * loopView.getHeight() / 7f;
        float y = loopView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        loopView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Spreading the moves over two seconds keeps the release velocity low.
        loopView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        loopView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        loopView.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // A second of looper time lets the posted settling finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void dragStopsOnNearestItemAndWrapsAround() {
        drag(-2.3f);
        assertEquals(2, loopView.getCurrentItem());
        // From item 2, three items down lands on -1, which wraps to 4 of five.
        drag(3);
        assertEquals(4, loopView.getCurrentItem());
        assertEquals(Arrays.asList(2, 4), selected);
    }

    @Test
    public void notLoopStopsAtTheEnds() {
        loopView.setNotLoop();
        // Dragging down from the first item cannot go before it, so the wheel stays at 0 and
        // reports nothing.
        drag(2);
        assertEquals(0, loopView.getCurrentItem());
        // Ten items up clamps at the last index, 4, which is the only selection reported.
        drag(-10);
        assertEquals(4, loopView.getCurrentItem());
        assertEquals(Arrays.asList(4), selected);
    }
}
