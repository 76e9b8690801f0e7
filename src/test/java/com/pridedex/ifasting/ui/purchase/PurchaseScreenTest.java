/*
 * Opens the purchase screen from its intent against the TestBilling fake and checks what it shows
 * and what it stores under "pref_is_premium". setUp writes the preferences before any screen
 * opens, and each test holds its purchases in TestBilling before calling open. tearDown clears
 * TestBilling so a held purchase does not reach the next test. A main screen built first shows how
 * a completed purchase reaches other screens already open.
 */
package com.pridedex.ifasting.ui.purchase;

import static com.pridedex.ifasting.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestBilling;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.main.MainActivity;
import com.pridedex.ifasting.ui.purchase.activity.PurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The purchase screen, opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // The premium flag starts false, so each test can see whether the screen set it.
        prefs.edit().putInt("pref_tip_version", 4).putBoolean("pref_is_premium", false).apply();
    }

    @After
    public void tearDown() {
        TestBilling.clear();
    }

    private PurchaseActivity open() {
        // Calling idle after setup lets the billing query and its callbacks finish before the test
        // asserts anything.
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, PurchaseActivity.getIntent(app)).setup().get();
        idle();
        return screen;
    }

    @Test
    public void withoutProductsTheScreenSaysSo() {
        PurchaseActivity screen = open();
        TextView error = screen.findViewById(R.id.error_textview);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.str_error_no_skus), error.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_container).getVisibility());
        // Reading with a default of true proves the stored false was kept, not merely missing.
        assertFalse(prefs.getBoolean("pref_is_premium", true));
    }

    @Test
    public void aHeldPurchaseIsAcknowledgedAndMakesThePremium() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The main screen's own purchase check found nothing paid.
        assertFalse(prefs.getBoolean("pref_is_premium", true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ads_container).getVisibility());

        // Holding the purchase before open lets the screen's query find it. Opening the screen
        // then acknowledges the purchase and sets the premium flag.
        Purchase purchase = TestBilling.hold("com.pridedex.ifasting_remove_ads", "token-1");
        open();
        assertTrue(purchase.isAcknowledged());
        assertTrue(prefs.getBoolean("pref_is_premium", false));
        // PurchaseEvent reached the main screen, which hides its ads.
        assertEquals(View.GONE, main.findViewById(R.id.ads_container).getVisibility());
    }
}
