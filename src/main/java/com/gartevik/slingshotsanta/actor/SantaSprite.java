/*
 * A scene actor that draws one frame region of a texture atlas, sized to that region and tinted by
 * its colour, faded by the parent's alpha.
 */
package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one frame of the "santa" animation atlas, whose frames are the regions "santa" with index
 * 0 to 17.
 */
public final class SantaSprite extends Actor {
    private final TextureAtlas atlas;
    private TextureRegion region;
    public int frame;
    public int frameRate;

    public SantaSprite(TextureAtlas atlas) {
        this.atlas = atlas;
        setFrame(0);
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFrame(int frame) {
        this.frame = frame;
        // findRegion gives null for a missing index, so a frame outside the atlas fails on the
        // next line.
        region = atlas.findRegion("santa", frame);
        width = region.getRegionWidth();
        height = region.getRegionHeight();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The batch colour is set on each draw, so later draws keep this tint until the colour is
        // set again.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, x, y, width, height);
    }
}
