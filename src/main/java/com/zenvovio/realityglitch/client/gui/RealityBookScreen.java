/*
 * Client screen for editing the mod's config. Each time the screen is initialised it lays the book
 * out from the screen size, copies the client config into pending on the first run only, and
 * builds the navigation, page and footer widgets for the current page. Paging and Reset rebuild
 * the same way, so new widgets take their start values from pending. Rendering draws the dim
 * overlay, cover, paper and text by hand before the base render puts the widgets on top. Save
 * stores pending as the client config and sends it to the server; Cancel and Close only close the
 * screen, dropping the edits.
 */
package com.zenvovio.realityglitch.client.gui;

import com.zenvovio.realityglitch.RealityGlitchMod;
import com.zenvovio.realityglitch.config.RealityGlitchConfig;
import com.zenvovio.realityglitch.network.ConfigSyncPayload;

import java.util.List;
import java.util.function.IntFunction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

/**
 * Settings screen drawn as an open two-page book. Each topic is one spread:
 * controls on the left page, title and wrapped description on the right.
 * Edits are kept in a pending copy of the client config until saved.
 */
@Environment(EnvType.CLIENT)
public class RealityBookScreen extends class_437 {

    private static final class_2960 PAPER_TEXTURE = class_2960.method_60655(RealityGlitchMod.MOD_ID, "textures/gui/paper.png");
    private static final class_2960 COVER_TEXTURE = class_2960.method_60655(RealityGlitchMod.MOD_ID, "textures/gui/cover.png");
    private static final class_2960 WIDGETS_TEXTURE = class_2960.method_60655(RealityGlitchMod.MOD_ID, "textures/gui/book_widgets.png");

    /**
     * Sprite rectangle in book_widgets.png, read as a 256×256 sheet; the hover sprite sits 25
     * pixels to the right of the normal one, so ICON_CLOSE at u 4 hovers at u 29.
     */
    @Environment(EnvType.CLIENT)
    private record Icon(int u, int v, int w, int h) {
        int hoverU() { return u + 25; }
    }

    private static final Icon ICON_PREV_PAGE = new Icon(5, 2, 17, 11);
    private static final Icon ICON_NEXT_PAGE = new Icon(5, 16, 17, 11);
    private static final Icon ICON_CLOSE = new Icon(4, 64, 13, 13);
    private static final Icon ICON_HOME = new Icon(4, 107, 15, 15);

    /**
     * Colours are ARGB with an opaque alpha byte; TRACK_ON and TRACK_OFF colour the on and off
     * parts of toggles and sliders.
     */
    private static final int INK_TITLE = 0xFF2A2118;
    private static final int INK_TEXT = 0xFF3F362A;
    private static final int INK_FAINT = 0xFF6E6252;
    private static final int TRACK_OFF = 0xFFB9A97E;
    private static final int TRACK_ON = 0xFF6B7A3E;
    private static final int KNOB_COLOR = 0xFFFFFBEE;

    /**
     * Book size in GUI pixels; COVER_STRIP is the cover width shown at each side edge, leaving 360
     * - 28 = 332 pixels of paper between the strips.
     */
    private static final int BOOK_WIDTH = 360;
    private static final int BOOK_HEIGHT = 224;
    private static final int COVER_STRIP = 14;

    /**
     * Constant order sets the page order and the page counter; each constant gets its controls
     * from addPageWidgets and its labels from drawPageContent.
     */
    @Environment(EnvType.CLIENT)
    private enum Page {
        GENERAL(
                "General",
                "Reality Glitch is the core system that makes the ground around you shift over time. "
                        + "Turn it off entirely here, or keep it running but stop the zone from following you as you walk."
        ),
        AREA(
                "Area",
                "The affected zone is now a full cube centered on you - X, Y, and Z - so walls, ceilings, "
                        + "and anything buried near you can shift too, not just the ground under your feet. "
                        + "A bigger size means more blocks changing at once."
        ),
        TIMER(
                "Timer",
                "Controls how long the zone waits before picking a new random block to shift to. "
                        + "Shorter intervals feel chaotic; longer ones feel more like a slow, uneasy drift."
        ),
        EFFECTS(
                "Effects",
                "Purely cosmetic feedback for when a shift happens. Turn these off if you'd rather "
                        + "the changes stay silent and unannounced."
        );

        final String title;
        final String description;

        Page(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    private final List<Page> pages = List.of(Page.values());
    private int pageIndex = 0;
    /**
     * Working copy edited by the widgets; it is created once per screen instance and kept across
     * re-initialisations.
     */
    private RealityGlitchConfig pending;

    // Recomputed on every init from the current screen size, so the book
    // stays centred.
    private int bookLeft;
    private int bookTop;

    public RealityBookScreen() {
        super(class_2561.method_43470("Reality Controller"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Copied only when null, so rebuilding for a page change or after Reset keeps the edits
        // made so far.
        if (pending == null) {
            pending = RealityGlitchConfig.getClientConfig().copy();
        }

        // Example: a 480×270 screen gives bookLeft = 240 - 180 = 60 and bookTop = 135 - 112 = 23.
        bookLeft = this.field_22789 / 2 - BOOK_WIDTH / 2;
        bookTop = this.field_22790 / 2 - BOOK_HEIGHT / 2;

        addNavButtons();
        addPageWidgets();
        addFooterButtons();
    }

    private void goToPage(int index) {
        // Clamped to 0..pages.size() - 1, so with four pages an index of 7 becomes 3; the widgets
        // are then cleared and rebuilt for the new page.
        pageIndex = Math.max(0, Math.min(pages.size() - 1, index));
        this.method_37067();
        this.method_25426();
    }

    private void addNavButtons() {
        // Close and Previous sit 2 pixels above the book's top edge; Home and Next sit 16 above
        // the bottom edge, at bookTop + 208.
        int topRow = bookTop - 2;
        int bottomRow = bookTop + BOOK_HEIGHT - 16;

        // Previous is left out on the first page and Next on the last, so navigation never steps
        // outside the list; Home and Close are added on every page.
        if (pageIndex > 0) {
            this.method_37063(new IconButton(
                    bookLeft + 6, topRow,
                    ICON_PREV_PAGE, class_2561.method_43470("Previous page"),
                    () -> goToPage(pageIndex - 1)
            ));
        }

        // Right-aligned 6 pixels inside the book's right edge, which puts the 13-pixel close icon
        // at bookLeft + 341.
        this.method_37063(new IconButton(
                bookLeft + BOOK_WIDTH - 6 - ICON_CLOSE.w(), topRow,
                ICON_CLOSE, class_2561.method_43470("Close"),
                this::method_25419
        ));

        this.method_37063(new IconButton(
                bookLeft + 8, bottomRow,
                ICON_HOME, class_2561.method_43470("First page"),
                () -> goToPage(0)
        ));

        if (pageIndex < pages.size() - 1) {
            this.method_37063(new IconButton(
                    bookLeft + BOOK_WIDTH - 8 - ICON_NEXT_PAGE.w(), bottomRow,
                    ICON_NEXT_PAGE, class_2561.method_43470("Next page"),
                    () -> goToPage(pageIndex + 1)
            ));
        }
    }

    /**
     * Adds the current page's interactive controls on the left half of the
     * spread.
     */
    private void addPageWidgets() {
        // The left page runs from 12 pixels past the cover strip to 6 pixels before the fold, so
        // controlWidth = 180 - 6 - 26 = 148.
        int centerX = bookLeft + BOOK_WIDTH / 2;
        int leftPageX = bookLeft + COVER_STRIP + 12;
        int controlWidth = centerX - 6 - leftPageX;
        // Rows start 40 pixels below the book top and are 32 apart; drawPageContent uses the same
        // numbers to place the matching labels.
        int y = bookTop + 40;
        int rowHeight = 32;

        Page page = pages.get(pageIndex);
        switch (page) {
            case GENERAL -> {
                addToggleRow(leftPageX, y, controlWidth,
                        pending.isRealityEnabled(), value -> pending.setRealityEnabled(value));
                addToggleRow(leftPageX, y + rowHeight, controlWidth,
                        pending.isMovementUpdateEnabled(), value -> pending.setMovementUpdateEnabled(value));
            }
            // Radius 1..20 is shown as the cube edge 2r + 1, so a radius of 4 reads 9×9×9.
            case AREA -> addSliderRow(leftPageX, y, controlWidth,
                    pending.getRadius(), 1, 20,
                    value -> { int size = value * 2 + 1; return size + "\u00d7" + size + "\u00d7" + size; },
                    value -> pending.setRadius(value));
            // The interval slider covers 5 to 300 seconds.
            case TIMER -> addSliderRow(leftPageX, y, controlWidth,
                    pending.getShiftIntervalSeconds(), 5, 300,
                    value -> value + "s",
                    value -> pending.setShiftIntervalSeconds(value));
            case EFFECTS -> {
                addToggleRow(leftPageX, y, controlWidth,
                        pending.isParticlesEnabled(), value -> pending.setParticlesEnabled(value));
                addToggleRow(leftPageX, y + rowHeight, controlWidth,
                        pending.isSoundsEnabled(), value -> pending.setSoundsEnabled(value));
            }
        }
    }

    @Environment(EnvType.CLIENT)
    private interface BoolSetter { void set(boolean value); }

    @Environment(EnvType.CLIENT)
    private interface IntSetter { void set(int value); }

    /**
     * The 30-pixel switch is right-aligned in the row, so with a width of 148 it starts 118 pixels
     * in; its text label is drawn separately by drawPageContent.
     */
    private void addToggleRow(int x, int y, int width, boolean current, BoolSetter setter) {
        int switchWidth = 30;

        this.method_37063(new ToggleWidget(
                x + width - switchWidth, y, switchWidth, 13,
                current, setter
        ));
    }

    private void addSliderRow(int x, int y, int width, int current, int min, int max,
                              IntFunction<String> labelFn, IntSetter setter) {
        // The slider sits 14 pixels below the row top, leaving room for its value text, which is
        // drawn 10 pixels above the slider.
        this.method_37063(new ValueSliderWidget(
                x, y + 14, width, 12, current, min, max, labelFn, setter
        ));
    }

    private void addFooterButtons() {
        // Placed 8 pixels below the book, which is exactly where the spine nub drawn in drawCover
        // ends.
        int y = bookTop + BOOK_HEIGHT + 8;
        int w = 54;
        int gap = 6;
        // Three 54-wide buttons with two 6-pixel gaps span 174 pixels, so startX = bookLeft + 180
        // - 87 = bookLeft + 93 centres them under the book.
        int startX = bookLeft + BOOK_WIDTH / 2 - (w * 3 + gap * 2) / 2;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), b -> resetToDefaults())
                .method_46434(startX, y, w, 16)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
                .method_46434(startX + w + gap, y, w, 16)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> saveAndClose())
                .method_46434(startX + (w + gap) * 2, y, w, 16)
                .method_46431());
    }

    private void resetToDefaults() {
        // The widgets read pending only when they are created, so the rebuild after these setters
        // is what moves the switches and sliders to the new values.
        pending.setRealityEnabled(true);
        pending.setMovementUpdateEnabled(true);
        pending.setRadius(4);
        pending.setShiftIntervalSeconds(60);
        pending.setParticlesEnabled(true);
        pending.setSoundsEnabled(true);
        this.method_37067();
        this.method_25426();
    }

    private void saveAndClose() {
        // The pending object itself is stored as the client config and sent in the payload, then
        // the screen closes.
        RealityGlitchConfig.setClientConfig(pending);
        ClientPlayNetworking.send(new ConfigSyncPayload(pending));
        method_25419();
    }

    /** Draws nothing: the base render calls this after the book, so the overlay is drawn in render. */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // A full-screen translucent black fill dims the world behind the book.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x60000000);

        drawCover(context);
        drawPages(context);
        drawPageContent(context);

        // Draws the registered widgets after the hand-drawn book, so they land on top of the
        // paper.
        super.method_25394(context, mouseX, mouseY, delta);

        // The white, shadowed counter is centred at bookTop + 210, between the Home and Next
        // buttons.
        String counter = (pageIndex + 1) + " / " + pages.size();
        int cw = this.field_22793.method_1727(counter);
        context.method_51433(this.field_22793, counter,
                bookLeft + BOOK_WIDTH / 2 - cw / 2, bookTop + BOOK_HEIGHT - 14, 0xFFFFFFFF, true);
    }

    /**
     * Repeats the texture in tile-sized pieces across the given area, cutting
     * the last row and column short where they overhang.
     */
    private void tileTexture(class_332 context, class_2960 texture, int x, int y, int w, int h, int tile) {
        // Example: a height of 224 with a 64 tile gives rows of 64, 64, 64 and 32. Each piece
        // samples from the texture's top-left corner, so edge pieces show a cropped tile rather
        // than a squashed one.
        for (int yy = 0; yy < h; yy += tile) {
            int th = Math.min(tile, h - yy);
            for (int xx = 0; xx < w; xx += tile) {
                int tw = Math.min(tile, w - xx);
                context.method_25290(texture, x + xx, y + yy, 0f, 0f, tw, th, tile, tile);
            }
        }
    }

    private void drawCover(class_332 context) {
        // Soft drop shadow behind the book.
        context.method_25294(bookLeft - 3, bookTop - 3, bookLeft + BOOK_WIDTH + 3, bookTop + BOOK_HEIGHT + 3, 0x66000000);

        // Only the two side strips of cover are drawn; the paper fills everything between them.
        tileTexture(context, COVER_TEXTURE, bookLeft, bookTop, COVER_STRIP, BOOK_HEIGHT, 64);
        tileTexture(context, COVER_TEXTURE, bookLeft + BOOK_WIDTH - COVER_STRIP, bookTop,
                COVER_STRIP, BOOK_HEIGHT, 64);

        int nubWidth = 26;
        // A 26-pixel nub centred on the spine runs from 4 pixels above the bottom edge to 8 pixels
        // below it.
        context.method_25294(bookLeft + BOOK_WIDTH / 2 - nubWidth / 2, bookTop + BOOK_HEIGHT - 4,
                bookLeft + BOOK_WIDTH / 2 + nubWidth / 2, bookTop + BOOK_HEIGHT + 8, 0xFF4A3420);
    }

    private void drawPages(class_332 context) {
        int pageAreaX = bookLeft + COVER_STRIP;
        int pageAreaW = BOOK_WIDTH - COVER_STRIP * 2;
        // Paper tiles fill the 332 pixels between the cover strips.
        tileTexture(context, PAPER_TEXTURE, pageAreaX, bookTop, pageAreaW, BOOK_HEIGHT, 64);

        // Fold shadow between the two halves of the open spread.
        int centerX = bookLeft + BOOK_WIDTH / 2;
        // Two faint 3-pixel bands on either side of the centre, plus a darker 2-pixel line over
        // it, form the crease.
        context.method_25294(centerX - 3, bookTop, centerX, bookTop + BOOK_HEIGHT, 0x22000000);
        context.method_25294(centerX, bookTop, centerX + 3, bookTop + BOOK_HEIGHT, 0x22000000);
        context.method_25294(centerX - 1, bookTop, centerX + 1, bookTop + BOOK_HEIGHT, 0x33000000);
    }

    /**
     * Draws the page title and control labels on the left half and the
     * "About" title with the wrapped description on the right half.
     */
    private void drawPageContent(class_332 context) {
        Page page = pages.get(pageIndex);
        int centerX = bookLeft + BOOK_WIDTH / 2;
        int leftPageX = bookLeft + COVER_STRIP + 12;
        int rightPageX = centerX + 10;
        int titleY = bookTop + 16;

        context.method_51433(this.field_22793, page.title, leftPageX, titleY, INK_TITLE, false);
        // The underline is 1 pixel tall, 10 pixels below the title's top, and exactly as wide as
        // the title text.
        int titleWidth = this.field_22793.method_1727(page.title);
        context.method_25294(leftPageX, titleY + 10, leftPageX + titleWidth, titleY + 11, INK_FAINT);

        // For example, the Area page gives "About area".
        String rightTitle = "About " + page.title.toLowerCase();
        context.method_51433(this.field_22793, rightTitle, rightPageX, titleY, INK_TITLE, false);
        int rightTitleWidth = this.field_22793.method_1727(rightTitle);
        context.method_25294(rightPageX, titleY + 10, rightPageX + rightTitleWidth, titleY + 11, INK_FAINT);

        // Text wraps between the right page's start and a point 12 pixels short of the right cover
        // strip, so the width is 334 - 190 = 144.
        int wrapWidth = (bookLeft + BOOK_WIDTH - COVER_STRIP - 12) - rightPageX;
        List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(page.description), wrapWidth);
        int ly = titleY + 20;
        for (class_5481 line : lines) {
            context.method_51430(this.field_22793, line, rightPageX, ly, INK_TEXT, false);
            // Each wrapped line moves down 11 pixels.
            ly += 11;
        }

        // Must match the row layout in addPageWidgets. Toggle labels sit at row top + 2 beside the
        // 13-pixel switch, and slider labels sit 10 pixels above the row top, over the slider's
        // own value text at row top + 4.
        int y = bookTop + 40;
        int rowHeight = 32;
        switch (page) {
            case GENERAL -> {
                context.method_51433(this.field_22793, "Reality Glitch", leftPageX, y + 2, INK_TEXT, false);
                context.method_51433(this.field_22793, "Follow player", leftPageX, y + rowHeight + 2, INK_TEXT, false);
            }
            case AREA -> context.method_51433(this.field_22793, "Zone size", leftPageX, y - 10, INK_TEXT, false);
            case TIMER -> context.method_51433(this.field_22793, "Shift interval", leftPageX, y - 10, INK_TEXT, false);
            case EFFECTS -> {
                context.method_51433(this.field_22793, "Particles", leftPageX, y + 2, INK_TEXT, false);
                context.method_51433(this.field_22793, "Sounds", leftPageX, y + rowHeight + 2, INK_TEXT, false);
            }
        }
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game from pausing while the book is open.
        return false;
    }

    public static void open() {
        // A fresh screen is built on each call, so pending is copied from the current client
        // config every time the book opens.
        class_310.method_1551().method_1507(new RealityBookScreen());
    }

    /**
     * Button drawn from a sprite in book_widgets.png and sized to that sprite; a click runs
     * onPress.
     */
    @Environment(EnvType.CLIENT)
    private class IconButton extends class_339 {
        private final Icon icon;
        private final Runnable onPress;

        IconButton(int x, int y, Icon icon, class_2561 narration, Runnable onPress) {
            super(x, y, icon.w(), icon.h(), narration);
            this.icon = icon;
            this.onPress = onPress;
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            onPress.run();
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            boolean hover = this.method_49606();
            // While hovered, the button uses the sprite 25 pixels to the right.
            int u = hover ? icon.hoverU() : icon.u();
            context.method_25290(WIDGETS_TEXTURE, method_46426(), method_46427(), u, icon.v(), icon.w(), icon.h(), 256, 256);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            // Narrates the message passed in as narration, such as "Next page".
            builder.method_37034(class_6381.field_33788, method_25369());
        }
    }

    /**
     * Switch whose value flips on every click; each new value is written straight into pending
     * through the setter.
     */
    @Environment(EnvType.CLIENT)
    private class ToggleWidget extends class_339 {
        private boolean value;
        private final BoolSetter setter;

        ToggleWidget(int x, int y, int width, int height, boolean initial, BoolSetter setter) {
            super(x, y, width, height, class_2561.method_43470(""));
            this.value = initial;
            this.setter = setter;
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            value = !value;
            setter.set(value);
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            int trackColor = value ? TRACK_ON : TRACK_OFF;
            context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, trackColor);
            context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + 1, 0x33000000);

            // The knob is the widget height minus 4, inset by 2 pixels, so on the 13×30 switch it
            // is 9 pixels square at x + 2 when off and at x + 19 when on.
            int knobSize = field_22759 - 4;
            int knobX = value ? method_46426() + field_22758 - knobSize - 2 : method_46426() + 2;
            context.method_25294(knobX, method_46427() + 2, knobX + knobSize, method_46427() + 2 + knobSize, KNOB_COLOR);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            builder.method_37033(class_6381.field_33788, value ? "Enabled" : "Disabled");
        }
    }

    /**
     * Integer slider over min..max; clicks and drags both set the value from the mouse x and push
     * it into pending immediately.
     */
    @Environment(EnvType.CLIENT)
    private class ValueSliderWidget extends class_339 {
        private final int min;
        private final int max;
        private final IntFunction<String> labelFn;
        private final IntSetter setter;
        private int value;

        ValueSliderWidget(int x, int y, int width, int height, int initial,
                          int min, int max, IntFunction<String> labelFn, IntSetter setter) {
            super(x, y, width, height, class_2561.method_43470(""));
            this.min = min;
            this.max = max;
            this.labelFn = labelFn;
            this.setter = setter;
            this.value = initial;
        }

        private double progress() {
            // Fraction of the way from min to max; this needs max > min, which both callers meet.
            return (double) (value - min) / (max - min);
        }

        private void setFromMouse(double mouseX) {
            // The mouse position is clamped to the widget and rounded to the nearest whole value,
            // so halfway across 5..300 gives 5 + round(147.5) = 153.
            double p = Math.max(0.0, Math.min(1.0, (mouseX - method_46426()) / field_22758));
            value = min + (int) Math.round(p * (max - min));
            setter.set(value);
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            setFromMouse(mouseX);
        }

        @Override
        protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
            setFromMouse(mouseX);
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // The 2-pixel track runs through the vertical middle, the filled part ends at width ×
            // progress, and the 4-pixel knob is centred on that end.
            int trackY = method_46427() + field_22759 / 2 - 1;
            context.method_25294(method_46426(), trackY, method_46426() + field_22758, trackY + 2, TRACK_OFF);

            int filled = (int) (field_22758 * progress());
            context.method_25294(method_46426(), trackY, method_46426() + filled, trackY + 2, TRACK_ON);

            int knobX = method_46426() + filled - 2;
            context.method_25294(knobX, method_46427(), knobX + 4, method_46427() + field_22759, KNOB_COLOR);

            String text = labelFn.apply(value);
            class_327 tr = class_310.method_1551().field_1772;
            // The value text is right-aligned to the slider and drawn 10 pixels above it.
            context.method_51433(tr, text, method_46426() + field_22758 - tr.method_1727(text), method_46427() - 10, INK_FAINT, false);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            // Narration reads the same label as shown on screen, for example "60s".
            builder.method_37033(class_6381.field_33788, labelFn.apply(value));
        }
    }
}
