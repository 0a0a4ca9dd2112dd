/*
 * Drives an enemy actor through a phase state machine. reset() starts a timed move, and update()
 * waits for arrival, fires bursts through Actor.spawner with countdowns in scratchInts, rests,
 * then moves to y -60 and clears alive. variant (0, 1 or 2) selects the wait, interval and shot
 * count from the three tables. Variant 1 drifts down while resting and returns to firing until it
 * passes y 220.
 */
package com.MelnoTra.game.pattern;

import com.MelnoTra.game.TinyRobots_New.Actor;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.MotionUtil;

final public class EnemyAi {
    /**
     * Indexed by variant, which must be 0 to 2; waitTimes sets both the delay before the first
     * shot and the rest length.
     */
    static final int[] waitTimes = {
        15, 45, 35
    };

    static final int[] fireIntervals = {
        9, 6, 6
    };

    static final int[] shotCounts = {
        7, 2, 3
    };

    public static final void update(Actor A_this) {
        switch (A_this.phase) {
            case 0: // moving in
                if (MotionUtil.updateAngledMove(A_this)) {
                    A_this.motionType = 1;
                    A_this.weapon = 3;
                    A_this.phase++;
                }
                break;
            case 1: // reset shot counters
                // scratchInts[0] counts shots and scratchInts[1] counts down to the next one.
                A_this.scratchInts[0] = 0;
                A_this.scratchInts[1] = waitTimes[A_this.variant];
                A_this.phase++;
                break;
            case 2: // fire weapon
                // A countdown set to N fires on the (N+1)th update.
                if (A_this.scratchInts[1] > 0) {
                    A_this.scratchInts[1]--;
                    break;
                } else {
                    A_this.scratchInts[0]++;
                }

                // The fourth argument is 1 only when weapon is not 255 and randomInt(weapon)
                // returns 0.
                if (A_this.weapon == 255
                        || FixedMath.randomInt(A_this.weapon) != 0) {
                    // Shift binds looser than +, so x is (posX + offsetX) << 16.
                    Actor.spawner.acquire(A_this.posX + A_this.offsetX << 16, (A_this.posY + A_this.hitOffsetY) << 16, 1, 0, 1);
                } else {
                    Actor.spawner.acquire(A_this.posX + A_this.offsetX << 16, (A_this.posY + A_this.hitOffsetY) << 16, 1, 1, 1);
                }

                if (A_this.variant == 0) {
                    // Variant 0 adds randomInt(5) to its 9-update interval; the others keep a
                    // fixed one.
                    A_this.scratchInts[1] = fireIntervals[A_this.variant] + FixedMath.randomInt(5);
                } else {
                    A_this.scratchInts[1] = fireIntervals[A_this.variant];
                }

                // After the last shot scratchInts[0] is reused as the rest counter.
                if (A_this.scratchInts[0] >= shotCounts[A_this.variant]) {
                    A_this.scratchInts[0] = 0;
                    A_this.phase++;
                }
                break;
            case 3: // resting
                if (A_this.variant == 1) {
                    // Compound assignment adds the float and casts back to int, moving down about
                    // 0.6 pixels per update.
                    A_this.fixedY += 39321.6f;
                    A_this.posY = A_this.fixedY >> 16;
                    if (A_this.posY > 220) {
                        A_this.scratchInts[0] = 0;
                        A_this.phase++;
                        break;
                    }
                }

                // The rest lasts waitTimes + 1 updates, for example 16 for variant 0.
                if (A_this.scratchInts[0] < waitTimes[A_this.variant]) {
                    A_this.scratchInts[0]++;
                    break;
                } else {
                    A_this.scratchInts[0] = 0;
                    A_this.phase++;
                    if (A_this.variant == 1) {
                        // Variant 1 skips the exit and fires again, so it only leaves by drifting
                        // past y 220.
                        A_this.phase = 1;
                    }
                    break;
                }

            case 4: // leave screen (move out)
                // Keeps x and targets y -60 with the same last argument reset uses.
                MotionUtil.startTimedMove(A_this, A_this.posX, -60, 104857);
                A_this.phase++;
                break;

            case 5: // wait for exit
                if (MotionUtil.updateAngledMove(A_this)) {
                    A_this.shooting = 0;
                    A_this.alive = false;
                }
                break;
        }
    }

    /**
     * variant is not set here and must already be 0 to 2 before update() runs.
     */
    public static final void reset(Actor A_this, int x, int y) {
        A_this.motionType = 0;
        A_this.shooting = 1;
        A_this.phase = 0;
        A_this.depth = 0;
        MotionUtil.startTimedMove(A_this, x, y, 104857);
    }
}
