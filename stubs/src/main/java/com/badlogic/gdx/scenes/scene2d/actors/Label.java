// Stand-in for libGDX 0.9.x scene2d.actors.Label: text measured with its font at the label's own
// pixel size (setFontSize is this project's addition); width/height follow the text, or with
// wrapped text the width stays and the height grows with the lines. Draws no glyphs.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
    private final BitmapFont font;
    private String text = "";
    private float fontSize = BitmapFont.BASE_SIZE;
    private boolean wrapped;
    private BitmapFont.HAlignment alignment = BitmapFont.HAlignment.LEFT;
    private int lineCount;

    public Label(String name, BitmapFont font, String text) {
        super(name);
        this.font = font;
        setText(text);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text.toString();
        wrapped = false;
        layout();
    }

    /** Wraps words into the current width; the height grows with the lines. */
    public void setWrappedText(String text, BitmapFont.HAlignment alignment) {
        this.text = text == null ? "" : text;
        this.alignment = alignment;
        wrapped = true;
        layout();
    }

    public void setFontSize(float size) {
        fontSize = size;
        layout();
    }

    public String getText() {
        return text;
    }

    private void layout() {
        lineCount = 0;
        float widest = 0;
        for (String paragraph : text.split("\n", -1)) {
            if (!wrapped) {
                widest = Math.max(widest, font.getWidth(paragraph, fontSize));
                lineCount++;
                continue;
            }
            String line = "";
            for (String word : paragraph.split(" +")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && font.getWidth(longer, fontSize) > width) {
                    lineCount++;
                    line = word;
                } else {
                    line = longer;
                }
            }
            lineCount++;
        }
        if (!wrapped) width = widest;
        height = lineCount * font.getLineHeight(fontSize);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return hit(x, y) != null;
    }
}
