package com.MelnoTra.game.TinyRobots_New;

import com.MelnoTra.game.pattern.DiagonalShot;
import com.MelnoTra.game.pattern.EnemyAi;
import com.MelnoTra.game.pattern.SpreadShot;

/** An enemy, a robot, a shot or a falling thing: a sprite with a type, a motion and a life. */
public class Actor extends Sprite {
    /** The enemies' shots and falling things. */
    public static SlotPool spawner = new SlotPool(64);

    /** By frame type: image, size, and the ScoreBoard.addScore slot when shot (-1: a shot, not hit by bullets). */
    static final int[] images = {
        R.drawable.act_robot00, R.drawable.act_robot01, R.drawable.act_robot00, R.drawable.act_robot02,
        R.drawable.act_robot02, R.drawable.act_robot00, R.drawable.act_robot03, R.drawable.act_robot04,
        R.drawable.act_robotshot00, R.drawable.act_robot02, R.drawable.act_robot03, R.drawable.act_robot02,
        R.drawable.act_robot03, R.drawable.act_robot03, R.drawable.act_robot03, R.drawable.act_robot03
    };
    static final int[] sizes = {40, 40, 40, 40, 40, 40, 48, 40, 12, 40, 48, 40, 48, 48, 48, 48};
    static final int[] scoreSlots = {0, 1, 0, 2, 3, 1, 4, 5, -1, 4, 6, 5, 6, 7, 7, 7};
    static final int[] explosionImages = {R.drawable.act_boom00, R.drawable.act_boom01};

    public boolean alive;
    public int kind;
    public int status;
    public int delay;
    public int fireEnabled;
    public boolean fired;
    public final int[] pattern = new int[8];
    public int patternLength;
    public int patternStep;
    public int segmentDone;
    public final int[] motion = new int[4];
    public int anchorX;
    public int anchorY;
    public Actor next;
    public Actor prev;
    public int slotState;
    public int behavior;
    public int flip;
    public int startTime;
    public int variant;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int phase;
    public int shooting;
    public int weapon;
    public int depth;
    public int animFrame;
    public int mode;

    public void init(int type, int a, int b) {
        setFrame(type, a, b);
    }

    public void setup(int type, int a, int b) {
        setFrame(type, a, b);
    }

    /** Makes this a live actor of the type: its image, size, hit box (posX/posY is the top-left corner) and centre. */
    public void setFrame(int type, int a, int b) {
        resetState();
        kind = type;
        width = sizes[type];
        height = sizes[type];
        hitOffsetX = width;
        hitOffsetY = height;
        offsetX = width >> 1;
        offsetY = height >> 1;
        anchorX = offsetX;
        anchorY = offsetY;
    }

    public void resetState() {
        alive = true;
        status = 0;
        delay = 0;
        fireEnabled = 0;
        fired = false;
        segmentDone = 0;
        slotState = 0;
        behavior = 0;
        flip = 0;
        startTime = 0;
        variant = 0;
        phase = 0;
        shooting = 0;
        weapon = 0;
        depth = 0;
        animFrame = 0;
        mode = 0;
        timer = 0;
    }

    /** One update: the start delay, firing, EnemyAi, and being hit by the player's bullets or hitting the player. */
    public void update() {
        if (delay > 0) {
            delay--;
            return;
        }
        fired = false;
        animFrame++;
        if (fireEnabled != 0 && FixedMath.randomInt(64) == 0) {
            spawner.acquire((posX + offsetX) << 16, (posY + hitOffsetY) << 16, 1, 1, 1);
            fired = true;
        }
        if (shooting != 0) {
            EnemyAi.update(this);
        }
        if (scoreSlots[kind] < 0) {
            // A shot lasts 150 updates.
            if (++timer > 150) {
                alive = false;
            }
        } else if (GameWorld.bullets.collideAt(posX, posY, hitOffsetX, hitOffsetY) > 0) {
            explode();
            GameLoop.player.stats.addScore(scoreSlots[kind], posX + offsetX, posY + offsetY);
            LevelRunner.pickups.trySpawn(kind, posX + offsetX, posY + offsetY);
            DiagonalShot.fire(this);
            SpreadShot.fire(this);
        }
        if (alive && motionType != 5 && GameLoop.player.collidesWith(posX, posY, hitOffsetX, hitOffsetY, true)) {
            explode();
        }
    }

    void explode() {
        alive = false;
        GameLoop.player.effects.add(explosionImages, posX + offsetX, posY + offsetY, 4, 0, 2, 2);
    }

    /** Reached the ground at y 420: a shot ends there, a robot goes for an egg. */
    @Override
    public void onGround() {
        if (scoreSlots[kind] < 0) {
            alive = false;
            return;
        }
        int lane = posX + offsetX < 100 ? 0 : (posX + offsetX < 220 ? 1 : 2);
        DockRobotAi.initIdle(this);
        DockRobotAi.initDock(this, lane, 1310, 0);
    }

    public void draw() {
        if (delay > 0) {
            return;
        }
        FixedMath.renderer.getGraphics().drawImage(images[kind], posX + offsetX, posY + offsetY, 1);
    }
}
