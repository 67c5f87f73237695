// Stand-in for Minecraft's MinecraftServer: one overworld, its players, and the tick that drives the mod.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Starts a world between bottomY and topY over the data an earlier run saved (empty for a new world). */
    public MinecraftServer(Map<String, class_2487> savedData, int bottomY, int topY) {
        this.overworld = new class_3218(new class_26(savedData), bottomY, topY);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return class_1937.field_25179.equals(key) ? overworld : null;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** Runs the task on the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void join(class_3222 player) {
        playerManager.method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), payload -> ServerPlayNetworking.send(player, payload), this);
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
        playerManager.method_14571().remove(player);
    }

    /** One tick: the time advances, the tasks given to execute run, then END_SERVER_TICK fires. */
    public void tick() {
        overworld.advanceTime();
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Saves the world: the NBT of its persistent states by id, which a new server can start from. */
    public Map<String, class_2487> save() {
        return overworld.method_17983().save();
    }
}
