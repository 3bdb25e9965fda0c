package com.gartevik.slingshotsanta.data.vo;

/**
 * A NaN rotation leaves the effect's own angle.
 */
public class EffectVO {
    public String effectName;
    public float x;
    public float y;
    public float rotation = Float.NaN;
}
