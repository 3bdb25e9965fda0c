// Stand-in for libGDX 0.9.x scene2d.ui.Image: an unnamed actor showing a region, sized from it.
// Like a layout widget it does not take touches.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Image extends com.badlogic.gdx.scenes.scene2d.actors.Image {
    public Image(TextureRegion region) {
        super(null, region);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }
}
