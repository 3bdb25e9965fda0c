// Stand-in for libGDX Input: holds the processor that receives touches.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);

    InputProcessor getInputProcessor();
}
