/*
 * A placed decoration; a repeat size of -1 means no strip.
 */
package com.gartevik.slingshotsanta.data.vo;

public class DecorVO extends MainItemVO {
    public int zIndex = -1;
    public int repeatableWidth = -1;
    public int repeatableHeight = -1;
    public boolean isFlipedH;
    public boolean isFlipedV;
}
