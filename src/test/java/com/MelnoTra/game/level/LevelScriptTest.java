package com.MelnoTra.game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.TinyRobots_New.Actor;
import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.Layer;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 60 levels' scripts, run entry by entry with every enemy shot down as soon as it is out. */
@RunWith(RobolectricTestRunner.class)
public class LevelScriptTest {
    final Actor[] pool = new Actor[GameLoop.ACTORS];
    final Layer[] layers = {GameLoop.layer, GameLoop.dropLayer, GameLoop.shotLayer, GameLoop.projectiles};

    /** A fresh free list of the test's own actors and empty layers. */
    void freshPool() {
        GameLoop.freeSlots = null;
        for (int i = 0; i < pool.length; i++) {
            pool[i] = new Actor();
            pool[i].next = GameLoop.freeSlots;
            GameLoop.freeSlots = pool[i];
        }
        for (Layer l : layers) {
            l.clear();
        }
    }

    /** Whether the entry just started has started its part. */
    boolean started(LevelScript s, int[] e) {
        switch (e[0]) {
            case LevelScript.SPAWNER: return GameLoop.layer.busy;
            case LevelScript.ROW_STAGE: return s.rowStage.active;
            case LevelScript.WAVE: return s.wave.active;
            default: s.router.update(); return s.router.active;
        }
    }

    @Test
    public void everyLevelStartsEachEntryAndEndsWhenItsEnemiesAreDone() {
        Set<String> parts = new TreeSet<>();
        LevelScript s = new LevelScript();
        for (int level = 0; level < 60; level++) {
            freshPool();
            s.start(level);
            assertEquals(LevelData.LEVELS[level], s.entries);
            int seen = -1;
            for (int frame = 0; !s.isDone(); frame++) {
                if (s.index != seen) {
                    seen = s.index;
                    int[] e = s.entries[seen];
                    assertTrue("level " + (level + 1) + " entry " + seen, started(s, e));
                    parts.add(e[0] + ":" + e[1] + (e[0] == LevelScript.WAVE ? ":" + e[2] : ""));
                    if (e[0] == LevelScript.ROUTER) {
                        // A scene with a live enemy holds the script.
                        s.update();
                        assertEquals(seen, s.index);
                    }
                }
                assertTrue("level " + (level + 1) + " ends", frame < 3000);
                for (Actor a : pool) {
                    a.alive = false;
                }
                for (Layer l : layers) {
                    l.update();
                }
                s.update();
            }
            for (Layer l : layers) {
                l.update();
                assertFalse(l.busy);
            }
        }
        assertEquals("[0:0, 0:1, 0:3, 0:4, 0:5, 0:6, 0:7, 0:8, 1:0, 1:1, 1:2, 1:3, 2:0:0, 2:0:1, 2:0:10, "
                + "2:0:2, 2:0:3, 2:0:4, 2:0:5, 2:0:6, 2:0:7, 2:0:8, 2:0:9, 3:-1, 3:-2, 3:0, 3:1, 3:2, 3:3, 3:4]",
                parts.toString());
    }
}
