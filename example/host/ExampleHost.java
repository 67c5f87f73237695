/*
 * Loads the mod from the entrypoints its fabric.mod.json lists, builds a server whose overworld
 * has a small laid ground, and drives one player through ticks, a key press and clicks on the
 * screen that opens, printing what each step changed. main runs the steps in a fixed order:
 * loadMod comes first so whatever the entrypoints set up exists before any tick, and the client's
 * connection is set before each join so payloads sent during the join reach this client. run
 * measures a step by snapshotting every ground position's state, ticking, then counting the
 * positions whose state object differs. The end saves the server's data and starts a new server
 * from it to show what survived.
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvovio.realityglitch.config.RealityGlitchConfig;
import com.zenvovio.realityglitch.config.RealityGlitchState;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Plays the host's part, as a single-player game would: loads the mod through its fabric.mod.json,
 * runs a stand-in server and client in this process and walks one player through the mod's jobs.
 * Not part of the mod; the tests load the mod through it too.
 */
public final class ExampleHost {
    /** Ground spans these x and z; layers from y = 0 up: bedrock, then three the palette may change. */
    private static final int GROUND = 16;
    /**
     * Indexed by y: newServer places LAYERS[y] at height y, and forEachGroundPos walks y up to
     * LAYERS.length, so a block added here adds a ground layer.
     */
    private static final class_2248[] LAYERS = {class_2246.field_9987, class_2246.field_10340, class_2246.field_10566, class_2246.field_10219};
    /**
     * Set before the file is read, so if parsing or an entrypoint throws, later calls still return
     * at once without retrying.
     */
    private static boolean loaded;

    private ExampleHost() {}

    /** Creates each entrypoint that fabric.mod.json names and calls it: main, then client. Once a process. */
    public static synchronized void loadMod() throws ReflectiveOperationException {
        // The method is synchronized, so tests calling it from several threads still run the
        // entrypoints once per process.
        if (loaded) {
            return;
        }
        loaded = true;
        // If fabric.mod.json is not on the class path the stream is null and the reader's
        // constructor throws NullPointerException.
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(
                ExampleHost.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Both the main and client arrays must exist, and each entry must be a class-name string
        // whose class has an accessible no-argument constructor; every main entrypoint runs before
        // any client one.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        // name and version must be in the file, or this throws after the entrypoints have already
        // run.
        System.out.println("Loaded " + mod.get("name").getAsString() + " " + mod.get("version").getAsString());
    }

    /** A server over the given saved data whose overworld (y 0 to 63) has the ground laid. */
    public static MinecraftServer newServer(Map<String, class_2487> saved) {
        MinecraftServer server = new MinecraftServer(saved, 0, 64);
        // Each position gets the default state of its layer's block, e.g. (5, 2, -7) gets that of
        // LAYERS[2].
        forEachGroundPos(pos -> server.method_30002().method_8652(pos, LAYERS[pos.method_10264()].method_9564(), 3));
        return server;
    }

    /** What the widget tells the narrator as its title. */
    public static String narration(class_339 widget) {
        class_6382 builder = new class_6382();
        widget.method_37020(builder);
        // For a class_4185 button this is the message it was built with, which its method_47399
        // stores under this key.
        return builder.get(class_6381.field_33788);
    }

    /** The widgets of the screen that tell the narrator this title. */
    public static List<class_339> widgets(class_437 screen, String title) {
        // Matches keep the screen's child order, so main's get(1) is the second widget with that
        // title; no match gives an empty list.
        return screen.method_25396().stream().filter(widget -> title.equals(narration(widget))).toList();
    }

    /** Clicks the screen inside the widget, at the given fraction of its width. */
    public static void click(class_437 screen, class_339 widget, double across) {
        // x is left + across × (width − 1), so across = 1 still lands on the last column that
        // method_25405 counts as inside; e.g. left 100, width 200, across 0.5 clicks at 199.5. y
        // is one unit below the top edge, and 0 is the left mouse button.
        screen.method_25402(widget.method_46426() + across * (widget.method_25368() - 1), widget.method_46427() + 1, 0);
    }

    /** Draws the screen onto the image, scaled to fill it; the context tells what text was drawn. */
    public static class_332 render(class_437 screen, BufferedImage image) {
        Graphics2D graphics = image.createGraphics();
        // For main's 960×600 image and the client's 480×300 screen this scales by 2 on both axes.
        graphics.scale((double) image.getWidth() / screen.field_22789, (double) image.getHeight() / screen.field_22790);
        class_332 context = new class_332(graphics);
        // The mouse at (-1, -1) lies above and left of any widget at non-negative coordinates, so
        // none draws as hovered.
        screen.method_25394(context, -1, -1, 0f);
        return context;
    }

    public static String describe(RealityGlitchConfig config) {
        return String.format("reality %s, follow %s, radius %d, interval %ds, particles %s, sounds %s",
                config.isRealityEnabled(), config.isMovementUpdateEnabled(), config.getAreaSize(),
                config.getShiftIntervalSeconds(), config.isParticlesEnabled(), config.isSoundsEnabled());
    }

    /** Runs the server for some ticks and prints how many ground blocks changed, and to what. */
    private static void run(String what, MinecraftServer server, int ticks) {
        class_3218 world = server.method_30002();
        Map<class_2338, class_2680> before = new HashMap<>();
        forEachGroundPos(pos -> before.put(pos, world.method_8320(pos)));
        // The particle list only grows, so its size before ticking is subtracted at the end.
        int particles = world.particles.size();
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
        // A TreeMap prints the block names in sorted order, the same from run to run.
        Map<String, Integer> changed = new TreeMap<>();
        forEachGroundPos(pos -> {
            class_2680 now = world.method_8320(pos);
            // Only the final state is checked against the snapshot, so a block changed and changed
            // back within these ticks is not counted.
            if (now != before.get(pos)) {
                // Counts positions per new block name: three positions that became one block print
                // as that name=3.
                changed.merge(now.method_26204().method_9518().getString(), 1, Integer::sum);
            }
        });
        System.out.println(what + ": blocks changed " + changed + ", particle bursts " + (world.particles.size() - particles));
    }

    /**
     * Visits 33 × 33 × 4 = 4356 positions, x from -16 to 16 outermost, then z, then y from 0 to 3.
     */
    private static void forEachGroundPos(Consumer<class_2338> action) {
        for (int x = -GROUND; x <= GROUND; x++) {
            for (int z = -GROUND; z <= GROUND; z++) {
                for (int y = 0; y < LAYERS.length; y++) {
                    action.accept(new class_2338(x, y, z));
                }
            }
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException, IOException {
        loadMod();
        MinecraftServer server = newServer(new HashMap<>());
        class_310 client = class_310.method_1551();
        // Kept for the restart at the end, where the same id rejoins and its gift record is looked
        // up.
        UUID id = UUID.randomUUID();
        class_3222 player = new class_3222(server, id, "Player");
        player.setPos(0, 4, 0);
        // ServerPlayNetworking.send delivers to the client only when its connection is that
        // player, so this must come before join.
        client.connection = player;
        server.join(player);
        System.out.println("Player joined; inventory " + player.method_31548().field_7547);

        run("First tick", server, 1);
        // One block east per tick, to x = 3, where the player then stays.
        for (int x = 1; x <= 3; x++) {
            player.setPos(x, 4, 0);
            run("Walked east to x=" + x, server, 1);
        }
        // Minecraft runs 20 ticks a second, so an interval of 30 seconds waits 600 ticks.
        int interval = RealityGlitchState.get(server).getConfig().getShiftIntervalSeconds() * 20;
        run("Waited " + interval + " ticks", server, interval);
        // (3, 0, 0) is the bottom layer under the player's last position.
        System.out.println("Bedrock under the player is still " + server.method_30002().method_8320(new class_2338(3, 0, 0)).method_26204().method_9518().getString());

        // press counts a press on each key binding already made for G, so it needs loadMod first;
        // the client tick then fires END_CLIENT_TICK, where a handler can take the press.
        class_304.press(GLFW.GLFW_KEY_G);
        client.tick();
        // Null if the tick opened no screen, and the next line then throws.
        class_437 book = client.field_1755;
        System.out.println("Pressed G: " + book.getClass().getSimpleName() + " is open");
        // Relies on the page layout: the Follow player toggle is the second widget narrated as
        // Enabled.
        click(book, widgets(book, "Enabled").get(1), 0.5);
        System.out.println("Clicked the Follow player toggle");
        click(book, widgets(book, "Next page").get(0), 0.5);
        // Looked up after the page turn, by the label the slider shows now.
        class_339 slider = widgets(book, "9\u00d79\u00d79").get(0);
        // Clicks 1/19 of the way across, near the left end; the narration printed next reads the
        // slider after the click.
        click(book, slider, 1.0 / 19);
        System.out.println("Turned to page 2 and set the Zone size slider to " + narration(slider));
        BufferedImage image = new BufferedImage(960, 600, BufferedImage.TYPE_INT_ARGB);
        render(book, image);
        // Creates target if missing, since ImageIO.write cannot create the folder itself.
        new File("target").mkdirs();
        ImageIO.write(image, "png", new File("target/book.png"));
        System.out.println("Wrote the open book to target/book.png");
        click(book, widgets(book, "Save").get(0), 0.5);
        // One server tick, so work passed to server.execute while handling the click runs before
        // the configs are printed.
        server.tick();
        System.out.println("Saved; book open: " + (client.field_1755 != null));
        System.out.println("Config on the server: " + describe(RealityGlitchState.get(server).getConfig()));
        System.out.println("Config on the client: " + describe(RealityGlitchConfig.getClientConfig()));

        // DISCONNECT fires while the player is still in the player list.
        server.leave(player);
        // save gives the NBT of each persistent state by id; the new server starts from it and
        // lays fresh ground.
        MinecraftServer restarted = newServer(server.save());
        RealityGlitchState state = RealityGlitchState.get(restarted);
        System.out.println("Left, saved and reloaded: " + describe(state.getConfig()) + "; gift recorded " + state.hasReceivedBook(id));
        class_3222 back = new class_3222(restarted, id, "Player");
        // send compares the connection by reference, so the client must point at this new player
        // object.
        client.connection = back;
        restarted.join(back);
        System.out.println("Joined again: inventory " + back.method_31548().field_7547);
    }
}
