/*
 * Wraps one PolygonSpriteBatch: render sets its projection, then begin, the drawRegion calls and
 * end follow in that order, and dispose frees the batch.
 */
package com.gartevik.slingshotsanta.level;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.gartevik.slingshotsanta.actor.elements.ElementRegion;

/**
 * Draws the level's textured polygons with the stage camera's projection of the current frame.
 */
public final class PolygonRenderer {
    private final PolygonSpriteBatch batch = new PolygonSpriteBatch();

    public void render(Matrix4 projection) {
        // Nothing is drawn here; call it before begin so the matrix applies to this frame.
        batch.setProjectionMatrix(projection);
    }

    public void begin() {
        batch.begin();
    }

    public void drawRegion(ElementRegion region, float x, float y, int width, int height) {
        batch.draw(region, x, y, width, height);
    }

    public void end() {
        batch.end();
    }

    public void dispose() {
        batch.dispose();
    }
}
