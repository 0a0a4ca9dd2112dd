package com.MelnoTra.game.TinyRobots_New;

/**
 * StateRouter phase 4: a line of walkers coming in from the left along the top row; each walks
 * across, drops a row at either side, leaves at the bottom and starts again from the top
 * (WalkerMotion).
 */
public class WalkerScene {
    public boolean running;
    final Actor[] walkers = new Actor[10];

    public void start() {
        int page = FormationScene.page();
        for (int i = 0; i < walkers.length; i++) {
            Actor a = i < 4 + page * 2 ? GameLoop.obtainSlot() : null;
            walkers[i] = a;
            if (a == null) continue;
            a.setFrame(3, 0, 0);
            a.setPosition(-40 - i * 40, 30);
            WalkerMotion.resetWalker(a);
            a.velocityX = 98304 + page * 32768;
            a.velocityY = 131072;
        }
        running = true;
    }

    public void update() {
        running = false;
        for (int i = 0; i < walkers.length; i++) {
            Actor a = walkers[i];
            if (a == null) continue;
            a.update();
            WalkerMotion.updateWalker(a);
            if (!a.alive) {
                GameLoop.release(a);
                walkers[i] = null;
            } else {
                running = true;
            }
        }
    }

    public void draw() {
        for (Actor a : walkers) {
            if (a != null) a.draw();
        }
    }
}
