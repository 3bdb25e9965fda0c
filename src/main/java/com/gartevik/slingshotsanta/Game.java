package com.gartevik.slingshotsanta;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.gartevik.slingshotsanta.data.context.AppContext;
import com.gartevik.slingshotsanta.manager.ResourceManager;
import com.gartevik.slingshotsanta.screen.BaseScreen;
import com.gartevik.slingshotsanta.screen.LoadListener;
import com.gartevik.slingshotsanta.screen.LoadingScreen;
import com.gartevik.slingshotsanta.screen.MenuScreen;

import analytics.Tracker;

/**
 * The game: shows the loading screen while the start assets load, then the main menu, and renders
 * whichever screen is current.
 */
public final class Game implements ApplicationListener, LoadListener {
    public final SantaAvtivity activity;
    public final com.gartevik.slingshotsanta.manager.AdManager ads;
    public AppContext context;
    public ResourceManager resourceManager;
    public LoadingScreen loadScreen;
    public BaseScreen screen;

    public Game(SantaAvtivity activity) {
        this.activity = activity;
        ads = new com.gartevik.slingshotsanta.manager.AdManager(activity);
    }

    /**
     * The loading screen builds the shared context and queues sounds and music; the menu pack and
     * the particles are queued here.
     */
    @Override
    public void create() {
        loadScreen = new LoadingScreen(this);
        resourceManager.loadMenuPack();
        resourceManager.loadParticleAtlas();
        loadScreen.onLoaded = this;
        screen = loadScreen;
    }

    @Override
    public void onLoaded() {
        resourceManager.fetchMenuPack();
        resourceManager.loadParticleEffects();
        setScreen(new MenuScreen(this));
    }

    /**
     * The old screen is disposed after the new one is current. The loading screen survives this,
     * so it serves every load.
     */
    public void setScreen(BaseScreen next) {
        BaseScreen old = screen;
        screen = next;
        if (old != null) old.dispose();
    }

    public void trackScreen(String path) {
        Tracker.getInstance().trackPageView(path);
    }

    /**
     * The review prompt's positive answer: the store page.
     */
    public void openStorePage() {
        activity.openStorePage();
    }

    @Override
    public void render() {
        screen.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void resume() {
        screen.resume(true);
    }

    @Override
    public void dispose() {
        screen.dispose();
    }
}
