// Stand-in for libGDX Sound: silent; checks its file exists and hands out play ids.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Sound implements Disposable {
    private long nextId;

    public Sound(FileHandle file) {
        if (!file.exists()) throw new GdxRuntimeException("Sound file not found: " + file.path());
    }

    public long play() {
        return nextId++;
    }

    public long loop() {
        return nextId++;
    }

    public void stop() {
    }

    public void dispose() {
    }
}
