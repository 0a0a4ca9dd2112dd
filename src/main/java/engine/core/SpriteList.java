package engine.core;

/**
 * The sprites queued for the current frame: image, position, layer, rotation, scale, alpha and
 * paint slot, in the order they were drawn.
 */
public class SpriteList {
    public static final int CAPACITY = 512;
    public static final int LAYERS = 5;

    final int[] image = new int[CAPACITY];
    final int[] x = new int[CAPACITY];
    final int[] y = new int[CAPACITY];
    final int[] layer = new int[CAPACITY];
    final float[] rotation = new float[CAPACITY];
    final float[] scale = new float[CAPACITY];
    final short[] alpha = new short[CAPACITY];
    final int[] paint = new int[CAPACITY];
    int count;

    /** Returns the sprite's index, or -1 when the list is full or the id is -1 (no image). */
    int add(int id, int px, int py, int lay, float rot, float scl) {
        if (count >= CAPACITY || id == -1) {
            return -1;
        }
        image[count] = id;
        x[count] = px;
        y[count] = py;
        layer[count] = Math.max(0, Math.min(LAYERS - 1, lay));
        rotation[count] = rot;
        scale[count] = scl;
        alpha[count] = 255;
        paint[count] = 0;
        return count++;
    }

    /** 0 transparent to 255 opaque. */
    public void setAlpha(int index, short value) {
        alpha[index] = (short) Math.max(0, Math.min(255, value));
    }

    /** Draws the sprite with the paint in that slot of {@link Renderer#paints}. */
    public void setPaint(int index, int slot) {
        paint[index] = slot;
    }
}
