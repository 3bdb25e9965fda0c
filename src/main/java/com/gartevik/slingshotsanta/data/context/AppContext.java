package com.gartevik.slingshotsanta.data.context;

import com.badlogic.gdx.Gdx;
import com.gartevik.slingshotsanta.AdManager;
import com.gartevik.slingshotsanta.data.vo.APlusData;
import com.gartevik.slingshotsanta.data.vo.BackgroundVO;
import com.gartevik.slingshotsanta.data.vo.DecorVO;
import com.gartevik.slingshotsanta.data.vo.EffectVO;
import com.gartevik.slingshotsanta.data.vo.EpisodeVO;
import com.gartevik.slingshotsanta.data.vo.ImageVO;
import com.gartevik.slingshotsanta.data.vo.ItemCoreVO;
import com.gartevik.slingshotsanta.data.vo.LabelVO;
import com.gartevik.slingshotsanta.data.vo.LevelVO;
import com.gartevik.slingshotsanta.data.vo.MainItemVO;
import com.gartevik.slingshotsanta.data.vo.PolygonVO;
import com.gartevik.slingshotsanta.manager.MusicManager;
import com.gartevik.slingshotsanta.manager.PlayerProgress;
import com.gartevik.slingshotsanta.manager.ResourceManager;
import com.gartevik.slingshotsanta.manager.SoundManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The shared game data: managers, progress, the level data and the level being played. The level
 * data (data/levels.json) names its keys after the value objects' fields. It is laid out in the
 * 800x480 art set's units; the positions and lengths the game uses as they stand are scaled to the
 * chosen art set as they are read, x-like ones by AdManager.scaleX, font sizes by fontScale and
 * the others by scaleY.
 */
public final class AppContext {
    public ResourceManager resources = new ResourceManager();
    public SoundManager sound;
    public MusicManager musicManager;
    public PlayerProgress progress;
    public APlusData levelTypes;
    public List<EpisodeVO> episodes;
    public LevelVO currentLevel;
    public int currentEpisode = 1;
    private JSONArray episodeData;
    private final HashMap<Integer, ItemCoreVO> items = new HashMap<>();

    /**
     * Reads the level data on the first call; the menu calls this each time it is built.
     */
    public void init() {
        if (episodeData != null) return;
        try {
            JSONObject data = new JSONObject(Gdx.files.internal("data/levels.json").readString());
            JSONArray texts = data.getJSONArray("aplus");
            levelTypes.texts = new ArrayList<>();
            for (int i = 0; i < texts.length(); i++) levelTypes.texts.add(texts.getString(i));
            JSONArray itemData = data.getJSONArray("items");
            for (int i = 0; i < itemData.length(); i++) {
                ItemCoreVO item = fill(itemData.getJSONObject(i), new ItemCoreVO());
                for (ImageVO image : item.images) {
                    image.x *= AdManager.scaleX;
                    image.y *= AdManager.scaleY;
                }
                for (LabelVO label : item.labels) {
                    label.x *= AdManager.scaleX;
                    label.y *= AdManager.scaleY;
                    label.fontSize *= AdManager.fontScale;
                }
                for (EffectVO effect : item.effects) {
                    effect.x *= AdManager.scaleX;
                    effect.y *= AdManager.scaleY;
                }
                items.put(itemData.getJSONObject(i).getInt("id"), item);
            }
            episodes = new ArrayList<>();
            episodeData = data.getJSONArray("episodes");
            for (int i = 0; i < episodeData.length(); i++) {
                EpisodeVO episode = fill(episodeData.getJSONObject(i), new EpisodeVO());
                episodes.add(episode);
                JSONArray levels = episodeData.getJSONObject(i).getJSONArray("levels");
                // The A+ key is "episode_levelNum", and a level's number is its place in the episode.
                for (int j = 0; j < levels.length(); j++) {
                    levelTypes.types.put(episode.episode_id + "_" + (j + 1), levels.getJSONObject(j).getInt("aplus"));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Level data cannot be read", e);
        }
    }

    /**
     * Builds a fresh currentLevel, since a level's value objects are changed while it is played.
     */
    public void loadLevel(int episode, int levelId) {
        try {
            for (int i = 0; i < episodeData.length(); i++) {
                JSONObject episodeJson = episodeData.getJSONObject(i);
                if (episodeJson.getInt("episode_id") != episode) continue;
                JSONArray levels = episodeJson.getJSONArray("levels");
                for (int j = 0; j < levels.length(); j++) {
                    if (levels.getJSONObject(j).getInt("level_id") != levelId) continue;
                    LevelVO level = fill(levels.getJSONObject(j), new LevelVO());
                    level.episodeNum = episode;
                    level.levelId = levelId;
                    level.index = j;
                    level.levelNum = j + 1;
                    level.atlasPath = episodeJson.getString("atlasPath");
                    scale(level);
                    currentLevel = level;
                    return;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Level " + episode + "_" + levelId + " cannot be read", e);
        }
        throw new IllegalArgumentException("No level " + levelId + " in episode " + episode);
    }

    /**
     * The start height is not scaled: the level sets it itself. Texture coordinates count texture
     * repeats, and the textures come in each art set's size, so they stay too.
     */
    private static void scale(LevelVO level) {
        level.levelConfig.shipStartX *= AdManager.scaleX;
        for (PolygonVO polygon : level.polygons) {
            polygon.x *= AdManager.scaleX;
            polygon.y *= AdManager.scaleY;
            for (float[] points : new float[][]{polygon.vertices, polygon.outLineVertices}) {
                for (int i = 0; i < points.length; i++) {
                    points[i] *= i % 2 == 0 ? AdManager.scaleX : AdManager.scaleY;
                }
            }
        }
        List<MainItemVO> placed = new ArrayList<>(level.elements);
        placed.addAll(level.decorations);
        placed.addAll(level.backgrounds);
        for (MainItemVO item : placed) {
            item.x = scaled(item.x, AdManager.scaleX);
            item.y = scaled(item.y, AdManager.scaleY);
        }
        List<DecorVO> strips = new ArrayList<>(level.elements);
        strips.addAll(level.decorations);
        for (DecorVO decor : strips) {
            decor.repeatableWidth = Math.round(scaled(decor.repeatableWidth, AdManager.scaleX));
            decor.repeatableHeight = Math.round(scaled(decor.repeatableHeight, AdManager.scaleY));
        }
        for (BackgroundVO background : level.backgrounds) {
            background.width = scaled(background.width, AdManager.scaleX);
            background.height = scaled(background.height, AdManager.scaleY);
        }
    }

    /**
     * -1 stands for a value the level works out itself (an element at the camera, a background's
     * own size, no strip) and stays -1.
     */
    private static float scaled(float value, float factor) {
        return value == -1 ? value : value * factor;
    }

    public ItemCoreVO getItemCore(int itemId) {
        return items.get(itemId);
    }

    /**
     * Copies the JSON values onto the object's public fields of the same name, nested objects and
     * lists of objects included. Fields the JSON leaves out keep their defaults.
     */
    private static <T> T fill(JSONObject json, T target) throws Exception {
        for (Field field : target.getClass().getFields()) {
            String name = field.getName();
            if (!json.has(name)) continue;
            Class<?> type = field.getType();
            if (type == int.class) field.setInt(target, json.getInt(name));
            else if (type == float.class) field.setFloat(target, (float) json.getDouble(name));
            else if (type == boolean.class) field.setBoolean(target, json.getBoolean(name));
            else if (type == String.class) field.set(target, json.getString(name));
            else if (type == float[].class) {
                JSONArray array = json.getJSONArray(name);
                float[] values = new float[array.length()];
                for (int i = 0; i < values.length; i++) values[i] = (float) array.getDouble(i);
                field.set(target, values);
            } else if (type == List.class) {
                Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = json.getJSONArray(name);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(fill(array.getJSONObject(i), itemType.getDeclaredConstructor().newInstance()));
                }
                field.set(target, list);
            } else {
                field.set(target, fill(json.getJSONObject(name), type.getDeclaredConstructor().newInstance()));
            }
        }
        return target;
    }
}
