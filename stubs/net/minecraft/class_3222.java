// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player in the server's overworld.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final UUID uuid;
    private final String name;
    private class_2338 pos = new class_2338(0, 0, 0);

    public class_3222(MinecraftServer server, UUID uuid, String name) {
        this.server = server;
        this.uuid = uuid;
        this.name = name;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Always the overworld here; in Minecraft the player's own world, which may be another
     * dimension.
     */
    public class_1937 method_37908() {
        return server.method_30002();
    }

    public class_2338 method_24515() {
        return pos;
    }

    /** Where the host moves the player. */
    public void setPos(int x, int y, int z) {
        pos = new class_2338(x, y, z);
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public MinecraftServer method_5682() {
        return server;
    }
}
