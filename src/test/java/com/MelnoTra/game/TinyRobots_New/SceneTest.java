/*
 * Drives StateRouter scene by scene and checks, through GameLoop's static scene objects, where
 * formations, walkers and the bouncer stand after set numbers of frames. Each test enters a scene
 * by index with router.enter and then steps it with frames, which also requires the router to stay
 * active on every frame. GameLoop and LevelRunner keep their state in static fields, so fresh()
 * resets the slots, both layers, the player's status and the level index before each test, keeping
 * earlier tests from leaking in.
 */
package com.MelnoTra.game.TinyRobots_New;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.level.StateRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scenes StateRouter starts: their actors appear and move as RobotWave, WalkerMotion and Bouncer say. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    final StateRouter router = new StateRouter();

    @Before
    public void fresh() {
        GameLoop.resetSlots();
        GameLoop.dropLayer.clear();
        GameLoop.shotLayer.clear();
        GameLoop.player.status = 1;
        LevelRunner.levelIndex = 0;
    }

    /**
     * Fails on the first frame at which the scene is no longer active, so a scene that ends early
     * is caught at that frame rather than later.
     */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            router.update();
            assertTrue(router.active);
        }
    }

    @Test
    public void formationsFlyInPatrolSpeedUpAndSendMembersDown() {
        router.enter(0, 0, 0);
        RobotWave w = GameLoop.firstScene.wave;
        // A member's position is its offset plus the origin's; before any frame member 3's two
        // parts sum to x 160.
        assertEquals(160, w.members[3].posX + w.origin.posX);
        frames(50);
        // After 50 frames the formation has settled: eight slots, each member exactly at origin
        // plus its offset, and the origin at x 50.
        assertEquals(8, w.slotCount);
        for (int i = 0; i < 8; i++) {
            assertEquals(w.origin.posX + w.offsetX[i], w.members[i].posX);
            assertEquals(w.origin.posY + w.offsetY[i], w.members[i].posY);
        }
        assertEquals(50, w.origin.posX);

        router.enter(2, 0, 0);
        w = GameLoop.thirdScene.wave;
        frames(1);
        // One frame in, the origin's speed is -65536 less 5898; 41 frames later it has dropped by
        // a second 5898, so the speed grows in steps rather than every frame.
        assertEquals(-65536 - 5898, w.origin.velocityX);
        frames(41);
        assertEquals(-65536 - 2 * 5898, w.origin.velocityX);

        // The two pair scenes move as mirrors: after 10 frames the first origin is at 10 * 81920
        // >> 16 = 12 and the second at 88 - 12 - 1 = 75.
        router.enter(-2, 0, 1);
        frames(10);
        assertEquals(10 * 81920 >> 16, GameLoop.firstPairScene.wave.origin.posX);
        assertEquals(88 - (10 * 81920 >> 16) - 1, GameLoop.secondPairScene.wave.origin.posX);

        router.enter(3, 0, 0);
        frames(1);
        // One frame puts exactly one thing into the drop or shot layer, and one more frame leaves
        // 11 live members.
        assertEquals(1, GameLoop.dropLayer.count + GameLoop.shotLayer.count);
        frames(1);
        assertEquals(11, GameLoop.fourthScene.wave.liveCount);
    }

    @Test
    public void retreatSendsEachColumnsFrontMemberDownAndBack() {
        router.enter(1, 0, 0);
        // Column 0's front member starts at y 74, is 100 lower after 31 frames, and is back at 74
        // after 32 more.
        Actor front = GameLoop.secondScene.wave.slotLists[0];
        assertEquals(30 + 44, front.posY);
        frames(31);
        assertEquals(30 + 44 + 100, front.posY);
        frames(32);
        assertEquals(30 + 44, front.posY);
    }

    @Test
    public void walkersCrossDropAndBouncerFallsAndBounces() {
        router.enter(4, 0, 0);
        Actor walker = GameLoop.fifthScene.walkers[0];
        frames(10);
        assertEquals(-25, walker.posX);
        frames(240);
        assertEquals(78, walker.posY);
        assertTrue(walker.velocityX < 0);

        router.enter(-1, 0, 0);
        Actor b = GameLoop.soloScene.bouncer;
        int lowest = 0;
        // Tracks the bouncer's lowest y over 80 frames; it turns at 380, and by the end it is
        // rising and past x 219.
        for (int i = 0; i < 80; i++) {
            frames(1);
            lowest = Math.max(lowest, b.posY);
        }
        assertEquals(420 - 40, lowest);
        assertTrue(b.velocityY < 0 && b.posX > 140 + 80 - 1);
    }
}
