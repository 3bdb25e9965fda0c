// Stand-in for libGDX PolygonRegion: a texture region with polygon vertices and texture coordinates.
// The fields are protected and assignable because the game's subclass sets them.
package com.badlogic.gdx.graphics.g2d;

public class PolygonRegion {
    protected TextureRegion region;
    protected float[] localVertices;
    protected float[] texCoords;

    /** vertices are x,y pairs in texels from the region's bottom-left corner. */
    public PolygonRegion(TextureRegion region, float[] vertices) {
        this.region = region;
        localVertices = vertices;
        texCoords = new float[vertices.length];
        float w = Math.max(1, region.getRegionWidth()), h = Math.max(1, region.getRegionHeight());
        for (int i = 0; i + 1 < vertices.length; i += 2) {
            texCoords[i] = region.getU() + (region.getU2() - region.getU()) * vertices[i] / w;
            texCoords[i + 1] = region.getV2() + (region.getV() - region.getV2()) * vertices[i + 1] / h;
        }
    }

    public TextureRegion getRegion() {
        return region;
    }

    public float[] getLocalVertices() {
        return localVertices;
    }
}
