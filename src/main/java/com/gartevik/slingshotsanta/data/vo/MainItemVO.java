package com.gartevik.slingshotsanta.data.vo;

/**
 * Position, rotation and item definition shared by every placed level item.
 */
public class MainItemVO {
    public float x;
    public float y;
    public float rotation;
    public int itemId;
}
