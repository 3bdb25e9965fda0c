/*
 * A named image of an item definition, at x and y.
 */
package com.gartevik.slingshotsanta.data.vo;

public class ImageVO {
    public String name;
    public float x;
    public float y;
}
