// Stand-in for libGDX 0.9.x Gdx: the global handles the backend fills in.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GLCommon;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static GLCommon gl;
}
