// Stand-in for libGDX 0.9.x GLCommon (type of Gdx.gl): the two calls the game makes.
package com.badlogic.gdx.graphics;

public interface GLCommon {
    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);
}
