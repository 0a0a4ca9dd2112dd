/*
 * Checks the level-select flow: from the title through the page menu to a page's grid of levels,
 * and what locked pages and cells do. toSelect starts the app, waits for the title, unlocks levels
 * up to 20, sets the level index to -1 so a started level shows as a change, then taps PLAY.
 * pageShown identifies a page by its lit dot at x 123 + 20 per page together with a menu scroll of
 * -400 per page; for page 1 these are 143 and -400. gridShown identifies the grid by its header
 * drawable.
 */
package com.MelnoTra.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.GameDriver;
import com.MelnoTra.game.TinyRobots_New.LevelRunner;
import com.MelnoTra.game.TinyRobots_New.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
    GameDriver game;

    /** Title -> Play with level 20 reached: the page menu opens on page 1 (its dot lit). */
    @Before
    public void toSelect() {
        game = GameDriver.start();
        assertTrue(game.waitFor(() -> game.shows(R.drawable.act_mainmenu00, 45, 40), 20000));
        FixedMath.unlockedLevel = 20;
        LevelRunner.levelIndex = -1;
        game.tap(240, 205);
        assertTrue(pageShown(1));
    }

    @After
    public void end() {
        game.finish();
    }

    boolean pageShown(int page) {
        return game.waitFor(() -> game.shows(R.drawable.act_selmenupoint00, 123 + 20 * page, 400)
                && MenuFlow.pageMenu.scroll == -400 * page, 15000);
    }

    boolean gridShown() {
        return game.waitFor(() -> game.shows(R.drawable.act_sel2menu2b, 160, 45), 15000);
    }

    @Test
    public void aPageAndACellStartThatLevel() {
        // Tapping 160, 290 opens the shown page's grid, where cell 5 starts level index 20.
        game.tap(160, 290);
        assertTrue(gridShown());
        game.tap(266, 184); // cell 5 of page 1
        assertTrue(game.waitFor(() -> LevelRunner.levelIndex == 20, 15000));
    }

    @Test
    public void locksRefuseSwipesSnapAndBackSteps() {
        game.tap(160, 290);
        assertTrue(gridShown());
        // A locked cell does nothing, so after going back the index is still -1.
        game.tap(54, 249); // cell 6 of page 1 is level 21: locked
        game.tap(32, 450); // back: the grid's page menu
        assertTrue(pageShown(1));
        assertEquals(-1, LevelRunner.levelIndex);

        // A right-to-left drag in four steps moves to page 2. A tap on that locked page leaves the
        // menu up, and the reverse drag returns to page 1.
        game.drag(240, 290, 80, 290, 4);
        assertTrue(pageShown(2));
        game.tap(160, 290); // page 2 is locked: the swipe back still finds the page menu
        game.drag(80, 290, 240, 290, 4);
        assertTrue(pageShown(1));

        // Back from the page menu returns to the title.
        game.key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.waitFor(() -> game.shows(R.drawable.act_mainmenu00, 45, 40), 15000));
    }
}
