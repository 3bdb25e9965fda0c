package com.gartevik.slingshotsanta.data.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * One level as built by AppContext.loadLevel: index is its place in the episode and levelNum its
 * shown number.
 */
public class LevelVO {
    public LevelConfigVO levelConfig = new LevelConfigVO();
    public String levelName = "";
    public int levelNum;
    public int episodeNum;
    public int levelId;
    public int index;
    public String atlasPath = "";
    public List<PolygonVO> polygons = new ArrayList<>();
    public List<ElementVO> elements = new ArrayList<>();
    public List<DecorVO> decorations = new ArrayList<>();
    public List<BackgroundVO> backgrounds = new ArrayList<>();
}
