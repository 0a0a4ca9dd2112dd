package com.MelnoTra.game.TinyRobots_New;

/** The player's ship and its state in the level being played. */
public class Player {
    /** Where the ship sits and how far it may go; its hit box is SIZE wide around x, y. */
    static final int START_Y = 396, MIN_X = 20, MAX_X = 300, SIZE = 32;
    /** Updates a weapon fires in, dying lasts, coming back lasts, and a shield lasts. */
    static final int FIRE_RATE = 6, DYING = 45, RETURNING = 60, SHIELD = 500;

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
    final TiltInput control = new TiltInput();
    /** Updates in the current status; while playing, counts to the next shot. */
    int timer;
    /** Whether the ship fires: always, but in the tilt mode only from a press to its release. */
    boolean firing = true;

    /** The player at the start of a level: in the middle, playing, base weapon, no shield. */
    void initGameState() {
        x = 160;
        y = START_Y;
        fixedX = x << 16;
        fixedY = y << 16;
        offsetX = 0;
        offsetY = 0;
        status = 0;
        timer = 0;
        level = 0;
        distance = 0;
        shieldOn = false;
        shieldTimer = 0;
        collectedItems = 0;
        aimRange = 16;
        pickups.reset();
        effects.clear();
        floatingGun.reset();
        control.setMode(control.mode);
    }

    void applyProtect() {
        grantShield();
    }

    /** A bullet pickup: weapon level kind for GameWorld.weaponDurations[kind] of distance. */
    void addBullets(int kind) {
        level = kind;
        distance = 0;
    }

    void grantShield() {
        shieldOn = true;
        shieldTimer = 0;
    }

    /** One more life, up to the slot count. */
    void grantLife() {
        if (lives < stats.maxLives) {
            lives++;
        }
    }

    /** A bonus item: counted for the result panel and scored at its point. */
    void collectItem(int slot, int x, int y) {
        collectedItems++;
        stats.addScore(slot, x, y);
    }

    /**
     * Whether the box touches the ship. A harmful touch counts only while playing: the shield
     * takes it, or the ship loses a life and starts dying.
     */
    boolean collidesWith(int x, int y, int w, int h, boolean harmful) {
        if (status == 1 || (harmful && status != 0)) {
            return false;
        }
        int left = this.x + offsetX - (SIZE >> 1);
        int top = this.y + offsetY - (SIZE >> 1);
        if (x > left + SIZE || x + w < left || y > top + SIZE || y + h < top) {
            return false;
        }
        if (harmful && !shieldOn) {
            lives--;
            status = 1;
            timer = 0;
            level = 0;
            distance = 0;
            Actor.spawner.paused = true;
            effects.add(Actor.explosionImages, this.x, this.y, 8, 0, 2, 2);
        }
        return true;
    }

    void update() {
        timer++;
        if (status == 1) {
            if (timer > DYING && lives > 0) {
                status = 2;
                timer = 0;
                offsetY = RETURNING;
                Actor.spawner.paused = false;
            }
            return;
        }
        if (status == 2) {
            if (offsetY > 0) {
                offsetY -= 2;
            }
            if (timer > RETURNING) {
                status = 0;
                timer = 0;
            }
        }
        fixedX = control.applyMode(fixedX);
        if (fixedX < MIN_X << 16) {
            fixedX = MIN_X << 16;
        } else if (fixedX > MAX_X << 16) {
            fixedX = MAX_X << 16;
        }
        x = fixedX >> 16;
        fixedOffsetY = offsetY << 16;
        int gesture = control.readGesture();
        if (gesture == 1) {
            firing = true;
        } else if (gesture == 2) {
            firing = false;
        }
        if (firing && timer % FIRE_RATE == 0) {
            fire();
        }
        if (level != 0 && ++distance >= GameWorld.weaponDurations[level]) {
            level = 0;
            distance = 0;
        }
        if (shieldOn && ++shieldTimer >= SHIELD) {
            shieldOn = false;
        }
        floatingGun.update();
    }

    /** level + 1 bullets, fanned out half a pixel an update apart. */
    void fire() {
        for (int i = 0; i <= level; i++) {
            int side = 2 * i - level;
            GameWorld.bullets.acquire(fixedX + (side << 18), fixedY + fixedOffsetY - (SIZE << 15), 12, side << 15, 0);
        }
    }

    void draw() {
        if (status == 1) {
            return;
        }
        // Blinks while coming back.
        if (status == 0 || (timer & 4) == 0) {
            FixedMath.renderer.getGraphics().drawImage(R.drawable.act_user00, x + offsetX, y + offsetY, 1);
        }
        if (shieldOn) {
            FixedMath.renderer.getGraphics().drawImage(Assets.protectImages[0], x + offsetX, y + offsetY, 2);
        }
        floatingGun.draw();
    }
}
