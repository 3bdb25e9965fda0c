package com.gartevik.slingshotsanta.data.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * An item definition. type picks the element class a level builds for it.
 */
public class ItemCoreVO {
    public int type;
    public String item_name = "";
    public String main_picture_name = "";
    public String configuration_variables = "";
    public List<ImageVO> images = new ArrayList<>();
    public List<LabelVO> labels = new ArrayList<>();
    public List<EffectVO> effects = new ArrayList<>();
}
