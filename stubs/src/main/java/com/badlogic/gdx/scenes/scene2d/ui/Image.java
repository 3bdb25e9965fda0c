// Stand-in for libGDX 0.9.x scene2d.ui.Image: an unnamed actor showing a region, sized from it.
// Like a layout widget it does not take touches.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
    private final TextureRegion region;

    public Image(TextureRegion region) {
        this.region = region;
        if (region != null) {
            width = Math.abs(region.getRegionWidth());
            height = Math.abs(region.getRegionHeight());
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (region == null || region.getTexture() == null) return;
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
