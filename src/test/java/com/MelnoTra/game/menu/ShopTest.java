/*
 * Checks ShopMenu, both as reached from the two select screens and through its listener methods
 * called directly. The first test starts with one product id handed to GameDriver.start, walks
 * from the page menu into the shop, and buys the second page's pack. The second calls onAction
 * with each product id and checks extras, the ads flag and stored setting, difficulty and the page
 * buttons' frames. Both tests act on GameLoop2's shared static shopMenu, so the state left by one
 * call is seen by the next.
 */
package com.MelnoTra.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.MelnoTra.game.TinyRobots_New.Difficulty;
import com.MelnoTra.game.TinyRobots_New.ExtraGun;
import com.MelnoTra.game.TinyRobots_New.ExtraManager;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.GameDriver;
import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.GameLoop2;
import com.MelnoTra.game.TinyRobots_New.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    GameDriver game;
    final ShopMenu shop = GameLoop2.shopMenu;

    @After
    public void end() {
        game.finish();
    }

    boolean shows(int id, int x, int y) {
        return game.waitFor(() -> game.shows(id, x, y), 15000);
    }

    @Test
    public void shopFromBothSelectScreensBuysThePagesItemAndLeaves() {
        game = GameDriver.start(ShopMenu.packageNames[1]);
        assertTrue(shows(R.drawable.act_mainmenu00, 45, 40));
        int extras = ExtraManager.extraCount;
        // The gun is set as owned before the shop opens, so the tap on its page must send no
        // purchase intent.
        ExtraGun.enabled = true;
        game.tap(240, 205);
        assertTrue(shows(R.drawable.act_selmenupoint00, 123, 400));
        game.tap(268, 450);
        // The gun's drawable is placed relative to FixedMath.scrollY, so the check follows the
        // screen's scroll.
        assertTrue(shows(R.drawable.act_userextragun00, 288, FixedMath.scrollY + 19));
        game.tap(160, 450); // the gun is owned: no purchase
        assertNull(shadowOf(game.activity).getLastIntentSenderRequest());
        // A leftward drag moves to the second page: scrollX -400 and the page's dot at 123, 350.
        game.drag(240, 200, 80, 200, 4);
        assertTrue(game.waitFor(() -> shop.scrollX == -400
                && game.shows(R.drawable.act_selmenupoint00, 123, 350), 15000));
        game.tap(160, 450); // the page's pack, paid at the Market
        // The purchase's answer arrives later, so the 5 extras and the cleared pendingLaunch are
        // awaited for up to 10 s.
        assertTrue(game.waitFor(() -> ExtraManager.extraCount == extras + 5 && !shop.pendingLaunch, 10000));
        game.tap(32, 450); // home
        assertTrue(shows(R.drawable.act_selmenupoint00, 123, 400));

        // From the grid, the shop opens on another page, and back returns to the grid.
        game.tap(160, 290);
        assertTrue(shows(R.drawable.act_sel2menu2b, 160, 45));
        game.tap(268, 450);
        assertTrue(shows(R.drawable.act_menu_shop_char200, 58, FixedMath.scrollY + 25));
        game.key(KeyEvent.KEYCODE_BACK);
        assertTrue(shows(R.drawable.act_sel2menu2b, 160, 45));
    }

    @Test
    public void listenerCallsGrantOrClearThePendingLaunch() {
        // Lives are zeroed before the start, so the 3 seen after it were set by the start.
        GameLoop.player.lives = 0;
        game = GameDriver.start();
        // The life pages' hearts before any level: 3 + Difficulty.difficulty.
        assertEquals(3, GameLoop.player.lives);
        String[] ids = ShopMenu.packageNames;
        int extras = ExtraManager.extraCount;
        shop.initLayout();
        // Ids 1 to 4 each clear pendingLaunch and add 5, 12, 20 and 40 extras, and they also turn
        // ads off both in FixedMath and in the stored "ads" setting, whose read default is true.
        for (int i = 1; i <= 4; i++) {
            shop.pendingLaunch = true;
            shop.onAction(ids[i]);
            assertFalse(shop.pendingLaunch);
        }
        assertEquals(extras + 5 + 12 + 20 + 40, ExtraManager.extraCount);
        assertFalse(FixedMath.adsEnabled);
        assertFalse(game.activity.getSharedPreferences("settings", 0).getBoolean("ads", true));

        shop.onAction(ids[0]);
        assertTrue(ExtraGun.enabled);
        assertEquals(-1, shop.pageButtons[0].selectedFrame);

        // Each id 5 raises difficulty by one: at 1, button 5 shows frame 0 and button 6 none; at
        // 2, button 5's frame is cleared too.
        shop.onAction(ids[5]);
        assertEquals(1, Difficulty.difficulty);
        assertEquals(0, shop.pageButtons[5].selectedFrame);
        assertEquals(-1, shop.pageButtons[6].selectedFrame);
        shop.onAction(ids[5]);
        assertEquals(2, Difficulty.difficulty);
        assertEquals(-1, shop.pageButtons[5].selectedFrame);

        // Reset to 0 with a fresh layout, id 6 goes straight to difficulty 2.
        Difficulty.difficulty = 0;
        shop.initLayout();
        shop.onAction(ids[6]);
        assertEquals(2, Difficulty.difficulty);
        assertEquals(-1, shop.pageButtons[5].selectedFrame);

        // Each of the other four listener calls also clears pendingLaunch.
        for (Consumer<String> call : List.<Consumer<String>>of(
                shop::onPause, shop::onRestore, shop::onUpdate, shop::onRefresh)) {
            shop.pendingLaunch = true;
            call.accept(ids[1]);
            assertFalse(shop.pendingLaunch);
        }
    }
}
