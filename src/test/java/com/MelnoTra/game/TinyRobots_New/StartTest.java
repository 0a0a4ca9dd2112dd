package com.MelnoTra.game.TinyRobots_New;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void startShowsTheLogoThenTheTitle() throws Exception {
        game = GameDriver.start();
        assertTrue(game.waitFor(() -> game.shows(R.drawable.scr_logo, 0, 0), 3000));
        assertFalse(game.shows(R.drawable.act_mainmenu01, 176, 179));
        boolean title = game.waitFor(() -> game.shows(R.drawable.act_mainmenu01, 176, 179), 8000);
        game.save("title");
        assertTrue(title);
    }
}
