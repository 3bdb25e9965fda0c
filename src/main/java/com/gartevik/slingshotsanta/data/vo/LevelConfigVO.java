/*
 * Where a level's ship starts; only shipStartX is scaled when read.
 */
package com.gartevik.slingshotsanta.data.vo;

public class LevelConfigVO {
    public float shipStartX;
    public float shipStartY;
}
