// Stand-in for libGDX BitmapFont: a TrueType file measured with java.awt (headless); draws nothing.
// Base size 32 px; getWidth/getLineHeight take the size because labels choose their own size.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.InputStream;

public class BitmapFont {
    public enum HAlignment { LEFT, CENTER, RIGHT }

    public static final float BASE_SIZE = 32;
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
    private final Font font;

    public BitmapFont(FileHandle ttfFile) {
        try (InputStream in = ttfFile.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(BASE_SIZE);
        } catch (Exception e) {
            throw new GdxRuntimeException("Cannot load font: " + ttfFile.path(), e);
        }
    }

    /** Width in pixels of one line of text at the given pixel size. */
    public float getWidth(CharSequence text, float size) {
        if (text.length() == 0) return 0;
        return (float) font.deriveFont(size).getStringBounds(text.toString(), CONTEXT).getWidth();
    }

    /** Height in pixels of one line (ascent + descent + leading) at the given pixel size. */
    public float getLineHeight(float size) {
        return font.deriveFont(size).getLineMetrics("Ag", CONTEXT).getHeight();
    }
}
