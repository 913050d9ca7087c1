/*
 * Exercises the loan product screen and the screens it leads to, under Robolectric against a stub
 * backend. open starts product 1001 and waits for the first sums. choose turns the choice dialog's
 * number wheel by touch until the wanted option shows. assertSums waits for the server's total and
 * then checks the other amounts. Tests cover sums per amount and term, how the term snaps when the
 * amount changes, the logged-out and logged-in main button, the coupon chooser round trip through
 * activity results, and the details web page.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.google.gson.Gson;
import com.pelnemex.ocean.sample.ocean.adapter.TimeChooseTimeCouponOceanAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeCouponOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.TimeProductTimeWebOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.view.dialog.TimeChooseOceanDialog;
import com.pelnemex.ocean.stub.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeProductOceanActivityTest {
    /**
     * Static counter appended to the phone prefix so each registering test uses a new number.
     */
    private static int users;
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubRun.backend();
        // Every test starts logged out; the main button's text and target depend on whether a user
        // is stored.
        AppPrefs.getInstance().setUserBean(null);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TimeProductOceanActivity open() throws Exception {
        Intent intent = new Intent().putExtra("pid", "1001");
        TimeProductOceanActivity product = Robolectric.buildActivity(TimeProductOceanActivity.class, intent).setup().get();
        // The total stays empty until the first server reply arrives, so a non-empty total marks
        // the screen as loaded.
        StubRun.waitFor(() -> text(product, R.id.time_tv_total_money_ocean).length() > 0);
        return product;
    }

    /** The amounts shown once the credit-list reply for this amount and term is in. */
    private static void assertSums(TimeProductOceanActivity product, String amount, String term, String paidOut, String total, String interest) throws Exception {
        // Waits on the total alone because it changes with every reply; while the total from the
        // previous choice is still shown, the wait goes on. The other fields are then read once.
        StubRun.waitFor(() -> text(product, R.id.time_tv_total_money_ocean).equals(total));
        assertEquals(amount, text(product, R.id.time_tv_price_loan_ocean));
        assertEquals(term, text(product, R.id.time_tv_time_loan_ocean));
        assertEquals(paidOut, text(product, R.id.time_tv_current_money_ocean));
        assertEquals(interest, text(product, R.id.time_tv_current_interest_ocean));
    }

    /** Opens the choice behind the row, turns the wheel to the option and commits it. */
    private static void choose(TimeProductOceanActivity product, int row, String option) throws Exception {
        StubRun.click(product.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TimeChooseOceanDialog);
        // The wheel's displayed values are the option strings, such as Rp 2.000.000 or 91 Hari.
        NumberPicker picker = dialog.findViewById(R.id.time_character_picker_ocean);
        View root = dialog.getWindow().getDecorView();
        // An off-screen canvas the size of the dialog window, used only to draw the window so the
        // wheel advances.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Moves one option per pass until the current displayed value is the wanted one.
        while (!option.equals(picker.getDisplayedValues()[picker.getValue()])) {
            int target = Arrays.asList(picker.getDisplayedValues()).indexOf(option);
            // Taps near the bottom (90 % of the height) to reach a later option and near the top
            // (10 %) for an earlier one; for example, going from index 0 to index 2 taps at 0.9
            // times the height twice.
            float y = target > picker.getValue() ? picker.getHeight() * 0.9f : picker.getHeight() * 0.1f;
            int before = picker.getValue();
            // Down and up at the same point, 20 ms apart, form a tap rather than a drag.
            long t = SystemClock.uptimeMillis();
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, picker.getWidth() / 2f, y, 0));
            // The wheel turns as it is drawn.
            StubRun.waitFor(() -> {
                // Advances the main looper 50 ms per poll so the wheel's scroll can run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                root.draw(canvas);
                // Stops once the value has moved from before; the outer loop then checks whether
                // the target is reached.
                return picker.getValue() != before;
            });
        }
        // Commit hands the shown option back to the product screen, which then shows sums from a
        // new credit-list reply.
        StubRun.click(dialog.findViewById(R.id.time_tv_commit_choose_ocean));
    }

    @Test
    public void creditInfoAndTheServersSumsFollowTheChosenAmountAndTerm() throws Exception {
        TimeProductOceanActivity product = open();
        assertEquals("Dana Cepat", text(product, R.id.tv_time_title_ocean));
        // Rate 0.05 % a day over the term; a 5 % fee comes off what is paid out.
        assertSums(product, "Rp 1.000.000", "91 Hari", "Rp 950.000", "Rp 1.045.500", "Rp 45.500");
        Screens.save(product, "product");

        choose(product, R.id.time_tv_price_loan_ocean, "Rp 2.000.000");
        // At 2,000,000: 2,000,000 × 0.0005 × 91 = 91,000, and the fee leaves 1,900,000. At 120
        // days the interest is 2,000,000 × 0.0005 × 120 = 120,000.
        assertSums(product, "Rp 2.000.000", "91 Hari", "Rp 1.900.000", "Rp 2.091.000", "Rp 91.000");
        choose(product, R.id.time_tv_time_loan_ocean, "120 Hari");
        assertSums(product, "Rp 2.000.000", "120 Hari", "Rp 1.900.000", "Rp 2.120.000", "Rp 120.000");

        // Logged out, the main button asks for a login.
        assertEquals("Pinjaman online", text(product, R.id.time_tv_option_loan_ocean));
        StubRun.click(product.findViewById(R.id.time_tv_option_loan_ocean));
        ShadowActivity.IntentForResult login = shadowOf(product).getNextStartedActivityForResult();
        assertEquals(TimeLoginOceanActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is started for a result with request code 1000.
        assertEquals(1000, login.requestCode);
    }

    @Test
    public void pricesGroupSortAndSnapToWhatTheProductOffers() throws Exception {
        TimeProductOceanActivity product = open();
        // The smallest amount comes first; its term range 91..93 gives a term per day.
        choose(product, R.id.time_tv_time_loan_ocean, "93 Hari");
        // 1,000,000 × 0.0005 × 93 = 46,500 interest, for a total of 1,046,500.
        assertSums(product, "Rp 1.000.000", "93 Hari", "Rp 950.000", "Rp 1.046.500", "Rp 46.500");
        // 3,000,000 is offered for 120 days only, so the term snaps to it.
        choose(product, R.id.time_tv_price_loan_ocean, "Rp 3.000.000");
        // 3,000,000 × 0.0005 × 120 = 180,000 interest, and the 5 % fee leaves 2,850,000.
        assertSums(product, "Rp 3.000.000", "120 Hari", "Rp 2.850.000", "Rp 3.180.000", "Rp 180.000");
        // Back to 1,000,000, where 120 is not offered: the shortest term is taken.
        choose(product, R.id.time_tv_price_loan_ocean, "Rp 1.000.000");
        assertSums(product, "Rp 1.000.000", "91 Hari", "Rp 950.000", "Rp 1.045.500", "Rp 45.500");

        // A dialog given a shorter list that lacks its value starts at that list's first option.
        String[] picked = new String[1];
        // Built directly, with a callback that stores the committed text, so the dialog is tested
        // without the product screen.
        TimeChooseOceanDialog dialog = new TimeChooseOceanDialog(product, data -> picked[0] = data);
        dialog.setDayOptions(Arrays.asList("91", "92", "93"), "93");
        // The second list lacks 93, so the wheel falls to that list's first entry, 120, and commit
        // reports 120 Hari.
        dialog.setDayOptions(Arrays.asList("120"), "93");
        dialog.show();
        StubRun.click(dialog.findViewById(R.id.time_tv_commit_choose_ocean));
        assertEquals("120 Hari", picked[0]);
    }

    @Test
    public void loggedInTheButtonAndOpenStepsGoToTheWebFlow() throws Exception {
        StubRun.register(backend, "081800001" + users++, "secret123");
        TimeProductOceanActivity product = open();
        // With a user stored, the button shows different text and opens the web flow instead of
        // login.
        assertEquals("Pastikan nominal, Mulai pinjam", text(product, R.id.time_tv_option_loan_ocean));
        StubRun.click(product.findViewById(R.id.time_tv_option_loan_ocean));
        Intent web = shadowOf(product).getNextStartedActivity();
        assertEquals(TimeProductTimeWebOceanActivity.class.getName(), web.getComponent().getClassName());
        TimeProductOceanWebEntity entity = (TimeProductOceanWebEntity) web.getSerializableExtra("productWebEntity");
        // The entity carries the default choice, the smallest amount and its shortest term, as
        // plain digits.
        assertEquals("1000000", entity.getAmount());
        assertEquals("91", entity.getTerm());
        assertEquals("1001", entity.getAppId());
        assertEquals(Arrays.asList("mac", "storage"), web.getStringArrayListExtra("deviceConf"));

        // The first row of the loan list is itself a list of steps, reached through that row's
        // item view.
        RecyclerView steps = (RecyclerView) ((RecyclerView) product.findViewById(R.id.time_recycler_view_loan_ocean))
                .findViewHolderForAdapterPosition(0).itemView;
        StubRun.click(steps.findViewHolderForAdapterPosition(1).itemView);
        // Tapping the second step first is refused with a toast, because steps must be filled in
        // order.
        assertEquals("Silahkan lengkapi informasi mengikuti urutannya", ShadowToast.getTextOfLatestToast());
        StubRun.click(steps.findViewHolderForAdapterPosition(0).itemView);
        TimeProductOceanWebEntity step = (TimeProductOceanWebEntity) shadowOf(product).getNextStartedActivity().getSerializableExtra("productWebEntity");
        // The first step opens a URL built from the stub host with step=1.
        assertEquals("https://loanhtml." + backend.host() + "/#/toPage?step=1", step.buildUrl());
    }

    @Test
    public void aChosenCouponIsAppliedAndCanBeDropped() throws Exception {
        StubRun.register(backend, "081800002" + users++, "secret123");
        TimeProductOceanActivity product = open();
        // All three usable coupons are counted while none is chosen.
        assertEquals("3 Voucher tersedia", text(product, R.id.time_tv_coupon_num_ocean));

        StubRun.click(product.findViewById(R.id.time_ll_choose_coupon_ocean));
        ShadowActivity.IntentForResult toChooser = shadowOf(product).getNextStartedActivityForResult();
        TimeChooseOceanCouponOActivity chooser = Robolectric.buildActivity(TimeChooseOceanCouponOActivity.class, toChooser.intent).setup().get();
        RecyclerView coupons = chooser.findViewById(R.id.time_recycler_view_ocean);
        StubRun.waitFor(() -> coupons.getAdapter().getItemCount() >= 3 && coupons.findViewHolderForAdapterPosition(0) != null);
        Screens.save(chooser, "choose-coupon");
        // A row recycled from a usable coupon for a used one drops the old amounts.
        RecyclerView.ViewHolder row = coupons.findViewHolderForAdapterPosition(0);
        ((TimeChooseTimeCouponOceanAdapter) coupons.getAdapter()).getData().set(2, new Gson().fromJson("{\"is_use\":1,\"use_range\":\"1\"}", TimeCouponOceanEntity.class));
        // Binds the row that showed item 0 to the used coupon and then back again. This checks
        // that the adapter sets the price view's visibility in both directions instead of keeping
        // the old state.
        coupons.getAdapter().bindViewHolder(row, 2);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.time_tv_price_choose_coupon_ocean).getVisibility());
        coupons.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.time_tv_price_choose_coupon_ocean).getVisibility());
        StubRun.click(coupons.findViewHolderForAdapterPosition(0).itemView);
        // Choosing ends with result 2001 and the coupon under choise_coupon; c1 is the first row.
        assertEquals(2001, shadowOf(chooser).getResultCode());
        TimeCouponOceanEntity chosen = (TimeCouponOceanEntity) shadowOf(chooser).getResultIntent().getSerializableExtra("choise_coupon");
        assertEquals("c1", chosen.getCouponId());

        // Robolectric does not deliver results itself, so the chooser's result is handed to the
        // product screen by hand.
        shadowOf(product).receiveResult(toChooser.intent, 2001, shadowOf(chooser).getResultIntent());
        StubRun.waitFor(() -> "Potongan bunga untuk Dana Cepat".equals(text(product, R.id.time_tv_coupon_description_ocean)));

        // The chooser now marks c1 and offers to drop it.
        TimeChooseOceanCouponOActivity again = Robolectric.buildActivity(TimeChooseOceanCouponOActivity.class, toChooser.intent).setup().get();
        RecyclerView marked = again.findViewById(R.id.time_recycler_view_ocean);
        StubRun.waitFor(() -> marked.getAdapter().getItemCount() >= 3);
        // The drop-coupon layout is visible because a coupon is now chosen.
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_time_unuse_coupon_ocean).getVisibility());
        StubRun.click(again.findViewById(R.id.layout_time_unuse_coupon_ocean));
        // Dropping returns 2002. Once it is delivered, the description hides and the count is back
        // to three.
        assertEquals(2002, shadowOf(again).getResultCode());
        shadowOf(product).receiveResult(toChooser.intent, 2002, shadowOf(again).getResultIntent());
        StubRun.waitFor(() -> product.findViewById(R.id.time_tv_coupon_description_ocean).getVisibility() == View.GONE);
        assertEquals("3 Voucher tersedia", text(product, R.id.time_tv_coupon_num_ocean));
    }

    @Test
    public void theDetailsPageShowsItsPageAndHandsPlayLinksToTheStore() throws Exception {
        Intent intent = new Intent().putExtra("name", "Pinjam Mudah").putExtra("url", "https://loanhtml." + backend.host() + "/#/info");
        org.robolectric.android.controller.ActivityController<TimeDetailsOceanActivity> controller =
                Robolectric.buildActivity(TimeDetailsOceanActivity.class, intent).setup();
        TimeDetailsOceanActivity details = controller.get();
        android.webkit.WebView page = details.findViewById(R.id.time_wv_details_ocean);
        assertEquals("Pinjam Mudah", text(details, R.id.tv_time_title_ocean));
        assertEquals("https://loanhtml." + backend.host() + "/#/info", shadowOf(page).getLastLoadedUrl());

        // Calls the page's client directly with a store link, as the web view would on navigation;
        // the client starts an ACTION_VIEW intent for it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=com.ocean.pinjammudah");
        Intent store = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the ending is checked, so the intent's scheme is left open; the data string serves
        // as the failure message.
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.ocean.pinjammudah"));
        // Coming back from the store closes the page.
        controller.pause().resume();
        assertTrue(details.isFinishing());
    }
}
