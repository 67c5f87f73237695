// Stand-in for Minecraft's NarrationMessageBuilder (class_6382): what a widget tells the narrator, by part.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_6382 {
    private final Map<class_6381, String> parts = new EnumMap<>(class_6381.class);

    public void method_37034(class_6381 part, class_2561 text) {
        parts.put(part, text.getString());
    }

    public void method_37033(class_6381 part, String text) {
        parts.put(part, text);
    }

    public String get(class_6381 part) {
        return parts.get(part);
    }
}
