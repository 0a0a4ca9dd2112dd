/*
 * Manages up to three bonus pickups. trySpawn rolls whether a pickup appears at a point and of
 * what kind; update makes each pickup fall to the floor, wait, blink and vanish unless the player
 * touches it first; draw renders the active ones. Pickups come from a fixed pool: spawn hands them
 * out and release returns them through a free list of indices. freeCount starts at 0, so spawn
 * returns null until reset runs. spawnTimer falls over time, which makes bullet drops likelier.
 */
package com.MelnoTra.game.TinyRobots_New;

public class PickupSpawner {
    public final Pickup[] items = new Pickup[3];
    /**
     * freeList[head] up to freeList[head + freeCount - 1], wrapping at 3, hold the indices of
     * inactive pickups.
     */
    public final int[] freeList = new int[3];
    public int head;
    public int freeCount;
    public int total;
    /**
     * Upper bound for the bullet roll in trySpawn. It is reset to 1400, and update lowers it by
     * one per call while it is above 30.
     */
    int spawnTimer;

    // Fixed pool of three pickups with a ring-buffer free list.
    static final int[] scoreSlots = { 2, 5, 7 };
    /**
     * Indexed by kind - 7 for kinds 7 to 9 and by kind - 10 for kinds 10 to 12.
     */
    static final int[] iconIds = { R.drawable.act_bonus01, R.drawable.act_bonus02, R.drawable.act_bonus03 };

    PickupSpawner() {
        for (int i = 0; i < 3; i++)
            items[i] = new Pickup();
    }

    public final Pickup spawn(int type, int x, int y) {
        Pickup p;
        if (freeCount <= 0) {
            p = null;
        } else {
            // The index at head is taken and head advances with wrap-around, so pickups are reused
            // in the order they were released.
            p = items[freeList[head]];
            p.reset();
            p.active = true;
            p.timer = 0;
            p.kind = type;
            // x and y give the pickup's center; this converts them to its top-left corner.
            p.setPosition(x - (p.width >> 1), y - (p.height >> 1));
            // 3932 is about 0.06 pixel per update per update in 16.16 fixed point.
            p.gravity = 3932;
            head++;
            if (head >= 3)
                head = 0;
            freeCount--;
            if (freeCount < 0)
                freeCount = 0;
        }

        return p;
    }

    void reset() {
        for (int i = 0; i < 3; i++) {
            items[i].reset();
            freeList[i] = i;
        }

        head = 0;
        freeCount = 3;
        spawnTimer = 1400;
        total = 0;
    }

    final void release(int idx) {
        // The tail is head + freeCount wrapped once; for example, head 2 with 2 free puts the
        // index in slot 1. Each index must be released only once per spawn, or the list would hold
        // it twice.
        int tail = head + freeCount;
        items[idx].active = false;
        int pos;
        if (tail >= 3)
            pos = tail - 3;
        else
            pos = tail;

        freeList[pos] = idx;
        freeCount++;
    }

    void update() {
        int floor = 420;
        if (spawnTimer > 30) {
            spawnTimer--;
        }

        for (int i = 0; i < 3; i++) {
            if (items[i].active) {
                if (GameLoop.player.collidesWith(items[i].x, items[i].y, items[i].width, items[i].height, false)) {
                    // Kinds 0 to 4 give bullets, 5 a shield, 6 a life, 7 to 9 an effect, and 10 to
                    // 12 are passed on to player.pickups as kind - 10.
                    if (items[i].kind <= 4) {
                        GameLoop.player.addBullets(items[i].kind);
                        SoundPlayer.play(R.raw.a_user_getbullet);
                    } else if (items[i].kind == 5) {
                        GameLoop.player.grantShield();
                        SoundPlayer.play(R.raw.a_user_getbullet);
                    } else if (items[i].kind == 6) {
                        GameLoop.player.grantLife();
                        SoundPlayer.play(R.raw.a_user_getlife);
                    } else if (items[i].kind < 10) {
                        // The score value comes from scoreSlots at kind - 7, and the pickup's
                        // center is passed along.
                        GameLoop.player.collectItem(scoreSlots[items[i].kind - 7], items[i].x + (items[i].width >> 1), items[i].y + (items[i].height >> 1));
                        SoundPlayer.play(R.raw.a_user_getlife);
                    } else if (items[i].kind < 13) {
                        GameLoop.player.pickups.collect(items[i].kind - 10, items[i].x + (items[i].width >> 1), items[i].y + (items[i].height >> 1));
                        SoundPlayer.play(R.raw.a_user_getbullet);
                    }

                    release(i);
                } else if (items[i].phase == 0) {
                    items[i].fixedY += items[i].velocityY;
                    items[i].velocityY += items[i].gravity;
                    items[i].y = items[i].fixedY >> 16;
                    if (items[i].y + items[i].height >= floor) {
                        items[i].y = floor - items[i].height;
                        items[i].fixedY = items[i].y << 16;
                        items[i].phase = 1;
                    }
                } else if (items[i].phase == 1) {
                    // Phase 1 rests for 401 updates because the test is timer > 400; pieces
                    // spawned with timer 200 rest for only 201 updates.
                    items[i].timer++;
                    if (400 < items[i].timer) {
                        items[i].phase = 2;
                        items[i].timer = 0;
                        items[i].animFrame = 0;
                        items[i].animTick = 0;
                    }
                } else if (items[i].phase == 2) {
                    // Phase 2 lasts 31 updates before release, and animFrame toggles between 0 and
                    // 1 every 3 updates.
                    items[i].timer++;
                    if (items[i].timer > 30) {
                        items[i].timer = 0;
                        items[i].active = false;
                        release(i);
                    }

                    items[i].animTick++;
                    if (items[i].animTick >= 3) {
                        items[i].animTick = 0;
                        items[i].animFrame++;
                    }

                    if (items[i].animFrame >= 2) {
                        items[i].animFrame = 0;
                    }
                }
            }
        }
    }


    public boolean trySpawn(int itemType, int spawnX, int spawnY) {
        boolean result = false;

        if (freeCount != 0) {
            int bonusCount;
            // Types 2 and 5 accept roll values up to 2 instead of 1.
            if (itemType == 2 || itemType == 5) {
                bonusCount = 2;
            } else {
                bonusCount = 1;
            }
            // The bound never drops below 8, so even a low spawnTimer keeps some chance of
            // failure.
            if (FixedMath.randomInt((spawnTimer < 8) ? 8 : spawnTimer) <= bonusCount) {

                int bulletKind;
                // From level 15 on, the bullet kind is drawn from a wider range.
                if (LevelRunner.levelIndex < 15) {
                    bulletKind = FixedMath.randomInt(3) + 1;
                } else {
                    bulletKind = FixedMath.randomInt(4) + 1;
                }

                // A bullet drop resets spawnTimer to 1400, which makes the next bullet drop
                // unlikely again.
                spawnTimer = 1400;
                result = spawn(bulletKind, spawnX, spawnY) != null;

            } else {
                if (FixedMath.randomInt(3) == 0) {
                    spawnTimer--;
                }

                // A roll out of 1000 picks a rarer kind: below 14 a shield, 14 to 25 a life, 26 to
                // 44 a score item, and 45 to 60 a piece when player.pickups allows.
                int rng = FixedMath.randomInt(1000);
                if (rng < 14) {
                    // A shield is offered only from level 8, and only when no shield is on or its
                    // timer has reached 400; otherwise nothing spawns.
                    if ((!GameLoop.player.shieldOn || GameLoop.player.shieldTimer >= 400) && LevelRunner.levelIndex >= 8) {
                        result = spawn(5, spawnX, spawnY) != null;
                    }
                } else if (rng < 26) {
                    result = spawn(6, spawnX, spawnY) != null;
                } else if (rng < 45) {
                    result = spawn(FixedMath.randomInt(3) + 7, spawnX, spawnY) != null;
                } else if (rng < 61 && GameLoop.player.pickups.canSpawn()) {
                    Pickup piece = spawn(GameLoop.player.pickups.nextKind() + 10, spawnX, spawnY);
                    piece.timer = 200;

                    if (piece != null) {
                        result = true;
                    }
                    // consume runs only after a piece was actually placed, so player.pickups
                    // advances only on a real spawn.
                    if (result) {
                        GameLoop.player.pickups.consume();
                    }
                }


            }

        }

        return result;
    }

    /**
     * Draws each active pickup centered on its box. Kinds 0 to 9 draw the act_prop00 backing image
     * first with their icon on top; kinds 10 to 12 draw only their icon.
     */
    void draw() {
        for (int i = 0; i < 3; i++) {
            if (items[i].active) {
                int targetX = items[i].x + (items[i].width >> 1);
                int targetY = items[i].y + (items[i].height >> 1);
                // Drawing nothing on frame 0 of phase 2 makes the pickup blink before it vanishes.
                if (items[i].phase == 2 && items[i].animFrame == 0) {
                } else if (items[i].kind <= 4) {
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_prop00, targetX, targetY, 0);
                    FixedMath.renderer.getGraphics().drawImage(ScoreBoard.propImages[items[i].kind], targetX, targetY, 0);
                } else if (items[i].kind == 5) {
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_prop00, targetX, targetY, 0);
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_userprotectlogo00, targetX, targetY, 0);
                } else if (items[i].kind == 6) {
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_prop00, targetX, targetY, 0);
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_bonus00, targetX, targetY, 0);
                } else if (items[i].kind < 10) {
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_prop00, targetX, targetY, 0);
                    FixedMath.renderer.getGraphics().drawImage(iconIds[items[i].kind - 7], targetX, targetY, 0);
                } else if (items[i].kind < 13) {
                    FixedMath.renderer.getGraphics().drawImage(iconIds[items[i].kind - 10], targetX, targetY, 0);
                }
            }
        }
    }
}
