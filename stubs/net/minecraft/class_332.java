// Stand-in for Minecraft's DrawContext (class_332): paints on a java.awt Graphics2D.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class class_332 {
    private static final Map<class_2960, BufferedImage> TEXTURES = new HashMap<>();

    private final Graphics2D graphics;
    /** The strings drawn, in order. */
    public final List<String> texts = new ArrayList<>();

    public class_332(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws the w×h piece at (u, v) of a texture that measures texWidth×texHeight in these units. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int w, int h, int texWidth, int texHeight) {
        BufferedImage image = TEXTURES.computeIfAbsent(texture, class_332::load);
        float sx = (float) image.getWidth() / texWidth;
        float sy = (float) image.getHeight() / texHeight;
        graphics.drawImage(image, x, y, x + w, y + h,
                Math.round(u * sx), Math.round(v * sy), Math.round((u + w) * sx), Math.round((v + h) * sy), null);
    }

    private static BufferedImage load(class_2960 texture) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(path)) {
            // A missing texture throws here; Minecraft logs it and draws its missing-texture
            // pattern instead.
            if (in == null) {
                throw new IllegalStateException("Missing texture " + path);
            }
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        // Minecraft's DrawContext keeps no record of drawn strings; this one does, for the host to
        // read.
        texts.add(text);
        graphics.setFont(textRenderer.font);
        int baseline = y + textRenderer.metrics.getAscent();
        if (shadow) {
            graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            graphics.drawString(text, x + 1, baseline + 1);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, baseline);
        return x + textRenderer.method_1727(text);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }
}
