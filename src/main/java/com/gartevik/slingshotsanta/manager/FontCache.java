/*
 * A lazily created single instance that caches fonts by name, so each font file is read once and
 * then shared.
 */
package com.gartevik.slingshotsanta.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;

/**
 * Loads each font (fonts/NAME.ttf) once and hands out the same instance afterwards.
 */
public final class FontCache {
    private static FontCache instance;
    private final HashMap<String, BitmapFont> fonts = new HashMap<>();

    public static FontCache getInstance() {
        if (instance == null) instance = new FontCache();
        return instance;
    }

    public BitmapFont getFont(String name) {
        BitmapFont font = fonts.get(name);
        if (font == null) {
            // A missing file makes this constructor throw before anything is cached, so the next
            // call for that name tries again.
            font = new BitmapFont(Gdx.files.internal("fonts/" + name + ".ttf"));
            fonts.put(name, font);
        }
        return font;
    }
}
