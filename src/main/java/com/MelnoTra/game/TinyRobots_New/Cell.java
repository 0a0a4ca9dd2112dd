package com.MelnoTra.game.TinyRobots_New;

/**
 * A bullet or a falling thing in a SlotPool, at a 16.16 point. Kind 12 is the player's bullet,
 * rising with a sideways speed; kind 1 an enemy shot, straight down or aimed at the player; kinds
 * 3 and 4 things falling from the top. State 1 is a cell on its way out: it is freed on its next
 * update.
 */
public class Cell {
    static final int[] images = new int[13];

    static {
        images[1] = R.drawable.act_enemyshot00;
        images[3] = R.drawable.act_fall00;
        images[4] = R.drawable.act_fall01;
        images[12] = R.drawable.act_usershot00;
    }

    public boolean active;
    public int state;
    public int kind;
    public int flags;
    public int points;
    int x;
    int y;
    int vx;
    int vy;
    int size;

    /** sideways: kind 12 the sideways speed, kind 1 aimed (1) or straight (0); unused is not read. */
    public void init(int x, int y, int kind, int sideways, int unused) {
        active = true;
        state = 0;
        flags = 0;
        points = 1;
        this.kind = kind;
        this.x = x;
        this.y = y;
        vx = 0;
        switch (kind) {
            case 12:
                vx = sideways;
                vy = -8 << 16;
                size = 8;
                break;
            case 1:
                vy = 4 << 16;
                size = 8;
                if (sideways == 1) {
                    int steps = ((GameLoop.player.y << 16) - y) / vy;
                    if (steps > 0) {
                        vx = ((GameLoop.player.x << 16) - x) / steps;
                    }
                }
                break;
            default:
                vy = (kind == 4 ? 3 : 2) << 16;
                size = 16;
                break;
        }
    }

    public void update() {
        if (!active) {
            return;
        }
        if (state == 1) {
            flags |= 1;
            return;
        }
        x += vx;
        y += vy;
        int px = x >> 16;
        int py = y >> 16;
        if (py < -64 || py > 440 || px < -32 || px > 352) {
            flags |= 1;
        } else if (kind != 12 && GameLoop.player.collidesWith(px - (size >> 1), py - (size >> 1), size, size, true)) {
            flags |= 1;
        }
    }

    /** Whether the cell's point is in the box x, y, w, h (pixels). */
    public boolean collide(int x, int y, int w, int h) {
        int px = this.x >> 16;
        int py = this.y >> 16;
        return px >= x && px <= x + w && py >= y && py <= y + h;
    }

    public void onHit() {
        state = 1;
    }

    public void onBonus() {
    }

    /** Draws the cell. */
    public void refresh() {
        if (active && state == 0) {
            FixedMath.renderer.getGraphics().drawImage(images[kind], x >> 16, y >> 16, 2);
        }
    }
}
