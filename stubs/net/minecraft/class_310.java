// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its screen, and the tick that drives the mod.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_327 field_1772 = new class_327();
    /** The screen open now, or null. */
    public class_437 field_1755;
    /** The player this client plays as on the server, once joined. */
    public class_3222 connection;
    /** The window's size in GUI units. */
    public int width = 480;
    public int height = 300;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens the screen at the window's size; null closes the one open. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, width, height);
        }
    }

    /** One tick: END_CLIENT_TICK fires. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
