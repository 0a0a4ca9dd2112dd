/*
 * Turns level event commands into groups of enemy actors. spawnByType stores the event type and
 * argument, then hands two packed ints to one spawner. Each spawner decodes its ints or reads the
 * static tables, takes actors from GameLoop.obtainSlot, and gives them a frame, position, start
 * time and motion before adding them to GameLoop.layer. Most spawners mark layer.busy and set
 * active. After that, update runs each tick and copies layer.busy into active through the wait
 * methods, so a spawn must happen first to cache the layer.
 */
package com.MelnoTra.game.level;

import com.MelnoTra.game.TinyRobots_New.Actor;
import com.MelnoTra.game.TinyRobots_New.BounceMotion;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.GameEvent;
import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.JumpMotion;
import com.MelnoTra.game.TinyRobots_New.Layer;
import com.MelnoTra.game.TinyRobots_New.MotionUtil;
import com.MelnoTra.game.TinyRobots_New.WaveMotion;
import com.MelnoTra.game.pattern.DiagonalShot;
import com.MelnoTra.game.pattern.Dropper;
import com.MelnoTra.game.pattern.EnemyAi;
import com.MelnoTra.game.pattern.Projectile;
import com.MelnoTra.game.pattern.SpreadShot;

public class LevelSpawner extends GameEvent {
    /**
     * These three arrays are indexed together by spawnRow's slot 0-5. Three actors stand 50 apart
     * in front, two sit 55 higher between them, and one sits 110 higher in the middle; the back
     * rows jump 5 and 10 later.
     */
    static final int[] spawnOffsetX = {-50, 0, 50, -25, 25, 0};
    static final int[] spawnOffsetY = {0, 0, 0, -55, -55, -110};
    static final int[] spawnDelay = {0, 0, 0, 5, 5, 10};

    /**
     * Each row gives the frame type for the six spawnRow slots; event 0 picks the row with
     * spawnMode, so that value must be 0-3.
     */
    static final int[][] rowTypes = {
            {0, 0, 0, 0, 0, 0},
            {0, 3, 0, 0, 0, 3},
            {3, 0, 3, 3, 3, 0},
            {3, 3, 3, 3, 3, 3}
    };

    /**
     * Columns are actor count, start-time spacing between actors, and the bounce pattern passed to
     * createBouncer; batchIndex must be 0 or 1.
     */
    static final int[][] batchSpec = {
            {6, 150, 0},
            {3, 300, 0}
    };

    /**
     * Rows of frame types that spawnWave picks with its rowType argument (0-8), reading one entry
     * per actor.
     */
    static final int[][] enemyTypes = {
            {0, 0, 0, 0, 0, 0, 0},
            {1, 0, 1, 0, 1, 0, 1},
            {3, 0, 3, 1, 3, 0, 3},
            {3, 0, 3, 0, 3, 0, 3},
            {3, 3, 3, 3, 3, 3, 3},
            {6, 3, 3, 7, 3, 3, 6},
            {7, 7, 7, 7, 7, 7, 7},
            {10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10},
            {13, 12, 13, 12, 13, 12, 13, 12, 13, 12, 13, 12, 13, 12, 13, 12, 13, 12, 13, 12}
    };

    /**
     * Columns are actor count, x (negative means 0 with flip cleared), start-time spacing, a value
     * fall speed, then the wave speed. Counts of 7 read only the first seven types of an
     * enemyTypes row.
     */
    static final int[][] waveSpec = {
            {7, 0, 100, 36044, 0},
            {7, 0, 75, 26214, 1},
            {7, 1, 50, 26214, 2},
            {7, -1, 75, 26214, 1},
            {7, -1, 50, 26214, 2},
            {7, -1, 50, 29491, 1},
            {7, 0, 50, 32112, 3},
            {7, 0, 50, 32112, 3},
            {7, -1, 70, 38010, 0}
    };

    /**
     * Column 0 is the default actor count and the rest are one frame type per actor, where -1
     * leaves that position empty. Row 4 lists 17 types to match the 17 targets of position set 4.
     */
    static final int[][] formationTypes = {
            {5, 0, 0, 0, 0, 0},
            {5, 3, 3, 3, 3, 3},
            {5, 0, 1, 0, 1, 0},
            {5, 3, 3, 3, 3, 3},
            {17, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5},
            {5, 0, 3, 0, 3, 0},
            {5, 3, 0, 3, 0, 3},
            {5, 0, 0, -1, 0, 0},
            {5, 6, 6, 6, 6, 6},
            {5, 7, 6, 7, 6, 7},
            {5, 6, 7, 6, 7, 6},
            {5, 9, 9, 9, 9, 9},
            {5, 4, 4, 4, 4, 4},
            {5, 9, 9, -1, 9, 9},
            {5, 11, 11, 11, 11, 11},
            {5, 15, 15, 15, 15, 15},
            {5, 15, 10, 7, 10, 15}
    };

    /**
     * Each set starts with the shared start point and then lists one target per actor. For
     * example, set 2 starts every actor at (-50, 0) and sends them to y 40 at x 60 through 260.
     */
    static final int[][][] formationPositions = {
            {{330, 150}, {60, 80}, {110, 120}, {160, 160}, {210, 200}, {260, 240}},
            {{-50, 150}, {60, 240}, {110, 200}, {160, 160}, {210, 120}, {260, 80}},
            {{-50, 0}, {60, 40}, {110, 40}, {160, 40}, {210, 40}, {260, 40}},
            {{330, 0}, {260, 40}, {210, 40}, {160, 40}, {110, 40}, {60, 40}},
            {{160, -50}, {160, 100}, {143, 115}, {175, 115}, {127, 131}, {191, 131},
                    {111, 147}, {207, 147}, {127, 163}, {191, 163}, {143, 179},
                    {175, 179}, {127, 195}, {160, 195}, {191, 195}, {143, 228},
                    {175, 228}, {160, 259}},
            {{56, -50}, {56, 0}, {56, 60}, {56, 120}, {56, 180}, {56, 240}},
            {{136, -50}, {136, 0}, {136, 60}, {136, 120}, {136, 180}, {136, 240}},
            {{216, -50}, {216, 0}, {216, 60}, {216, 120}, {216, 180}, {216, 240}},
            {{-64, 0}, {40, 40}, {100, 40}, {160, 40}, {220, 40}, {280, 40}},
            {{340, 0}, {280, 40}, {220, 40}, {160, 40}, {100, 40}, {40, 40}}
    };

    /**
     * Frame types for spawnLine when a line count is given: the row comes from the low byte (0-3)
     * and the column is the actor index, so a line holds at most six.
     */
    static final int[][] columnIndexes = {
            {4, 4, 4, 4, 4, 4},
            {3, 3, 3, 3, 3, 3},
            {3, 0, 3, 0, 3, 0},
            {0, 0, 0, 0, 0, 0}
    };

    /**
     * Fall speeds passed to Dropper.startFall, ascending in steps of 6553 or 6554.
     */
    static final int[] fallSpeeds = {19660, 26214, 32768, 39321};

    /**
     * Cached from GameLoop.layer by each spawner; the wait methods read it, so update needs an
     * earlier spawn.
     */
    Layer layer;
    public int patternStep;
    public int spawnTimer;
    public int spawnIndex;
    public final Actor[] slots = new Actor[15];

    public LevelSpawner() {
        reset();
    }

    /**
     * Places up to six actors in the triangle described by the offset arrays, all with the same
     * startTime and jump mode. The back rows are held back by their jump delays.
     */
    static final void spawnRow(int baseX, int baseY, int rowType, int extra, int startTime, int jumpMode) {
        for (int idx = 0; idx < 6; idx++) {
            Actor actor = GameLoop.obtainSlot();
            // When no slot is free the remaining triangle positions stay unspawned.
            if (actor == null) break;
            actor.setFrame(rowTypes[rowType][idx], 0, 0);
            actor.setPosition(spawnOffsetX[idx] + baseX, spawnOffsetY[idx] + baseY);
            actor.flip = 0;
            actor.startTime = startTime;
            JumpMotion.initJump(actor, jumpMode);
            JumpMotion.setJumpDelay(actor, spawnDelay[idx]);
            GameLoop.layer.addActor(actor);
        }
    }

    @Override
    public void update() {
        // Counts calls. Types 1, 3 and all others mirror layer.busy into active, while type 2
        // leaves active as it was.
        ticks++;
        switch (eventType) {
            case 1:
                waitRunning();
                break;
            case 2:
                break;
            case 3:
                waitFinished();
                break;
            default:
                waitIdle();
                break;
        }
    }

    /**
     * The row is centred on x by the -24 shift. For example, x 160 puts the front line at x 86,
     * 136 and 186 with y -48, the middle pair at y -103 and the top actor at (136, -158).
     */
    void spawnStartRow(int rowType, int x) {
        layer = GameLoop.layer;
        layer.busy = true;
        active = true;
        spawnRow(x - 24, -48, rowType, x, startTime + 0, 1);
    }

    @Override
    public void spawnByType(int eventType, int spawnMode, int eventArg) {
        elapsed = 0;
        ticks = 0;
        this.eventType = eventType;
        this.eventArg = eventArg;
        switch (eventType) {
            case 0:
                spawnStartRow(spawnMode, eventArg);
                break;
            case 1:
                spawnBatch(spawnMode, eventArg);
                break;
            case 3:
                spawnWave(spawnMode, eventArg);
                break;
            case 4:
                spawnFormation(spawnMode, eventArg);
                break;
            case 5:
                spawnSideShooter(spawnMode, eventArg);
                break;
            case 6:
                spawnLine(spawnMode, eventArg);
                break;
            case 7:
                spawnThrown(spawnMode, eventArg);
                break;
            case 8:
                probeSlot(spawnMode, eventArg);
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
    }

    /**
     * spawnMode reaches createBouncer and also decides whether each bouncer is armed.
     */
    void spawnBatch(int spawnMode, int batchIndex) {
        layer = GameLoop.layer;
        int count = batchSpec[batchIndex][0];
        int spacing = batchSpec[batchIndex][1];
        int bouncePattern = batchSpec[batchIndex][2];
        layer.busy = true;
        active = true;
        for (int index = 0; index < count; index++) {
            Actor actor;
            // A coin flip picks the side. Left-side actors enter at x -60 with a positive x speed,
            // and right-side actors enter at 380 with the same speed range negated.
            if (FixedMath.randomInt(2) == 0) {
                // Start times are index * spacing + startTime, so batch 0 releases its six actors
                // at startTime, +150, +300 and so on up to +750.
                actor = BounceMotion.createBouncer(-60, FixedMath.randomInt(300),
                        52428 + FixedMath.randomInt(32768),
                        104857 + FixedMath.randomInt(32768),
                        spawnMode, bouncePattern, index * spacing + startTime);
            } else {
                actor = BounceMotion.createBouncer(380, FixedMath.randomInt(300),
                        -(52428 + FixedMath.randomInt(32768)),
                        104857 + FixedMath.randomInt(32768),
                        spawnMode, bouncePattern, index * spacing + startTime);
            }
            if (spawnMode == 7) {
                DiagonalShot.arm(actor);
            }
            GameLoop.layer.addActor(actor);
        }
    }

    /**
     * Called by the constructor. It clears active and zeroes the three counters.
     */
    public void reset() {
        active = false;
        patternStep = 0;
        spawnTimer = 0;
        spawnIndex = 0;
    }

    void spawnWave(int rowType, int waveIndex) {
        // A negative index selects the same wave with shifted actor slots
        int reverseArc;
        if (waveIndex < 0) {
            waveIndex = -waveIndex;
            reverseArc = 1;
        } else {
            reverseArc = 0;
        }
        // The index is clamped to the last wave after negation, so any index of 8 or more uses
        // wave 8.
        if (waveIndex >= waveSpec.length) waveIndex = waveSpec.length - 1;
        int[] types = enemyTypes[rowType];
        int xPos = waveSpec[waveIndex][1];
        int count = waveSpec[waveIndex][0];
        int spacing = waveSpec[waveIndex][2];
        int waveSpeed = waveSpec[waveIndex][4];
        int fallSpeed = waveSpec[waveIndex][3];
        int flattenFlip;
        // A negative x column still spawns at x 0, but the flip is cleared on each actor after
        // WaveMotion.createWave sets it up.
        if (xPos < 0) {
            xPos = 0;
            flattenFlip = 1;
        } else {
            flattenFlip = 0;
        }
        layer = GameLoop.layer;
        layer.busy = true;
        active = true;
        for (int idx = 0; idx < count; idx++) {
            Actor actor;
            if (reverseArc != 0) {
                // Each actor starts 10 higher than the one before (y -64, -74, ...). Start times
                // are spacing * idx without adding startTime, so wave 1 uses 0, 75, ... 450.
                actor = WaveMotion.createWave(waveSpeed, types[idx], xPos, 136,
                        -64 - idx * 10, 140, idx + 1, fallSpeed, spacing * idx);
            } else {
                actor = WaveMotion.createWave(waveSpeed, types[idx], xPos, 136,
                        -64 - idx * 10, 140, idx, fallSpeed, spacing * idx);
            }
            if (flattenFlip != 0) {
                actor.flip = 0;
            }
            GameLoop.layer.addActor(actor);
        }
    }

    void waitIdle() {
        active = layer.busy;
    }

    void spawnFormation(int spawnMode, int formationReq) {
        // spawnMode packs: bits 0-7 type row, 8-15 position set, 16-23 y offset, 24-31 actor count
        int typeRow = spawnMode & 0xFF;
        int columnIdx = (spawnMode >> 8) & 0xFF;
        int yOffset = (spawnMode >> 16) & 0xFF;
        int totalActors;
        // The test runs on a signed int, so only a top byte of 1-127 overrides the count. Zero or
        // 128-255 falls back to column 0 of the type row.
        if ((spawnMode & 0xFF000000) > 0) {
            totalActors = (spawnMode >> 24) & 0xFF;
        } else {
            totalActors = formationTypes[typeRow][0];
        }
        int facing = 1;
        // A negative formationReq clears facing and passes the positive value to setFrame.
        if (formationReq < 0) {
            formationReq = -formationReq;
            facing = 0;
        }
        layer = GameLoop.layer;
        layer.busy = true;
        active = true;
        int startX = formationPositions[columnIdx][0][0];
        int startY = formationPositions[columnIdx][0][1] + yOffset;
        for (int actorIdx = 0; actorIdx < totalActors; actorIdx++) {
            Actor actor = GameLoop.obtainSlot();
            if (actor == null) break;
            // A type of -1 skips that position, leaving a gap in the formation.
            if (formationTypes[typeRow][actorIdx + 1] >= 0) {
                actor.setFrame(formationTypes[typeRow][actorIdx + 1], 0, formationReq);
                actor.flip = facing;
                actor.startTime = startTime;
                // Formations larger than five ignore facing and alternate the flip by index
                // parity.
                if (totalActors > 5) {
                    actor.flip = actorIdx & 1;
                }
                actor.setPosition(startX, startY);
                MotionUtil.clearMotion(actor);
                // Every actor starts at the set's first point and moves to its own target, both
                // shifted down by yOffset. Set 5 with offset 20, for example, sends actor 0 from
                // (56, -30) to (56, 20).
                MotionUtil.startLinearMove(actor,
                        formationPositions[columnIdx][actorIdx + 1][0],
                        formationPositions[columnIdx][actorIdx + 1][1] + yOffset,
                        1456, 1);
                GameLoop.layer.addActor(actor);
            }
        }
    }

    void waitRunning() {
        active = layer.busy;
    }

    /**
     * Both ints pack x in bits 0-11 and y in bits 12-23, and the second int also carries a variant
     * in bits 24-27. This spawner sets layer.busy only when a slot was obtained and never sets
     * active.
     */
    void spawnSideShooter(int startCoords, int endCoords) {
        Actor actor = GameLoop.obtainSlot();
        if (actor != null) {
            actor.setFrame(6, 0, 0);
            // An x of 4095 selects the scene's right edge
            int startXVal = startCoords & 0xFFF;
            int startXPos;
            if (startXVal == 4095) {
                startXPos = GameLoop.player.rightEdge;
            } else {
                startXPos = startXVal;
            }
            // The start point gets an extra -64 on both axes, while the end point passed to
            // EnemyAi.reset does not.
            int startX = -64 + (startXPos - actor.width);
            int startY = -64 + ((startCoords & 0xFFF000) >> 12);
            int endXVal = endCoords & 0xFFF;
            int endXPos;
            if (endXVal == 4095) {
                endXPos = GameLoop.player.rightEdge;
            } else {
                endXPos = endXVal;
            }
            int endX = endXPos - actor.width;
            int variant = (endCoords & 0xF000000) >> 24;
            int endY = (endCoords & 0xFFF000) >> 12;
            actor.variant = variant;
            actor.startTime = startTime;
            actor.setPosition(startX, startY);
            EnemyAi.reset(actor, endX, endY);
            GameLoop.layer.addActor(actor);
            layer = GameLoop.layer;
            layer.busy = true;
        }
    }

    void waitFinished() {
        active = layer.busy;
    }

    /**
     * Bits 0-7 of startCoords give a frame type or a columnIndexes row, bits 28-31 give the count,
     * and the low byte of spawnMode is passed to setFrame.
     */
    void spawnLine(int startCoords, int spawnMode) {
        int count = 1;
        layer = GameLoop.layer;
        layer.busy = true;
        active = true;
        int rowTypes = startCoords & 0xFF;
        // Bits 8-19 give the first x position. Each further actor moves right by
        // the spacing in bits 20-27.
        int x = (startCoords & 0xFFF00) >> 8;
        // The shift is signed, so a top nibble of 8-15 reads negative and the loop spawns nothing.
        int lineCount = (startCoords & 0xF0000000) >> 28;
        int spacingVal = (startCoords & 0xFF00000) >> 20;
        int trailPattern = spawnMode & 0xFF;
        int speedVal = (spawnMode & 0xFF00) >> 8;
        int singleType;
        // A count of zero spawns one actor whose frame is the low byte itself rather than a table
        // lookup.
        if (lineCount == 0) {
            singleType = 1;
        } else {
            count = lineCount;
            singleType = 0;
        }
        for (int idx = 0; idx < count; idx++) {
            Actor actor = GameLoop.obtainSlot();
            if (actor == null) break;
            if (singleType != 0) {
                actor.setFrame(rowTypes, 0, trailPattern);
            } else {
                actor.setFrame(columnIndexes[rowTypes][idx], 0, trailPattern);
            }
            // Subtracting width and height places the actor fully above the top edge at its x.
            // With x 100 and spacing 40, three actors use x 100, 140 and 180 before that shift.
            actor.setPosition(x - actor.width, -48 - actor.height);
            actor.startTime = startTime;
            // Bits 8-15 of spawnMode index fallSpeeds, so they must stay within 0-3.
            Dropper.startFall(actor, fallSpeeds[speedVal]);
            GameLoop.layer.addActor(actor);
            x += spacingVal;
        }
    }

    /**
     * startCoords packs type in bits 0-7, x in bits 8-19 and y in bits 20-31. endCoords packs
     * palette in bits 0-7, x speed in 8-15, an x sign nibble in 16-19, y speed in 20-27 and a y
     * sign nibble in 28-31.
     */
    void spawnThrown(int startCoords, int endCoords) {
        layer = GameLoop.layer;
        layer.busy = true;
        active = true;
        int type = startCoords & 0xFF;
        // The signed shift makes y values of 2048 or more come out negative before the -64.
        int startY = ((startCoords & 0xFFF00000) >> 20) - 64;
        int paletteIdx = endCoords & 0xFF;
        int speedX = (endCoords & 0xFF00) >> 8;
        int speedY = (endCoords & 0xFF00000) >> 20;
        int startX;
        // Matches only when the 12-bit x field in bits 8-19 is all ones (4095 << 8). That value
        // puts the robot at the right edge plus margin instead of at a literal x.
        if ((startCoords & 0xFFF00) == 1048320) {
            // The right-edge case skips the -64 that a literal x receives.
            startX = GameLoop.player.rightEdge + GameLoop.player.rightMargin;
        } else {
            startX = ((startCoords & 0xFFF00) >> 8) - 64;
        }
        // Speeds are scaled by 4096, so a speed field of 3 becomes a velocity of 12288.
        int velocityX = speedX << 12;
        int velocityY = speedY << 12;
        if ((endCoords & 0xF0000) > 0) {
            velocityX = -velocityX;
        }
        // A set bit 31 makes the masked value negative, so only y sign nibbles of 1-7 negate
        // velocityY.
        if ((endCoords & 0xF0000000) > 0) {
            velocityY = -velocityY;
        }
        Actor actor = GameLoop.obtainSlot();
        if (actor != null) {
            actor.setFrame(type, startCoords, paletteIdx);
            if (type == 7) {
                SpreadShot.arm(actor);
            }
            // A palette of 255 clears the flip after setFrame.
            if (paletteIdx == 255) {
                actor.flip = 0;
            }
            actor.setPosition(startX - actor.width, startY - actor.height);
            actor.startTime = startTime;
            Projectile.launch(actor, velocityX, velocityY, 6553);
            GameLoop.layer.addActor(actor);
        }
    }

    /**
     * Marks the layer busy and this event active, then takes a slot without setting it up or
     * adding it to the layer.
     */
    void probeSlot(int startCoords, int endCoords) {
        layer = GameLoop.layer;
        layer.busy = true;
        active = true;
        int outer = startCoords & 0xFF;
        int vx = ((startCoords & 0xFFF00) >> 8) - 64;
        int vy = ((startCoords & 0xFFF00000) >> 20) - 64;
        Actor actor = GameLoop.obtainSlot();
        if (actor == null) {
        }
    }
}
