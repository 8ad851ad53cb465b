// Stand-in for Minecraft's AbstractWidget (intermediary class_339), written for this project; plain behaviour only.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    protected int field_22758;
    protected int field_22759;
    private int x;
    private int y;
    private class_2561 message;
    public boolean visible = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public void method_46421(int x) { this.x = x; }

    public void setY(int y) { this.y = y; }

    public void method_25358(int width) { this.field_22758 = width; }

    public int getWidth() { return field_22758; }

    public int getHeight() { return field_22759; }

    public class_2561 getMessage() { return message; }

    public void setMessage(class_2561 message) { this.message = message; }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // No active flag is checked in this stub; the game's widget also requires it to be active
        // for the pointer to count as over it.
        return visible && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) method_48579(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void method_47399(class_6382 output);

    public void updateNarration(class_6382 output) { method_47399(output); }

    protected class_5250 method_25360() {
        return class_2561.method_43469("gui.narrate.button", message);
    }
}
