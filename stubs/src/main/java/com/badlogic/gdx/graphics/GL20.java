// Stand-in for libGDX GL20: only the constant the game uses.
package com.badlogic.gdx.graphics;

public interface GL20 extends GLCommon {
    int GL_COLOR_BUFFER_BIT = 0x4000;
}
