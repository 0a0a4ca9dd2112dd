package com.MelnoTra.game.TinyRobots_New;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.MoreGames.API.MoreGames;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Banner ads and the more-games screen on the default small screen (state 0). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    boolean bannerShown() {
        return kMainRun.adView != null && kMainRun.adView.getParent() == game.activity.rootLayout
                && kMainRun.adView.getVisibility() == View.VISIBLE;
    }

    void title() {
        assertTrue(game.waitFor(() -> game.shows(R.drawable.act_mainmenu01, 176, 179), 10000));
    }

    @Test
    public void bannerShowsOnTheTitleAndHidesInLevelSelect() {
        game = GameDriver.start();
        assertEquals(0, FixedMath.screenLayout);
        title();
        assertTrue(game.waitFor(this::bannerShown, 2000));
        game.tap(240, 205);
        assertTrue(game.waitFor(() -> kMainRun.adView.getVisibility() == View.GONE, 3000));
    }

    @Test
    public void noBannerAfterAPurchase() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putInt("score", 0).putInt("extras", 3).putBoolean("ads", false).commit();
        game = GameDriver.restart();
        title();
        game.frames(3);
        assertNull(kMainRun.adView);
        assertEquals(1, game.activity.rootLayout.getChildCount());
    }

    void opensMoreGames() {
        Intent[] next = new Intent[1];
        assertTrue(game.waitFor(() -> (next[0] = shadowOf(game.activity).getNextStartedActivity()) != null, 3000));
        assertEquals(MoreGames.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void titleButtonOneAndPageItemFourOpenMoreGamesAndTheBannerComesBack() {
        game = GameDriver.start();
        title();
        assertTrue(game.waitFor(this::bannerShown, 2000));
        game.tap(240, 289);
        opensMoreGames();
        assertNull(kMainRun.adView.getParent());
        game.controller.pause().resume();
        assertTrue(game.waitFor(this::bannerShown, 2000));
        game.tap(240, 205);
        for (int i = 0; i < 4; i++) {
            game.drag(280, 291, 60, 291, 6);
            game.frames(20);
        }
        game.tap(165, 291);
        opensMoreGames();
    }
}
