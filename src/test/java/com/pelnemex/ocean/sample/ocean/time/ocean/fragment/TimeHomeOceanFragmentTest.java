/*
 * Tests for the home list in the main activity, run against StubBackend. The first page must hold
 * 15 rows, scrolling must add 2 more, and a further scroll must end on a "no more data" footer.
 * Pull-to-refresh must bring the list back to the first page. A failed load must show an error
 * overlay whose retry loads the list, and taps on the header and rows must open the right screens.
 * setUp puts the backend up and logs out before each test, and most tests start from
 * startWithList, which waits for the first page.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.TimeMainOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.TimeProductTimeWebOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.stub.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeHomeOceanFragmentTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend starts up; the error test takes it down itself. Clearing the user on the
        // shared AppPrefs keeps each test from inheriting a login from an earlier one.
        backend = StubRun.backend();
        backend.setDown(false);
        AppPrefs.getInstance().setUserBean(null);
    }

    private static RecyclerView list(TimeMainOceanActivity main) {
        return main.findViewById(R.id.time_recycler_view_ocean);
    }

    private static LoadMoreAdapter<?> adapter(TimeMainOceanActivity main) {
        return (LoadMoreAdapter<?>) list(main).getAdapter();
    }

    /**
     * Returns only once the first page of 15 rows is in the adapter.
     */
    private static TimeMainOceanActivity startWithList() throws Exception {
        TimeMainOceanActivity main = Robolectric.buildActivity(TimeMainOceanActivity.class).setup().get();
        StubRun.waitFor(() -> adapter(main).getData().size() == 15);
        return main;
    }

    private static String footer(RecyclerView list) {
        // The last adapter position is the footer. The test scrolls to it and clicks through
        // StubRun so layout runs before the holder is looked up. The cast fails if that holder is
        // not the footer, or is null because it was not laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StubRun.click(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return ((LoadMoreAdapter.FooterViewHolder) holder).messageView.getText().toString();
    }

    /** A finger pulls the list down from its top. */
    private static void pullDown(View layout) {
        // A drag from y=20 in ten 16 ms steps of 80 px each ends at y=820 (20 + 10*80) and lifts
        // at t+200 ms. That is an 800 px pull from the top of the list.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 20 + i * 80, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 820, 0));
    }

    @Test
    public void theListPagesOnScrollEndsWithAFooterAndRefreshesOnPull() throws Exception {
        TimeMainOceanActivity main = startWithList();
        Screens.save(main, "home-list");
        RecyclerView list = list(main);

        // Scrolling far past the end loads the second page, taking 15 rows to 17. The next scroll
        // finds no more data, and the footer shows the end message.
        list.scrollBy(0, 100000);
        StubRun.waitFor(() -> adapter(main).getData().size() == 17);
        list.scrollBy(0, 100000);
        StubRun.waitFor(() -> "Tidak ada lagi data".equals(footer(list)));

        list.scrollToPosition(0);
        StubRun.click(list);
        // Taken as a snapshot, so that only requests made after the pull are checked.
        int requests = backend.paths().size();
        pullDown(main.findViewById(R.id.time_refresh_layout_ocean));
        SwipeRefreshLayout layout = main.findViewById(R.id.time_refresh_layout_ocean);
        assertTrue(layout.isRefreshing());
        // The spinner's end-of-animation call, which Robolectric does not run, hands on to the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // The refresh must send a new lists request, replace the data with the 15-row first page,
        // and stop the spinner.
        StubRun.waitFor(() -> backend.paths().subList(requests, backend.paths().size()).contains("peluang-products/lists")
                && adapter(main).getData().size() == 15 && !layout.isRefreshing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagesAppendAfterTheHeaderAndRowsMapPastIt() throws Exception {
        TimeMainOceanActivity main = startWithList();
        LoadMoreAdapter<Object> adapter = (LoadMoreAdapter<Object>) adapter(main);
        // Holds the start position and item count of the last insert notification.
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        Object first = adapter.getData().get(0);
        // The same row object is added twice; duplicates are accepted.
        adapter.addData(java.util.Arrays.asList(first, first));
        // 15 rows after the header at position 0: the new ones are at 16 and 17.
        assertEquals(16, inserted[0]);
        assertEquals(2, inserted[1]);
        // getItem returns null for the header at 0 and for the footer at the last position. It
        // maps every other position to the data index one lower: with 17 rows, items fill 1..17
        // and the footer is at 18.
        assertEquals(null, adapter.getItem(0));
        assertEquals(first, adapter.getItem(1));
        assertEquals(null, adapter.getItem(adapter.getItemCount() - 1));
    }

    @Test
    public void anErrorShowsTheOverlayAndRetryLoads() throws Exception {
        // The backend goes down before the activity starts, so the very first load fails.
        backend.setDown(true);
        TimeMainOceanActivity main = Robolectric.buildActivity(TimeMainOceanActivity.class).setup().get();
        StubRun.waitFor(() -> main.findViewById(R.id.time_tv_refresh_ocean).isShown());
        assertEquals("Kesalahan jaringan, silahkan coba lagi nanti", ((TextView) main.findViewById(R.id.time_tv_loading_ocean)).getText().toString());
        Screens.save(main, "home-error");

        backend.setDown(false);
        // With the backend back up, retry must load the first page and hide the loading layout.
        StubRun.click(main.findViewById(R.id.time_tv_refresh_ocean));
        StubRun.waitFor(() -> adapter(main).getData().size() == 15);
        assertEquals(View.GONE, main.findViewById(R.id.time_ll_loading_ocean).getVisibility());
    }

    @Test
    public void theHeaderOpensTheLimitTestAfterLogin() throws Exception {
        TimeMainOceanActivity main = startWithList();
        // The header shows only after the list loads. Logged out, its tap opens login; after
        // registering, the same tap opens the web activity with a limit-test entity.
        StubRun.waitFor(() -> main.findViewById(R.id.ll_top_header) != null && main.findViewById(R.id.ll_top_header).isShown());
        StubRun.click(main.findViewById(R.id.ll_top_header));
        assertEquals(TimeLoginOceanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        StubRun.register(backend, "0815000001", "secret123");
        StubRun.click(main.findViewById(R.id.ll_top_header));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeProductTimeWebOceanActivity.class.getName(), web.getComponent().getClassName());
        TimeProductOceanWebEntity entity = (TimeProductOceanWebEntity) web.getSerializableExtra("productWebEntity");
        assertEquals("90001", entity.getAppId());
        assertEquals(1, entity.getIsLimitTest());
        // The URL is built from the backend's host, not a fixed one.
        assertEquals("https://loanhtml." + backend.host() + "/#/toPage?type=limit", entity.buildUrl());
    }

    @Test
    public void itemTapsOpenTheProductTheStoreOrTheInstalledApp() throws Exception {
        TimeMainOceanActivity main = startWithList();
        RecyclerView list = list(main);
        // Position 0 is the header.
        StubRun.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeProductOceanActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1001", product.getStringExtra("pid"));

        // Row 2 is an app that is not installed, so its tap opens the store page and the backend
        // logs the click as "1002/1/1".
        StubRun.click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.ocean.pinjammudah"));
        StubRun.waitFor(() -> backend.clickLogs().contains("1002/1/1"));

        // Once the package is installed, the same tap launches the app, and the click is logged
        // with the final "2" instead.
        StubRun.install("com.ocean.pinjammudah");
        StubRun.click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("com.ocean.pinjammudah", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        StubRun.waitFor(() -> backend.clickLogs().contains("1002/1/2"));
    }
}
