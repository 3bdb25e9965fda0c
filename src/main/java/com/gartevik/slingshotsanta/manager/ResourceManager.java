/*
 * Loads and hands out the game's graphics through a libGDX AssetManager: texture atlases for the
 * menu, the level pack, the santa animation and particles, plus standalone background textures.
 * Paths are built from resolutionDir, fixed from AdManager.screenSize when the object is created,
 * and, for game assets, from packsDir, which loadLevelPacks switches to a level's atlasPath.
 * Atlases follow a two-step cycle: a load method only queues the file, and the matching fetch or
 * loadParticleEffects call reads it with get, so the asset manager must finish loading in between.
 * Particle effects come from named pools, and activeEffects lists effects that freeActiveEffects
 * hands back to them. The unload methods release each atlas and swallow any failure.
 */
package com.gartevik.slingshotsanta.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gartevik.slingshotsanta.AdManager;
import com.gartevik.slingshotsanta.data.vo.LevelVO;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResourceManager {

	public HashMap<String, Texture> textures = new HashMap<String, Texture>(1);
	// ! Particle effect pools keyed by effect name.
	public HashMap<String, ParticleEffectPool> particlePools = new HashMap<String, ParticleEffectPool>(1);

	/**
	 * Background textures keyed by packsDir plus file name, shared by getBackgroundRegion and
	 * getBackgroundTexture; nothing in this class removes or disposes them.
	 */
	public HashMap<String, Texture> textureCache = new HashMap<String, Texture>(1);

	/**
	 * Effects taken from the pools; freeActiveEffects returns them all and empties the list.
	 */
	public ArrayList<PooledEffect> activeEffects = new ArrayList<PooledEffect>(1);
	
	/**
	 * Always replaced in the constructor.
	 */
	private String particleDir = "";
	/**
	 * Prefix for game-pack paths, joined to resolutionDir with no separator, e.g. "main_packs" +
	 * "1280_800" + "/pack" gives "main_packs1280_800/pack".
	 */
	private String packsDir = "main_packs";
	
	public com.badlogic.gdx.assets.AssetManager assetManager;
	public TextureAtlas gameAtlas;
	public TextureAtlas menuAtlas;
	public TextureAtlas particleAtlas;
	/**
	 * Field initializers run before the constructor body, so AdManager.screenSize must already be
	 * filled; with screenSize[0] = 800 and screenSize[1] = 1280 this is "1280_800".
	 */
	public String resolutionDir = AdManager.screenSize[1] + "_" + AdManager.screenSize[0];
	/**
	 * Null until fetchMenuPack creates it.
	 */
	public HashMap<String, TextureAtlas> animAtlases;
	public ResourceManager() {
		// A screen whose first size entry is 800 reads particles from the "particle/1280_800"
		// folder; every other size uses "particle".
		if(AdManager.screenSize[0] == 800)
			particleDir = "particle/1280_800";
		else
			particleDir = "particle";
		
		assetManager  = new com.badlogic.gdx.assets.AssetManager();
	}

	public final Texture loadBackground(String  fileName) {
		// A new texture on every call, not cached; nothing here disposes it, so the caller owns
		// it.
		Texture texture =  new Texture(resolutionDir + "/backgrounds/" + fileName);
		
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		return texture;
	}

	public final void loadParticleAtlas() {
		// Only queues the atlas; loadParticleEffects can run only after the asset manager has
		// finished loading it.
		assetManager.load(particleDir + "/atlas/particle", TextureAtlas.class);
	}

	public final void loadParticleEffects() {
		// get throws if the queued atlas has not finished loading.
		particleAtlas = assetManager.get(particleDir + "/atlas/particle", TextureAtlas.class);

		ParticleEffect smokeEffect = new ParticleEffect();
		smokeEffect.load(Gdx.files.internal(particleDir + "/smoke"), particleAtlas);
		// The two numbers are the pool's initial capacity and the most freed effects it keeps:
		// smoke keeps up to 20, and obtaining more still works, with the surplus dropped when
		// freed.
		ParticleEffectPool smokePool = new ParticleEffectPool(smokeEffect, 20,20 );
		// Calling this method again replaces each pool under the same key.
		particlePools.put("smoke", smokePool);

		ParticleEffect snowEffect = new ParticleEffect();
		snowEffect.load(Gdx.files.internal(particleDir + "/snow"), particleAtlas);
		ParticleEffectPool snowPool = new ParticleEffectPool(snowEffect, 10,10);
		particlePools.put("snow", snowPool);

		ParticleEffect magicTrailEffect = new ParticleEffect();
		magicTrailEffect.load(Gdx.files.internal(particleDir + "/magictrail"), particleAtlas);
		ParticleEffectPool magicTrailPool = new ParticleEffectPool(magicTrailEffect, 2,2);
		particlePools.put("magictrail", magicTrailPool);

		ParticleEffect rainEffect = new ParticleEffect();
		rainEffect.load(Gdx.files.internal(particleDir + "/rain"), particleAtlas);
		ParticleEffectPool rainPool = new ParticleEffectPool(rainEffect, 20,20 );
		particlePools.put("rain", rainPool);
		
		ParticleEffect boomEffect = new ParticleEffect();
		boomEffect.load(Gdx.files.internal(particleDir + "/boom"), particleAtlas);
		ParticleEffectPool boomPool = new ParticleEffectPool(boomEffect, 2,2 );
		particlePools.put("boom", boomPool);

		ParticleEffect fog1Effect = new ParticleEffect();
		fog1Effect.load(Gdx.files.internal(particleDir + "/fog1"), particleAtlas);
		ParticleEffectPool fog1Pool = new ParticleEffectPool(fog1Effect, 10,10 );
		particlePools.put("fog1", fog1Pool);
		
		ParticleEffect fog2Effect = new ParticleEffect();
		fog2Effect.load(Gdx.files.internal(particleDir + "/fog2"), particleAtlas);
		ParticleEffectPool fog2Pool = new ParticleEffectPool(fog2Effect, 10,10 );
		particlePools.put("fog2", fog2Pool);
		
		ParticleEffect fog3Effect = new ParticleEffect();
		fog3Effect.load(Gdx.files.internal(particleDir + "/fog3"), particleAtlas);
		ParticleEffectPool fog3Pool = new ParticleEffectPool(fog3Effect, 10,10 );
		particlePools.put("fog3", fog3Pool);
		
		ParticleEffect boostEffect = new ParticleEffect();
		boostEffect.load(Gdx.files.internal(particleDir + "/boost"), particleAtlas);
		ParticleEffectPool boostPool = new ParticleEffectPool(boostEffect, 10,10 );
		particlePools.put("boost", boostPool);
		

		ParticleEffect endSmokeEffect = new ParticleEffect();
		endSmokeEffect.load(Gdx.files.internal(particleDir + "/endsmoke"), particleAtlas);
		ParticleEffectPool endSmokePool = new ParticleEffectPool(endSmokeEffect, 3, 3);
		particlePools.put("endsmoke", endSmokePool);

		ParticleEffect miniSnowEffect = new ParticleEffect();
		miniSnowEffect.load(Gdx.files.internal(particleDir + "/minisnow"), particleAtlas);
		ParticleEffectPool miniSnowPool = new ParticleEffectPool(miniSnowEffect, 5, 5 );
		particlePools.put("minisnow", miniSnowPool);
		
		
		ParticleEffect cloudEffect = new ParticleEffect();
		cloudEffect.load(Gdx.files.internal(particleDir + "/cloud"), particleAtlas);
		ParticleEffectPool cloudPool = new ParticleEffectPool(cloudEffect, 5, 5   );
		particlePools.put("cloud", cloudPool);

		ParticleEffect portalInEffect = new ParticleEffect();
		portalInEffect.load(Gdx.files.internal(particleDir + "/portalIn"), particleAtlas);
		ParticleEffectPool portalInPool = new ParticleEffectPool(portalInEffect, 5, 5   );
		particlePools.put("portalIn", portalInPool);

		ParticleEffect portalOutEffect = new ParticleEffect();
		portalOutEffect.load(Gdx.files.internal(particleDir + "/portalOut"), particleAtlas);
		ParticleEffectPool portalOutPool = new ParticleEffectPool(portalOutEffect, 5, 5   );
		particlePools.put("portalOut", portalOutPool);

	}


	public final void unloadParticleAtlas() {
		
		try
		{
			// Each step has its own try so a failed unload still lets the atlas be disposed, and a
			// null atlas is ignored.
			assetManager.unload(particleDir + "/atlas/particle");
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
			particleAtlas.dispose();
			particleAtlas = null;
		}
		catch(Exception e)
		{
			
		}
		
	}

	public final void loadMenuPack() {
		assetManager.load(resolutionDir +"/textures/menupack.pack", TextureAtlas.class);
		
	}
	
	// The menu's review dialog draws from the game pack, so the menu fetches it too, with the santa
	// animation that a level started straight from the menu needs. A level that ended before this
	// has disposed them while the asset manager may still count them, so they are loaded anew.
	public final void fetchMenuPack() {
		menuAtlas = assetManager.get(resolutionDir + "/textures/menupack.pack", TextureAtlas.class);
		// The paths use packsDir as it is now. unload lowers the asset manager's reference count
		// and only removes an asset at zero, so each loop runs until the file is fully gone before
		// it is queued again.
		String pack = packsDir + resolutionDir + "/pack", santa = packsDir + resolutionDir + "/anim/santa";
		while (assetManager.isLoaded(pack)) assetManager.unload(pack);
		while (assetManager.isLoaded(santa)) assetManager.unload(santa);
		assetManager.load(pack, TextureAtlas.class);
		assetManager.load(santa, TextureAtlas.class);
		// Blocks until every queued asset is loaded, including anything other methods queued
		// earlier.
		assetManager.finishLoading();
		gameAtlas = assetManager.get(pack, TextureAtlas.class);
		animAtlases = new HashMap<String, TextureAtlas>();
		animAtlases.put("santa", assetManager.get(santa, TextureAtlas.class));
	}
		
	public final void unloadMenuPack() {
		
		try
		{
			// Failures are swallowed so a menu pack that was never loaded, or a null menuAtlas, is
			// ignored.
			assetManager.unload(resolutionDir + "/textures/menupack.pack");
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
			menuAtlas.dispose();
			menuAtlas = null;
		}
		catch(Exception e)
		{
			
		}

	}

	
	public final TextureRegion getBackgroundRegion(String fileName) {
		TextureRegion r = null;
		// The key leaves out resolutionDir, so a file name is cached once per pack prefix.
		if(textureCache.containsKey(packsDir + fileName))
		{
			r = new TextureRegion(textureCache.get(packsDir + fileName));
		}
		else
		{
			// Adds ".png" to the name; Repeat wrap lets the region tile. Each call returns a new
			// region over the one shared texture.
			Texture texture = new Texture(packsDir + resolutionDir + "/backgrounds/" + fileName + ".png");
			texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			textureCache.put(packsDir + fileName, texture);
			r = new TextureRegion(texture);
		}
		return r;
		
		
	}
	
	public final void unloadGamePacks() {

		try
		{
			// Targets the current packsDir, so after loadLevelPacks has switched it these paths
			// are the new level's.
			assetManager.unload(packsDir + resolutionDir + "/pack");
		}
		catch(Exception e)
		{
			
		}
		try
		{
			gameAtlas.dispose();
			gameAtlas = null;
		}
		catch(Exception e)
		{
			
		}
		
		// If animAtlases is still null the unload has already run and the NullPointerException is
		// swallowed.
		try
		{
			assetManager.unload(packsDir + resolutionDir + "/anim/santa");
			animAtlases.get("santa").dispose();
			animAtlases.clear();
		}
		catch(Exception e)
		{
			
		}
	
	}

	public final AtlasRegion findGameRegion(String name) {
		
		
		// gameAtlas must be set, or this throws; a missing name gives null.
		return gameAtlas.findRegion(name);
	}

	public final AtlasRegion findMenuRegion(String name) {
		
		
		// Null both when the menu atlas is not fetched and when no region has that name.
		return (menuAtlas == null) ? null :menuAtlas.findRegion(name);
	}

	public final Texture getBackgroundTexture(String fileName) {
		Texture texture = null;
		
		if(textureCache.containsKey(packsDir + fileName))
		{
			texture = textureCache.get(packsDir + fileName);
		}
		else
		{
			// Unlike getBackgroundRegion, no ".png" is added; both share textureCache, so
			// whichever method loads a name first decides which file the other gets.
			Texture t = new Texture(packsDir + resolutionDir + "/backgrounds/" + fileName);
			t.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			textureCache.put(packsDir + fileName, t);
			texture = textureCache.get(packsDir + fileName);
		}
		return texture;
	}

	public final void freeActiveEffects() {
		
		PooledEffect e;
		for ( int i =0; i < activeEffects.size(); i++) {
			e = activeEffects.get(i);
			// free hands the effect back to the pool it came from.
			e.free();
		}
		// Clearing stops the list from holding effects the pool may hand out again.
		activeEffects.clear();
		
		

	}

	// Queues the level's packs for loading; returns whether anything was queued.
	public final boolean loadLevelPacks(LevelVO levelVO) {

		boolean reload;
		// A null atlasPath throws here. Matching is case-insensitive: with packsDir "main_packs",
		// an atlasPath of "MAIN_PACKS" or "" means no switch.
		if(packsDir.equalsIgnoreCase(levelVO.atlasPath) || levelVO.atlasPath.equalsIgnoreCase(""))
		{
			reload = false;
		}
		else
		{
			reload = true;
		}
		

		// Even without a switch, a null gameAtlas queues the packs; with an empty atlasPath the
		// paths become "1280_800/pack" and packsDir becomes "".
		if (reload || gameAtlas == null) {

			String packString = levelVO.atlasPath;
			assetManager.load(packString + resolutionDir + "/pack", TextureAtlas.class);
			assetManager.load(packString + resolutionDir + "/anim/santa", TextureAtlas.class);

			// packsDir changes before loading ends; this method does not assign gameAtlas.
			packsDir = levelVO.atlasPath;
			
			reload = true;
			
		}
		
		
		// True both for a switch and for a forced load because gameAtlas was null.
		return reload;
	}

	
}
