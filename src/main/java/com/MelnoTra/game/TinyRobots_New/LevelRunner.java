/*
 * Plays one level as a blocking loop. runLevel calls start to empty every layer and pool and reset
 * the counters. Each pass then reads input and either runs the pause menu over a frozen scene or
 * calls updateScene and drawScene before presenting the frame. A loss (no eggs left, or the last
 * life dying past DYING) or a clear (script done and all four layers idle) passes control to
 * result. result keeps redrawing the scene under the result panel and its dialogs until a button
 * is pressed, and its int becomes the outcome.
 */
package com.MelnoTra.game.TinyRobots_New;

import com.MelnoTra.game.level.LevelScript;
import com.MelnoTra.game.menu.PurchaseDialog;
import com.MelnoTra.game.menu.RateDialog2;

/** Plays one level. */
public class LevelRunner {
    public static int levelIndex;
    public static final LevelScript script = new LevelScript();
    static final PickupSpawner pickups = new PickupSpawner();

    /** Returns the outcome: low 16 bits 0 retry, 1 back to select, 2 clear; bit 16 keeps the state. */
    static int runLevel(int level) {
        levelIndex = level;
        Player player = GameLoop.player;
        start(level);
        while (true) {
            GameLoop2.gameView.getInput().update();
            if (GameLoop2.pauseMenu.paused) {
                int choice = GameLoop2.pauseMenu.update();
                drawScene();
                GameLoop2.pauseMenu.draw();
                GameLoop2.gameView.present();
                // Pause choice 0 resumes and choice 1 leaves with 1. Any other value keeps the
                // menu up, and continue skips updateScene, so the scene stays frozen.
                if (choice == 0 || choice == 1) {
                    GameLoop2.pauseMenu.paused = false;
                    if (choice == 1) {
                        return 1;
                    }
                }
                continue;
            }
            updateScene();
            drawScene();
            GameLoop2.gameView.present();
            // With no lives left, Player.update never leaves status 1, so timer keeps climbing and
            // the test turns true once it passes DYING.
            if (EggManager.activeCount == 0 || (player.lives <= 0 && player.status == 1 && player.timer > Player.DYING)) {
                return result(0);
            }
            // A finished script is not enough: actors still in any of the four layers, for example
            // shooters or falling drops, keep the level going.
            if (script.isDone() && !GameLoop.layer.busy && !GameLoop.dropLayer.busy && !GameLoop.shotLayer.busy
                    && !GameLoop.projectiles.busy) {
                return result(1);
            }
        }
    }

    /**
     * A fresh level: empty layers and pools, three eggs, no pieces collected and the piece queue at
     * its first piece, the player in place, the label shown.
     */
    static void start(int level) {
        // The layers only drop their references here; resetSlots then frees the slots themselves.
        GameLoop.layer.clear();
        GameLoop.dropLayer.clear();
        GameLoop.shotLayer.clear();
        GameLoop.projectiles.clear();
        GameLoop.resetSlots();
        GameLoop.eggManager.resetAll();
        Actor.spawner.reset();
        GameWorld.bullets.reset();
        pickups.reset();
        GameLoop.player.pickups.reset();
        GameLoop.player.collectedItems = 0;
        GameLoop.player.stats.refresh();
        GameLoop.player.stats.scoreDisplay.clear();
        GameLoop2.pauseMenu.paused = false;
        ExtraManager.init();
        HighScoreMenu.initialize();
        GameLoop2.levelLabel.showLevel(level + 1);
        script.start(level);
    }

    /**
     * Steps the world once: the player first, then bullets and spawner, the four layers, eggs, the
     * level script and pickups, then effects, score input and extras. The level label is stepped
     * only while it is visible.
     */
    static void updateScene() {
        Player player = GameLoop.player;
        player.update();
        GameWorld.bullets.updateAll();
        Actor.spawner.updateAll();
        GameLoop.layer.update();
        GameLoop.dropLayer.update();
        GameLoop.shotLayer.update();
        GameLoop.projectiles.update();
        GameLoop.eggManager.updateAll();
        script.update();
        pickups.update();
        player.effects.update();
        player.stats.handleInput();
        ExtraManager.update();
        if (GameLoop2.levelLabel.visible) {
            GameLoop2.levelLabel.update();
        }
    }

    /**
     * Drawn back to front: eggs and pickups first, then the layers and the player, with effects,
     * the score, extras and the label painted last over them.
     */
    static void drawScene() {
        Player player = GameLoop.player;
        GameLoop2.gameView.getGraphics().beginFrame();
        GameLoop.eggManager.drawAll();
        pickups.draw();
        GameLoop.layer.draw();
        GameLoop.dropLayer.draw();
        GameLoop.shotLayer.draw();
        GameLoop.projectiles.draw();
        script.draw();
        player.draw();
        GameWorld.bullets.refreshAll();
        Actor.spawner.refreshAll();
        player.effects.draw();
        player.stats.render();
        ExtraManager.draw();
        if (GameLoop2.levelLabel.visible) {
            GameLoop2.levelLabel.draw();
        }
    }

    /**
     * The result panel over the scene, bonus mode (1) after a clear, normal (0) after a loss;
     * after a loss a purchase tip may show first. Returns the outcome of the button pressed.
     */
    static int result(int mode) {
        // tipIndex is 0 with no extras, 1 with extras but ExtraGun not enabled, and 2 otherwise.
        // For example, extraCount 3 with ExtraGun.enabled false gives tip 1.
        if (mode == 0) {
            PurchaseDialog.tipIndex = ExtraManager.extraCount <= 0 ? 0 : (!ExtraGun.enabled ? 1 : 2);
            PurchaseDialog.layoutButtons();
            // The tip is skipped only when extras are owned, the gun is enabled and difficulty is
            // at least 2; then the result menu takes input at once.
            PurchaseDialog.visible = ExtraManager.extraCount <= 0 || !ExtraGun.enabled || Difficulty.difficulty < 2;
        } else {
            RateDialog2.relayout();
        }
        GameLoop2.resultMenu.reset(mode);
        // The rate dialog can only appear after a clear, and only when RateDialog2 says it is due.
        boolean rate = mode == 1 && RateDialog2.isDue();
        while (true) {
            GameLoop2.gameView.getInput().update();
            // While either dialog is visible, the result menu gets no input, so choice stays -1
            // and the loop only redraws.
            int choice = -1;
            if (PurchaseDialog.visible) {
                PurchaseDialog.handleInput();
            } else if (rate && RateDialog2.visible) {
                RateDialog2.handleInput();
            } else {
                choice = GameLoop2.resultMenu.update();
            }
            drawScene();
            GameLoop2.resultMenu.draw();
            PurchaseDialog.render();
            if (rate) {
                RateDialog2.draw();
            }
            GameLoop2.gameView.present();
            if (choice == 0) {
                // After a clear, choice 0 gives 0x10000: low 16 bits 0 with bit 16 set. After a
                // loss it gives a plain 0.
                return mode == 1 ? 0x10000 : 0;
            } else if (choice == 1) {
                return 1;
            } else if (choice == 2) {
                return 2;
            }
        }
    }
}
