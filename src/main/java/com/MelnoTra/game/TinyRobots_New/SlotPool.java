/*
 * Keeps a fixed-size pool of Cell objects: acquire hands free ones out and release takes them back
 * through a ring-buffer free list of indices. updateAll updates the cells and releases any whose
 * flags have bit 0 or 1 set. collideAt and collideRect test a rectangle against active cells in
 * state 0 and sum their points. While the pool is paused, acquire returns only the shared
 * defaultCell, collisions score nothing, and most active kinds are forced to state 1.
 */
package com.MelnoTra.game.TinyRobots_New;

public class SlotPool
{
    /**
     * acquire returns this when no slot is free or the pool is paused, so callers always get a
     * Cell. It is one shared object, so changes made to it are seen by every such caller.
     */
    public static Cell defaultCell = new Cell();
    public int capacity;
    public Cell[] cells;
    public int head;
    public int freeCount;
    /**
     * freeList[head] up to freeList[head + freeCount - 1], wrapping at capacity, are indices of
     * inactive cells.
     */
    public int[] freeList;
    public boolean paused;

    public SlotPool(int cap)
    {
        this.capacity = cap;
        this.cells = new Cell[this.capacity];

        for (int i = 0; i < this.capacity; i++)
        {
            this.cells[i] = new Cell();
        }

        this.freeList = new int[this.capacity];
        // reset fills the free list; until it runs, every acquire would return defaultCell.
        this.reset();
    }

    public final int collideAt(int x, int y, int w, int h)
    {
        int hits = 0;
        if (!this.paused)
        {
            for (int i = 0; i < this.capacity; i++)
            {
                if (this.cells[i].active && this.cells[i].state == 0 && this.cells[i].collide(x, y, w, h))
                {
                    this.cells[i].onHit();
                    hits += this.cells[i].points;
                    // Cells whose index is a multiple of 4 (0, 4, 8, ...) and whose kind is 13
                    // also get onBonus; collideRect applies the same rule.
                    if ((i & 3) == 0 && this.cells[i].kind == 13)
                    {
                        this.cells[i].onBonus();
                    }
                }
            }
        }

        return hits;
    }

    /**
     * Same test as collideAt, with the rectangle r shifted by dx and dy.
     */
    public final int collideRect(Rect r, int dx, int dy)
    {
        int hits = 0;
        int x = r.x + dx;
        int y = r.y + dy;
        int w = r.w;
        int h = r.h;
        if (!this.paused)
        {
            for (int i = 0; i < this.capacity; i++)
            {
                if (this.cells[i].active && this.cells[i].state == 0 && this.cells[i].collide(x, y, w, h))
                {
                    this.cells[i].onHit();
                    hits += this.cells[i].points;
                    if ((i & 3) == 0 && this.cells[i].kind == 13)
                    {
                        this.cells[i].onBonus();
                    }
                }
            }
        }

        return hits;
    }

    public final Cell acquire(int x, int y, int kind, int sideways, int unused)
    {
        Cell c;
        if (this.freeCount > 0 && !this.paused)
        {
            c = this.cells[this.freeList[this.head]];
            c.init(x, y, kind, sideways, unused);
            this.head++;
            if (this.head >= this.capacity)
            {
                this.head = 0;
            }

            this.freeCount--;
            if (this.freeCount < 0)
            {
                this.freeCount = 0;
            }
        }
        else
        {
            c = defaultCell;
        }

        return c;
    }

    public void reset()
    {
        for (int i = 0; i < this.capacity; i++)
        {
            this.cells[i].active = false;
            this.freeList[i] = i;
        }

        this.head = 0;
        this.freeCount = this.capacity;
        this.paused = false;
    }

    public final void release(int idx)
    {
        // The tail is head + freeCount wrapped once; for example, capacity 8, head 6 and 4 free
        // give position 2.
        int tail = this.head + this.freeCount;
        // Clearing flags stops the next updateAll from releasing this index again.
        this.cells[idx].flags = 0;
        this.cells[idx].active = false;
        int pos;
        if (tail >= this.capacity)
        {
            pos = tail - this.capacity;
        }
        else
        {
            pos = tail;
        }

        this.freeList[pos] = idx;
        this.freeCount++;
    }

    public final void updateAll()
    {
        int i = 0;
        if (this.paused)
        {
            for (; i < this.capacity; i++)
            {
                if (this.cells[i].active)
                {
                    switch (this.cells[i].kind)
                    {
                        // While paused, kinds 3, 4, 8 and 10 keep their state; other active cells
                        // are set to state 1 before updating, which the collision tests skip.
                        case 3, 4, 8, 10 -> {
                        }
                        default -> this.cells[i].state = 1;
                    }

                    this.cells[i].update();
                }

                if ((this.cells[i].flags & 3) > 0)
                {
                    this.release(i);
                }
            }
        }
        else
        {
            for (; i < this.capacity; i++)
            {
                // When not paused, every cell is updated, active or not, and then checked for
                // release.
                this.cells[i].update();
                if ((this.cells[i].flags & 3) > 0)
                {
                    this.release(i);
                }
            }
        }
    }

    public final void refreshAll()
    {
        for (int i = 0; i < this.capacity; i++)
        {
            this.cells[i].refresh();
        }
    }
}
