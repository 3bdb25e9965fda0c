package com.gartevik.slingshotsanta.manager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

/**
 * The game's sounds, played only while the sound setting is on. The sound toggle also mutes and
 * unmutes the music.
 */
public final class SoundManager {
    private static final String[] NAMES = {"windloop", "boxbreak", "boxhit", "boostap", "santapull",
            "slingshotstretch", "sanatrelease", "click", "windialog", "menuslide", "menuout", "hitatree",
            "eatcandy", "boing", "chimneyaccept"};
    private final PlayerProgress progress;
    public MusicManager music;
    private AssetManager assets;
    private String loopName;

    public SoundManager(PlayerProgress progress) {
        this.progress = progress;
    }

    public void load(AssetManager assets) {
        this.assets = assets;
        for (String name : NAMES) assets.load(path(name), Sound.class);
    }

    public void play(String name) {
        if (progress.soundOn) sound(name).play();
    }

    /**
     * Loops the sound and remembers it, so a launch after stopAll() brings it back.
     */
    public void playLoop(String name) {
        loopName = name;
        if (progress.soundOn) sound(name).loop();
    }

    public void stopAll() {
        for (String name : NAMES) sound(name).stop();
    }

    public void onLaunch() {
        if (loopName != null) playLoop(loopName);
    }

    public void releaseAll() {
        stopAll();
        loopName = null;
    }

    public void enableSound() {
        music.start();
    }

    public void disableSound() {
        stopAll();
        music.stop();
    }

    private Sound sound(String name) {
        return assets.get(path(name), Sound.class);
    }

    private static String path(String name) {
        return "sounds/" + name + ".wav";
    }
}
