package com.gartevik.slingshotsanta.data.vo;

/**
 * A level element. An empty name is replaced by a generated one when the level is built.
 */
public class ElementVO extends DecorVO {
    public String name = "";
    public String customVars = "";
}
