/*
 * Checks the coupon, order and download lists under Robolectric against a stub backend. setUp
 * registers a fresh number before each test, so the list screens run logged in. The page helper
 * finds a pager page by its fragment arguments and waits until its list holds an exact row count.
 * tapRow then clicks rows, and the tests read the intents those taps recorded. The order test also
 * detaches and reattaches one page to check that its view is bound again.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.network.ApiConfig;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.TimeProductTimeWebOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;
import com.pelnemex.ocean.stub.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeMineListsTest {
    /**
     * Static so it keeps counting across tests. Each setUp appends the next value to the prefix,
     * giving numbers such as 0817000010 and then 0817000011, so no test reuses a registered
     * number.
     */
    private static int users;

    @Before
    public void setUp() throws Exception {
        StubBackend backend = StubRun.backend();
        StubRun.register(backend, "081700001" + users++, "secret123");
    }

    /** The list of the pager page whose argument key has this value, once it has rows. */
    private static RecyclerView page(FragmentActivity activity, String key, String value, int rows) throws Exception {
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the found list back.
        RecyclerView[] found = new RecyclerView[1];
        StubRun.waitFor(() -> {
            // Rescans on every poll because pages and their views can appear after setup.
            // Fragments with no arguments or no view yet are skipped.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getArguments() != null && value.equals(fragment.getArguments().getString(key)) && fragment.getView() != null) {
                    found[0] = fragment.getView().findViewById(R.id.time_recycler_view_ocean);
                }
            }
            // Done only when the list exists and its adapter holds exactly rows items. A page
            // still loading keeps the wait going, as does one with a different count.
            return found[0] != null && ((LoadMoreAdapter<?>) found[0].getAdapter()).getData().size() == rows;
        });
        return found[0];
    }

    private static void tapRow(RecyclerView list, int row) {
        // Expects the row to be laid out, because findViewHolderForAdapterPosition gives null for
        // a row that is not.
        StubRun.click(list.findViewHolderForAdapterPosition(row).itemView);
    }

    @Test
    public void couponsListBothTabsAndTapsFollowTheirRange() throws Exception {
        TimeCouponOceanActivity coupons = Robolectric.buildActivity(TimeCouponOceanActivity.class).setup().get();
        TabLayout tabs = coupons.findViewById(R.id.time_tab_layout_ocean);
        assertEquals("Voucher tersedia", tabs.getTabAt(0).getText().toString());
        assertEquals("Voucher habis", tabs.getTabAt(1).getText().toString());
        // The usable page must show three rows and the used page (status 1) one row before the
        // screenshot.
        RecyclerView usable = page(coupons, "status", "0", 3);
        page(coupons, "status", "1", 1);
        Screens.save(coupons, "coupons");

        // Rows: c1 (this product), c2 (any product), c4 (not yet usable).
        tapRow(usable, 2);
        assertEquals("Belum sampai waktu penggunaan", ShadowToast.getTextOfLatestToast());
        // A not-yet-usable coupon only shows a toast and leaves the screen open.
        assertFalse(coupons.isFinishing());
        tapRow(usable, 0);
        Intent product = shadowOf(coupons).getNextStartedActivity();
        assertEquals(TimeProductOceanActivity.class.getName(), product.getComponent().getClassName());
        // The coupon tied to a product opens that product with pid 1001 and closes the list.
        assertEquals("1001", product.getStringExtra("pid"));
        assertTrue(coupons.isFinishing());

        // A fresh screen, because the first one is already finishing.
        TimeCouponOceanActivity again = Robolectric.buildActivity(TimeCouponOceanActivity.class).setup().get();
        tapRow(page(again, "status", "0", 3), 1);
        // The any-product coupon finishes only after a wait; it still lands on pid 1001.
        StubRun.waitFor(again::isFinishing);
        assertEquals("1001", shadowOf(again).getNextStartedActivity().getStringExtra("pid"));
    }

    @Test
    public void ordersOpenTheScreenTheirStatusCallsFor() throws Exception {
        TimeOrderOceanActivity orders = Robolectric.buildActivity(TimeOrderOceanActivity.class).setup().get();
        TabLayout tabs = orders.findViewById(R.id.time_tab_layout_ocean);
        assertEquals(4, tabs.getTabCount());
        // The all-orders page (param_type 0) holds one row for each of the four statuses below;
        // page 1 holds two rows.
        RecyclerView all = page(orders, "param_type", "0", 4);
        page(orders, "param_type", "1", 2);
        Screens.save(orders, "orders");

        // Status 80 opens the product; 100 the first pay step; 170 the second; 210 nothing.
        tapRow(all, 0);
        assertEquals("1001", shadowOf(orders).getNextStartedActivity().getStringExtra("pid"));
        tapRow(all, 1);
        Intent step1 = shadowOf(orders).getNextStartedActivity();
        assertEquals(TimeProductTimeWebOceanActivity.class.getName(), step1.getComponent().getClassName());
        // Each pay URL is the configured step base followed by the order id, here A1002 for step 1
        // and A1003 for step 2.
        assertEquals(ApiConfig.getInstance().getPayStep1Url() + "A1002",
                ((TimeProductOceanWebEntity) step1.getSerializableExtra("productWebEntity")).buildUrl());
        tapRow(all, 2);
        assertEquals(ApiConfig.getInstance().getPayStep2Url() + "A1003",
                ((TimeProductOceanWebEntity) shadowOf(orders).getNextStartedActivity().getSerializableExtra("productWebEntity")).buildUrl());
        tapRow(all, 3);
        // A status-210 order starts nothing, so no intent is recorded.
        assertNull(shadowOf(orders).getNextStartedActivity());

        // The guide link inside a row also opens the product screen.
        StubRun.click(all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time_tv_guide_my_loan_ocean));
        assertEquals(TimeProductOceanActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        // A page whose view is torn down and made again twice is bound each time.
        FragmentManager manager = orders.getSupportFragmentManager();
        // Finds the fragment whose view holds the very list instance tested above, matched by
        // identity.
        Fragment allPage = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.time_recycler_view_ocean) == all) {
                allPage = fragment;
            }
        }
        // Two detach and attach rounds tear down and rebuild the view. commitNow runs each one at
        // once, so any failure while binding again throws inside this test.
        for (int i = 0; i < 2; i++) {
            manager.beginTransaction().detach(allPage).commitNow();
            manager.beginTransaction().attach(allPage).commitNow();
        }
    }

    @Test
    public void downloadsListRatedRowsAndOpenTheApp() throws Exception {
        // Marks the package as installed before the screen opens; the list then shows exactly one
        // row for it.
        StubRun.install("com.ocean.pinjammudah");
        TimeInstallationOceanActivity downloads = Robolectric.buildActivity(TimeInstallationOceanActivity.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.time_recycler_view_ocean);
        StubRun.waitFor(() -> ((LoadMoreAdapter<?>) list.getAdapter()).getData().size() == 1);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Pinjam Mudah", ((TextView) row.itemView.findViewById(R.id.time_tv_name_download_ocean)).getText().toString());
        // The rating is a float, so it is compared within 0.01.
        assertEquals(4.0f, ((RatingBar) row.itemView.findViewById(R.id.time_star_ocean)).getRating(), 0.01f);
        Screens.save(downloads, "downloads");

        StubRun.click(row.itemView.findViewById(R.id.time_tv_open_download_ocean));
        // Open starts an activity in the installed package itself.
        assertEquals("com.ocean.pinjammudah", shadowOf(downloads).getNextStartedActivity().getComponent().getPackageName());
    }
}
