// Stand-in for libGDX Graphics: screen size in pixels and frame delta time.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getDeltaTime();
}
