package com.MelnoTra.game.TinyRobots_New;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    static final String GUN = "com.tinyrobotsnew.floatinggun";
    GameDriver game;

    @Before
    public void reset() {
        ExtraGun.enabled = false;
        GameLoop2.shopMenu.pendingLaunch = false;
    }

    @After
    public void end() {
        game.finish();
    }

    /** What the shop's buy button does (ShopMenu.launchPackage). */
    void buy(String productId) {
        ScreenChanger.purchase(productId);
        GameLoop2.shopMenu.pendingLaunch = true;
    }

    @Test
    public void purchaseUnpaidGrantsNothingPaidGrantsAndIsConfirmed() {
        game = GameDriver.start();
        buy(GUN);
        assertTrue(game.waitFor(() -> !GameLoop2.shopMenu.pendingLaunch, 2000));
        assertFalse(ExtraGun.enabled);
        // The Market's checkout screen was started from the activity.
        assertNotNull(shadowOf(game.activity).getLastIntentSenderRequest());

        GameDriver.market.setPaid(GUN);
        buy(GUN);
        assertTrue(game.waitFor(() -> ExtraGun.enabled, 2000));
        assertFalse(GameLoop2.shopMenu.pendingLaunch);
        assertTrue(GameDriver.market.unconfirmed.isEmpty());
    }

    @Test
    public void purchaseStateWithUnknownNonceGrantsNothing() {
        game = GameDriver.start();
        game.activity.sendBroadcast(new Intent(BillingConsts.ACTION_PURCHASE_STATE_CHANGED).putExtra(BillingConsts.INAPP_SIGNED_DATA,
                "{\"nonce\":42,\"orders\":[{\"productId\":\"" + GUN + "\",\"purchaseState\":0}]}"));
        game.frames(2);
        assertFalse(ExtraGun.enabled);
    }

    @Test
    public void restoreRegrantsAnOwnedGun() {
        game = GameDriver.start(GUN);
        assertTrue(game.waitFor(() -> ExtraGun.enabled, 2000));
    }

    @Test
    public void noMarketShowsDialogsWhoseButtonsClearThePendingLaunch() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(BillingConsts.MARKET_BILLING_SERVICE_ACTION);
        game = GameDriver.start();
        game.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.activity.getString(R.string.billing_not_supported_title), shadowOf(dialog).getTitle().toString());
        GameLoop2.shopMenu.pendingLaunch = true;
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        game.idle();
        Intent help = shadowOf(game.activity).getNextStartedActivity();
        assertNotNull(help);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString(), help.getDataString().endsWith("&hl=en&dl=us"));
        assertFalse(GameLoop2.shopMenu.pendingLaunch);

        buy(GUN);
        game.idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.activity.getString(R.string.cannot_connect_title), shadowOf(dialog).getTitle().toString());
        GameLoop2.shopMenu.pendingLaunch = true;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        game.idle();
        assertFalse(GameLoop2.shopMenu.pendingLaunch);
    }
}
