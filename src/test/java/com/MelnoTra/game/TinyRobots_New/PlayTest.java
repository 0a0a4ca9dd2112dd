/*
 * Plays level 1 through GameDriver under Robolectric and checks its outcomes by reading and
 * setting the game's static state in GameLoop, LevelRunner, FixedMath and PurchaseDialog. Each
 * test reaches a running level through playLevel1, and the @After hook finishes the driver it
 * started. Tests that place actors, change lives or spawn pickups do so between freeze and thaw,
 * then let frames run and poll with waitFor.
 */
package com.MelnoTra.game.TinyRobots_New;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.menu.PurchaseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing level 1 from the level grid to its result panel, pause, and what the results lead to. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    GameDriver game;
    /**
     * Read when JUnit builds the test instance, before playLevel1 starts the game.
     */
    final Player player = GameLoop.player;

    @After
    public void end() {
        game.finish();
    }

    /** Title PLAY, the first world, level 1 of the grid; waits for the ship. */
    void playLevel1() {
        // These are statics, so they are reset before each start to keep earlier tests from
        // changing level 1.
        ExtraGun.enabled = false;
        Difficulty.difficulty = 0;
        game = GameDriver.start();
        assertTrue(game.waitFor(() -> game.shows(R.drawable.act_mainmenu02, 176, 261), 8000));
        // Taps are in the game's 320x576 coordinates: PLAY, then the first world, then the grid's
        // first cell.
        game.tap(240, 205);
        game.frames(10);
        game.tap(160, 290);
        game.frames(10);
        game.tap(54, 119);
        assertTrue(game.waitFor(this::playing, 5000));
    }

    boolean playing() {
        // The level counts as running once the ship's frame is drawn at the player's x and
        // starting row.
        return game.shows(R.drawable.act_user00, player.x, Player.START_Y);
    }

    /** Holds the scene still (the level loop only draws while paused) so the test may change it. */
    void freeze() {
        GameLoop2.pauseMenu.paused = true;
        game.frames(3);
    }

    void thaw() {
        GameLoop2.pauseMenu.paused = false;
    }

    void killAll() {
        // Only the first count slots of each layer hold actors; the rest are not touched.
        for (Layer l : new Layer[] {GameLoop.layer, GameLoop.dropLayer, GameLoop.shotLayer, GameLoop.projectiles}) {
            for (int i = 0; i < l.count; i++) {
                l.actors[i].alive = false;
            }
        }
        // Wave slots may be empty, hence the null check.
        for (Actor a : LevelRunner.script.wave.robots) {
            if (a != null) {
                a.alive = false;
            }
        }
    }

    /** The button's middle, for a tap. */
    void tap(com.MelnoTra.game.menu.TouchButton b) {
        // hitX and hitY act as the button's width and height: with touchX 10 and hitX 40, the tap
        // lands at x 30.
        game.tap(b.touchX + b.hitX / 2, b.touchY + b.hitY / 2);
    }

    @Test
    public void levelOneClearsToTheBonusPanelAndNextStartsLevelTwo() {
        playLevel1();
        freeze();
        collect(10);
        player.pickups.consume();
        // Taken after the pickups are consumed, so the check below measures only what clearing
        // adds.
        int before = player.stats.score;
        assertTrue(game.waitFor(() -> {
            freeze();
            killAll();
            thaw();
            game.frames(5);
            // The panel is drawn half the saved scroll lower, so the expected y shifts by
            // savedScroll >> 1.
            return game.shows(R.drawable.act_gameres10, 125, 189 + (FixedMath.savedScroll >> 1));
        }, 20000));
        // The bonus: three eggs at 600 and the piece at 300.
        assertTrue(game.waitFor(() -> player.stats.score >= before + 2100, 5000));
        game.tap(255, 306);
        assertTrue(game.waitFor(() -> LevelRunner.levelIndex == 1 && playing(), 5000));
        // Level 2 counts only its own pieces, from the queue's first.
        assertEquals(0, player.collectedItems);
        assertEquals(0, player.pickups.nextKind());
        // Clearing index 0 opens index 1.
        assertEquals(1, FixedMath.unlockedLevel);
    }

    @Test
    public void anEnemyShotCostsTheLastLifeThenRetryStartsAgain() {
        playLevel1();
        freeze();
        player.lives = 1;
        player.stats.score = 500;
        // Positions are 16.16 fixed point, so the shot starts at the player's x and y 340, shifted
        // left by 16.
        Actor.spawner.acquire(player.x << 16, 340 << 16, 1, 0, 1);
        thaw();
        assertTrue(game.waitFor(() -> player.status == 1, 3000));
        assertEquals(0, player.lives);
        // Out of lives: a purchase tip over the game-over panel, then retry.
        assertTrue(game.waitFor(() -> PurchaseDialog.visible, 5000));
        assertEquals(1, PurchaseDialog.tipIndex);
        tap(PurchaseDialog.buttons[1]);
        assertFalse(PurchaseDialog.visible);
        assertTrue(game.waitFor(() -> game.shows(R.drawable.act_gameres00, 87, 199 + (FixedMath.savedScroll >> 1)), 5000));
        game.tap(255, 218);
        assertTrue(game.waitFor(this::playing, 5000));
        assertEquals(0, LevelRunner.levelIndex);
        // Retry restores three lives and a zero score on level index 0.
        assertEquals(3, player.lives);
        assertEquals(0, player.stats.score);
    }

    @Test
    public void pauseHoldsTheGameThenResumesAndQuitsToTheGrid() {
        playLevel1();
        tap(player.stats.button);
        assertTrue(GameLoop2.pauseMenu.paused);
        // The timer must not move while paused and must move again once resumed.
        int t = player.timer;
        game.frames(5);
        assertEquals(t, player.timer);
        // Pause-menu buttons sit at fixed heights below the current scroll.
        game.tap(300, 18 + FixedMath.scrollY);
        assertFalse(GameLoop2.pauseMenu.paused);
        assertTrue(game.waitFor(() -> player.timer > t, 2000));
        tap(player.stats.button);
        game.tap(300, 68 + FixedMath.scrollY);
        assertTrue(game.waitFor(() -> game.shows(R.drawable.act_sel2menu00, 54, 119), 5000));
    }

    Actor robot(int x, int y) {
        // Adding the slot to GameLoop.layer makes it update and take hits with the other actors.
        Actor a = GameLoop.obtainSlot();
        a.setFrame(0, 0, 0);
        a.setPosition(x, y);
        GameLoop.layer.add(a);
        return a;
    }

    /** A robot docked over the egg of the lane. */
    Actor docked(int lane) {
        Actor a = robot(EggManager.lanes[lane] - 24, 294);
        DockRobotAi.initIdle(a);
        a.scratchInts[10] = 1;
        a.scratchInts[11] = lane;
        return a;
    }

    @Test
    public void bulletsKillRobotsForPointsAndRobotsCarryEggsOff() {
        playLevel1();
        freeze();
        killAll();
        thaw();
        game.frames(3);
        freeze();
        int score = player.stats.score;
        // Placed 20 left of the ship, high on the screen, where shots hit it.
        Actor target = robot(player.x - 20, 200);
        docked(0);
        Actor thief = docked(2);
        Egg[] eggs = GameLoop.eggManager.eggs;
        thaw();
        assertTrue(game.waitFor(() -> !target.alive, 3000));
        assertTrue(player.stats.score >= score + 60);
        // The thief lifts egg 2 into state 1; killing it mid-carry drops the egg to state 2 and
        // then rest at row 455.
        assertTrue(game.waitFor(() -> eggs[2].state == 1 && eggs[2].screenY < 400, 5000));
        freeze();
        thief.alive = false;
        thaw();
        assertTrue(game.waitFor(() -> eggs[2].state == 2, 1000));
        assertTrue(game.waitFor(() -> eggs[2].state == 0 && eggs[2].screenY == 455, 5000));
        // Lane 0's robot is left alive, so egg 0 reaches state 3, leaving two eggs counted active.
        assertTrue(game.waitFor(() -> eggs[0].state == 3, 8000));
        assertEquals(2, EggManager.activeCount);
    }

    @Test
    public void anEggLetGoHighUpFallsBackAtAFifthOfItsSize() {
        playLevel1();
        freeze();
        killAll();
        Egg egg = GameLoop.eggManager.eggs[1];
        egg.target = robot(136, 40);
        egg.launch();
        // The eggs are stepped by hand while the scene is frozen, until the egg is at row 200 or
        // higher.
        while (egg.screenY > 200) {
            GameLoop.eggManager.updateAll();
        }
        egg.target.alive = false;
        GameLoop.eggManager.updateAll();
        GameLoop.eggManager.updateAll();
        assertEquals(2, egg.state);
        assertEquals(0.2f, egg.scale, 0f);
    }

    void collect(int kind) {
        // One update right after spawning on the player collects the pickup without running
        // frames.
        LevelRunner.pickups.spawn(kind, player.x, player.y);
        LevelRunner.pickups.update();
    }

    @Test
    public void eachPickupKindAndTheExtrasButton() {
        playLevel1();
        freeze();
        collect(3);
        assertEquals(3, player.level);
        collect(5);
        assertTrue(player.shieldOn);
        player.shieldOn = false;
        player.lives = 2;
        collect(6);
        // With lives at 2, the first pickup gives 3 and the second leaves it at 3.
        collect(6);
        assertEquals(3, player.lives);
        int score = player.stats.score;
        collect(8);
        assertEquals(score + 200, player.stats.score);
        collect(11);
        // Kind 8 adds 200 and kind 11 adds 1000 more; both count toward collectedItems.
        assertEquals(score + 1200, player.stats.score);
        assertEquals(2, player.collectedItems);
        thaw();
        int extras = ExtraManager.extraCount;
        // Using one extra takes it off the count and turns the shield on.
        game.tap(30, 328);
        assertTrue(game.waitFor(() -> ExtraManager.extraCount == extras - 1 && player.shieldOn, 3000));
    }
}
