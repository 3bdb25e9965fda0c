package com.gartevik.slingshotsanta.data.vo;

/**
 * A width or height of -1 means the texture's own size.
 */
public class BackgroundVO extends MainItemVO {
    public float width = -1;
    public float height = -1;
    public int zIndex = -1;
    public boolean blendingMode;
}
