package engine.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

/**
 * Queues the frame's sprites. Images are decoded from their drawable id once and kept until
 * unload, release or releaseAll. An image is drawn centred on the point given; game coordinates
 * are shifted by the offset, clip origin and translation onto the logical frame.
 */
public class Graphics {
    private final Renderer renderer;
    private final SparseArray<Bitmap> images = new SparseArray<>();
    private final Paint alphaPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int backgroundId;
    private int backgroundX;
    private int backgroundY;
    /** Where game point (0, 0) lies on the logical frame: below the 48-pixel band unless set. */
    private int baseX;
    private int baseY = 48;

    Graphics(Renderer renderer) {
        this.renderer = renderer;
    }

    public int drawImage(int id, int x, int y, int layer) {
        return renderer.sprites.add(id, x, y, layer, 0f, 1f);
    }

    public int drawImage(int id, int x, int y) {
        return drawImage(id, x, y, 0);
    }

    public int drawImageTransformed(int id, int x, int y, int layer, float rotation, float scale) {
        return renderer.sprites.add(id, x, y, layer, rotation, scale);
    }

    /** An image drawn under every frame until changed or unloaded; 0 for none. */
    public void setBackground(int id, int x, int y) {
        backgroundId = id;
        backgroundX = x;
        backgroundY = y;
    }

    /** Starts a new frame: the queued sprites are dropped. */
    public void beginFrame() {
        renderer.sprites.count = 0;
    }

    /** The frame is placed by the clip origin, which the view modes set beside the origin; nothing more is needed here. */
    public void setOrigin(int x, int y) {
    }

    public void setClipOrigin(int x, int y) {
        baseX = x;
        baseY = y;
    }

    public void setOffset(int x, int y) {
        setClipOrigin(x, y);
    }

    public void translate(int dx, int dy) {
        baseX += dx;
        baseY += dy;
    }

    public void playSound(int channel, int id) {
        renderer.getSound().playOnChannel(channel, id);
    }

    /** Forgets the background and the images decoded so far. */
    public void unload(int first, int last) {
        backgroundId = 0;
        releaseImages();
    }

    /** Frees the first count sound channels. */
    public void release(int count) {
        renderer.getSound().release(count);
    }

    public void releaseAll() {
        unload(0, 0);
    }

    private synchronized void releaseImages() {
        for (int i = 0; i < images.size(); i++) {
            images.valueAt(i).recycle();
        }
        images.clear();
    }

    synchronized Bitmap image(int id) {
        Bitmap b = images.get(id);
        if (b == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            b = BitmapFactory.decodeResource(renderer.getContext().getResources(), id, options);
            images.put(id, b);
        }
        return b;
    }

    void render(Canvas canvas, Renderer.Paints paints) {
        canvas.save();
        canvas.translate(baseX, baseY);
        if (backgroundId != 0) {
            Bitmap b = image(backgroundId);
            canvas.drawBitmap(b, backgroundX - b.getWidth() / 2f, backgroundY - b.getHeight() / 2f, paints.paints[0]);
        }
        SpriteList s = renderer.sprites;
        for (int layer = 0; layer < SpriteList.LAYERS; layer++) {
            for (int i = 0; i < s.count; i++) {
                if (s.layer[i] != layer) {
                    continue;
                }
                Bitmap b = image(s.image[i]);
                Paint paint = paints.paints[s.paint[i]] != null ? paints.paints[s.paint[i]] : paints.paints[0];
                if (s.alpha[i] != 255) {
                    alphaPaint.set(paint);
                    alphaPaint.setAlpha(s.alpha[i]);
                    paint = alphaPaint;
                }
                canvas.save();
                canvas.translate(s.x[i], s.y[i]);
                canvas.rotate(s.rotation[i]);
                canvas.scale(s.scale[i], s.scale[i]);
                canvas.drawBitmap(b, -b.getWidth() / 2f, -b.getHeight() / 2f, paint);
                canvas.restore();
            }
        }
        canvas.restore();
    }
}
