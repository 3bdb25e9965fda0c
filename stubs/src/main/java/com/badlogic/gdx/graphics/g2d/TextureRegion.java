// Stand-in for libGDX TextureRegion: a rectangle of a texture in u/v; sizes in texels.
// A region may be larger than its texture (u/v beyond 1, for repeat wrap).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    private Texture texture;
    private float u, v, u2, v2;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        setTexels(x, y, width, height);
    }

    public TextureRegion(TextureRegion region) {
        texture = region.texture;
        setRegion(region.u, region.v, region.u2, region.v2);
    }

    /** x and y are relative to the given region's corner. */
    public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
        texture = region.texture;
        setTexels(region.getRegionX() + x, region.getRegionY() + y, width, height);
    }

    private void setTexels(int x, int y, int width, int height) {
        float iw = 1f / texture.getWidth(), ih = 1f / texture.getHeight();
        setRegion(x * iw, y * ih, (x + width) * iw, (y + height) * ih);
    }

    public void setRegion(float u, float v, float u2, float v2) {
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
    }

    public Texture getTexture() {
        return texture;
    }

    public float getU() {
        return u;
    }

    public float getV() {
        return v;
    }

    public float getU2() {
        return u2;
    }

    public float getV2() {
        return v2;
    }

    public void setU(float u) {
        this.u = u;
    }

    public void setV(float v) {
        this.v = v;
    }

    public void setU2(float u2) {
        this.u2 = u2;
    }

    public void setV2(float v2) {
        this.v2 = v2;
    }

    public int getRegionX() {
        return Math.round(Math.min(u, u2) * texture.getWidth());
    }

    public int getRegionY() {
        return Math.round(Math.min(v, v2) * texture.getHeight());
    }

    public int getRegionWidth() {
        return Math.round(Math.abs(u2 - u) * texture.getWidth());
    }

    public int getRegionHeight() {
        return Math.round(Math.abs(v2 - v) * texture.getHeight());
    }

    /** Mirrors the region by swapping its u (x) and/or v (y) bounds. */
    public void flip(boolean x, boolean y) {
        if (x) {
            float t = u;
            u = u2;
            u2 = t;
        }
        if (y) {
            float t = v;
            v = v2;
            v2 = t;
        }
    }
}
