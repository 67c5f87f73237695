// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    private final List<class_339> children = new ArrayList<>();
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sizes the screen, sets its text renderer and builds its widgets anew; setScreen calls it. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37067() {
        children.clear();
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> method_25396() {
        return children;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** Draws the background, then the child widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public boolean method_25421() {
        return true;
    }

    /** A click goes to the child widget under the point; false if there is none. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike Minecraft, any button clicks here; its widgets take only the left one.
        class_339 child = childAt(mouseX, mouseY);
        if (child != null) {
            child.method_25348(mouseX, mouseY);
        }
        return child != null;
    }

    /** A drag goes to the child widget under the point; false if there is none. */
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Unlike Minecraft, drags follow the pointer, not the focused, dragging child.
        class_339 child = childAt(mouseX, mouseY);
        if (child != null) {
            child.method_25349(mouseX, mouseY, deltaX, deltaY);
        }
        return child != null;
    }

    private class_339 childAt(double mouseX, double mouseY) {
        return children.stream().filter(child -> child.method_25405(mouseX, mouseY)).findFirst().orElse(null);
    }
}
