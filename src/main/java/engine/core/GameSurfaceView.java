/*
 * Shows the engine's last frame: setEngine links the view and engine both ways so each frame shown
 * repaints this view, onDraw copies that frame scaled to screen pixels, and the lifecycle calls
 * pass on to the engine.
 */
package engine.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** Shows the engine's last frame, scaled to the screen. */
public class GameSurfaceView extends View {
    private Renderer engine;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GameSurfaceView(Context context) {
        super(context);
    }

    public void setEngine(Renderer engine) {
        this.engine = engine;
        engine.setView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (engine == null) {
            return;
        }
        // Holding the engine's lock, as Renderer.show does, keeps the screen bitmap from being
        // rewritten mid-draw.
        synchronized (engine) {
            Bitmap screen = engine.getScreen();
            if (screen != null) {
                canvas.save();
                // A 320-pixel logical frame at scale 3 fills 960 screen pixels.
                canvas.scale(engine.getScaleX(), engine.getScaleY());
                canvas.drawBitmap(screen, 0, 0, paint);
                canvas.restore();
            }
        }
    }

    public void pause() {
        engine.pause();
    }

    public void resume() {
        engine.resume();
    }

    public void destroy() {
        engine.stop();
    }
}
