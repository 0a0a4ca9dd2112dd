package com.MelnoTra.game.TinyRobots_New;

/** The state of a game in play: the actor pool, the layers, the eggs, the player and the scenes. */
public class GameLoop {
    public static final int ACTORS = 120;
    public static final Player player = new Player();
    public static final EggManager eggManager = new EggManager();
    /** Free actors, linked by next. */
    public static Actor freeSlots;
    public static final Layer layer = new Layer();
    public static final Layer dropLayer = new Layer();
    public static final Layer shotLayer = new Layer();
    public static final Layer projectiles = new Layer();
    public static final WaveScript waveScript = new WaveScript();
    public static final FormationScene firstScene = new FormationScene();
    public static final RetreatScene secondScene = new RetreatScene();
    public static final SpinScene thirdScene = new SpinScene();
    public static final FireScene fourthScene = new FireScene();
    public static final WalkerScene fifthScene = new WalkerScene();
    public static final BouncerScene soloScene = new BouncerScene();
    public static final PairScene firstPairScene = new PairScene();
    public static final PairScene secondPairScene = new PairScene();

    static final Actor[] pool = new Actor[ACTORS];

    static {
        for (int i = 0; i < ACTORS; i++) {
            pool[i] = new Actor();
        }
        resetSlots();
    }

    /** Links every actor into the free list. */
    static void resetSlots() {
        freeSlots = null;
        for (int i = ACTORS - 1; i >= 0; i--) {
            pool[i].alive = false;
            pool[i].prev = null;
            pool[i].next = freeSlots;
            freeSlots = pool[i];
        }
    }

    /** Takes an actor from the free list; null when none is left. */
    public static Actor obtainSlot() {
        Actor a = freeSlots;
        if (a != null) {
            freeSlots = a.next;
            a.next = null;
            a.prev = null;
            a.reset();
            a.resetState();
        }
        return a;
    }

    /** Puts the actor back on the free list. */
    public static void recycleSlot(Actor a) {
        a.alive = false;
        a.prev = null;
        a.next = freeSlots;
        freeSlots = a;
    }

    public static void release(Actor a) {
        recycleSlot(a);
    }

    /** A new run: score 0 and lives 3 + Difficulty.difficulty. */
    public static void initGameParams() {
        player.stats.resetScore();
        player.lives = 3 + Difficulty.difficulty;
    }
}
