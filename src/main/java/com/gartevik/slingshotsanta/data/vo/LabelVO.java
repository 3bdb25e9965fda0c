/*
 * A text label of an item definition: font, text, size, position.
 */
package com.gartevik.slingshotsanta.data.vo;

public class LabelVO {
    public String fontName;
    public String text;
    public float fontSize;
    public float x;
    public float y;
}
