/*
 * Drives a robot through a state machine kept in scratch slot 10: move to a lane, wait there for
 * that lane's egg, then fly upward off the screen. initDock starts a linear move to x = lane
 * position - 24, y = 294 and stores the lane in slot 11. updateRobot advances the state on each
 * update, working with GameLoop.eggManager to claim and launch eggs.
 */
package com.MelnoTra.game.TinyRobots_New;

public class DockRobotAi {

    public static final void initIdle(Actor p) {
        MotionUtil.clearMotion(p);
        p.motionType = 5;
        p.scratchInts[10] = 0;
    }

    public static final void initDock(Actor p, int lane, int speed, int moveType) {
        MotionUtil.startLinearMove(p, EggManager.lanes[lane] - 24, 294, speed, moveType);
        p.scratchInts[11] = lane;
    }

    public static final void updateRobot(Actor p) {
        if (p.scratchInts[10] == 0) {
            MotionUtil.updateMotion(p);
            // motionType reaching 0 marks the linear move as done.
            if (p.motionType == 0) {
                p.motionType = 5;
                p.scratchInts[10] = 1;
            }

        } else if (p.scratchInts[10] == 1) {
            // In state 1, an egg in state 0 is claimed by making this robot its target and
            // launching it. Otherwise the robot re-docks at a lane returned by findFreeSlot, or
            // flies away when that result is negative.
            if (GameLoop.eggManager.eggs[p.scratchInts[11]].state == 0) {
                p.scratchInts[10] = 2;
                GameLoop.eggManager.eggs[p.scratchInts[11]].target = p;
                GameLoop.eggManager.eggs[p.scratchInts[11]].launch();
                p.mode = 2;

            } else {
                int freeLane = GameLoop.eggManager.findFreeSlot(p.scratchInts[11]);
                if (freeLane >= 0) {
                    MotionUtil.clearMotion(p);
                    p.motionType = 5;
                    // Slot 10 goes back to 0 so that the new linear move runs before the egg check
                    // repeats.
                    p.scratchInts[10] = 0;
                    initDock(p, freeLane, 1310, 0);

                } else {
                    p.scratchInts[10] = 3;
                    p.velocityX = 0;
                    p.accelX = 0;
                    // In 16.16 fixed point this is 1.5 pixels per update upward, with accelY set
                    // to about -0.2.
                    p.velocityY = -98304;
                    p.accelY = -13107;
                }
            }

        } else if (p.scratchInts[10] == 2) {
            // State 2 waits until the claimed egg reaches state 3, then restores mode 0 and starts
            // the same upward exit that state 1 uses.
            if (GameLoop.eggManager.eggs[p.scratchInts[11]].state == 3) {
                p.mode = 0;
                p.scratchInts[10] = 3;
                p.velocityX = 0;
                p.accelX = 0;
                p.velocityY = -98304;
                p.accelY = -13107;
            }

        } else if (p.scratchInts[10] == 3) {
            p.stepMotion();
            // Once posY is above 0, the robot's motion stops and it is marked not alive.
            if (p.posY < 0) {
                p.motionType = 0;
                p.alive = false;
            }
        }
    }
}
