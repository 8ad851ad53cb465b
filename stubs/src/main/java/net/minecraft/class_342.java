// Stand-in for Minecraft's EditBox (intermediary class_342), written for this project; plain behaviour only.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 font;
    private String value = "";
    private class_2561 hint;
    private Consumer<String> responder;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void method_47404(class_2561 hint) { this.hint = hint; }

    public class_2561 getHint() { return hint; }

    public String method_1882() { return value; }

    public void setValue(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    public void method_1863(Consumer<String> responder) { this.responder = responder; }

    @Override
    public boolean charTyped(char c, int modifiers) {
        // Appends every typed character to the end and always returns true, while Minecraft's
        // EditBox inserts at the cursor only when focused and editable.
        setValue(value + c);
        return true;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (value.isEmpty() && hint != null) {
            graphics.method_27535(font, hint, method_46426() + 4, method_46427() + 4, 0xFF808080);
        } else {
            graphics.method_27535(font, class_2561.method_43470(value), method_46426() + 4, method_46427() + 4, 0xFFE0E0E0);
        }
    }

    @Override
    protected void method_47399(class_6382 output) {
        output.method_37034(class_6381.field_33788, class_2561.method_43469("narration.edit_box", value));
    }
}
