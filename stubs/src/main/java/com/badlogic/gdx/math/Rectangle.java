// Stand-in for libGDX Rectangle: position and size.
package com.badlogic.gdx.math;

public class Rectangle {
    public float x, y, width, height;
}
