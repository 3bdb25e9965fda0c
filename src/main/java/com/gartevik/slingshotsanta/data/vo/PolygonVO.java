/*
 * A level polygon: its position, x,y-paired vertices, and texture coordinates counted in repeats.
 */
package com.gartevik.slingshotsanta.data.vo;

public class PolygonVO {
    public String textureDir = "";
    public float x;
    public float y;
    public float[] outLineVertices;
    public float[] vertices;
    public float[] textureCoordinates;
    public boolean collidable;
    public int zIndex = -1;
}
