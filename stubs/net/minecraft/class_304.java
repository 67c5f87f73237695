// Stand-in for Minecraft's KeyBinding (class_304).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Listens to its key from when it is made; counts the presses and gives each back once. */
public class class_304 {
    private static final Map<Integer, List<class_304>> BY_KEY = new HashMap<>();

    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        BY_KEY.computeIfAbsent(code, key -> new ArrayList<>()).add(this);
    }

    /** A press of the key with this code, as the window reports it. */
    public static void press(int code) {
        BY_KEY.getOrDefault(code, List.of()).forEach(binding -> binding.timesPressed++);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
