// Stand-in for libGDX 0.9.x scene2d.actors.Image: a named actor showing its own copy of a region,
// sized from it; takes touches that land on it.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
    public final TextureRegion region;

    public Image(String name, TextureRegion region) {
        super(name);
        this.region = region == null ? null : new TextureRegion(region);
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

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return hit(x, y) != null;
    }
}
