package com.MelnoTra.game.TinyRobots_New;

import android.view.KeyEvent;
import android.view.MotionEvent;

import engine.core.Renderer;

/**
 * Joins kMainRun to the game: makes the engine and GameLoop2, runs the game loop on its own
 * thread from the first resume (the activity finishes when it returns), hands touches (in logical
 * coordinates) and keys on, and starts purchases.
 */
public class ScreenChanger {
    static ScreenListener listener;
    private final kMainRun activity;
    private final Renderer engine = new Renderer();
    private final GameLoop2 game;
    private Thread thread;

    public ScreenChanger(kMainRun activity) {
        this.activity = activity;
        this.game = new GameLoop2(engine);
        // The shop hears purchases until a screen sets itself; those restored at start reach it.
        listener = GameLoop2.shopMenu;
    }

    public Renderer getEngine() {
        return engine;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return game.handleKeyDown(keyCode);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return game.handleKeyUp(keyCode);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return game.handleTouch(event, engine.toLogicalX(event.getX()), engine.toLogicalY(event.getY()));
    }

    public void pause() {
        synchronized (SoundPlayer.class) {
            if (SoundPlayer.player != null) {
                SoundPlayer.player.pause();
            }
        }
    }

    public void resume() {
        synchronized (SoundPlayer.class) {
            if (SoundPlayer.player != null) {
                SoundPlayer.player.start();
            }
        }
        if (thread == null) {
            thread = new Thread(this::run, "game");
            thread.start();
        }
    }

    private void run() {
        try {
            game.runGameLoop();
        } catch (Renderer.Stopped stopped) {
            game.stopGame();
            return;
        }
        activity.runOnUiThread(activity::finish);
    }

    /** Stops the game thread and waits for it to end. */
    public void destroy() {
        engine.stop();
        SoundPlayer.stopMusic();
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts buying the product; the listener hears how it ends. */
    public static void purchase(String productId) {
        kMainRun.billingManager.requestPurchase(productId);
    }

    public static void setListener(ScreenListener l) {
        listener = l;
    }
}
