package com.MelnoTra.game.TinyRobots_New;

/** The player's ship and its state in the level being played. */
public class Player {
    public int x;
    public int y;
    public int offsetX;
    public int offsetY;
    public int fixedX;
    public int fixedY;
    public int fixedOffsetX;
    public int fixedOffsetY;
    /** 0 playing, 1 dying, 2 coming back. */
    public int status;
    /** The weapon level, 0 to 4. */
    public int level;
    /** How far the current weapon level has gone. */
    public int distance;
    public int lives;
    public boolean shieldOn;
    public int shieldTimer;
    public int rightEdge = 320;
    public int rightMargin;
    public int aimRange;
    public int collectedItems;
    public final ScoreBoard stats = new ScoreBoard();
    public final PickupQueue pickups = new PickupQueue();
    public final ExtraGun floatingGun = new ExtraGun();
    public final EffectPool effects = new EffectPool(8);

    void initGameState() {
    }

    void applyProtect() {
    }

    void addBullets(int kind) {
    }

    void grantShield() {
    }

    void grantLife() {
    }

    void spawnEffect(int type, int x, int y) {
    }

    boolean collidesWith(int x, int y, int w, int h, boolean b) {
        return false;
    }
}
