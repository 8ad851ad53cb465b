/*
 * Draws a stack by wrapping it in a class_1542 entity, built once in the constructor, and
 * rendering that entity scaled and rotated at the widget's centre on each render call. The spin
 * angle comes from tick, which grows by partialTick every render, and the constructor zeroes the
 * entity's bobOffs field by reflection. Hovering the widget also draws the stack at the mouse
 * position.
 */
package dev.obretec.itemstats.impl.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.obretec.itemstats.impl.ItemStatsImpl;

import java.lang.reflect.Field;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.class_898;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class OldSpinnyItemWidget extends class_339 {
    private final class_310 client;
    private final class_1799 stack;
    private final class_1542 entity;
    /**
     * Accumulated partial ticks, only read for the Y rotation; e.g. 30 accumulated gives -2
     * radians.
     */
    private float tick = 0;

    public OldSpinnyItemWidget(int x, int y, int width, int height, class_1799 stack) {
        super(x, y, width, height, stack.method_7954());
        client = class_310.method_1551();
        this.stack = stack;
        entity = new class_1542(client.field_1687, 0, 0, 0, this.stack);

        removeBob(entity);
    }

    @Override
    protected void method_48579(@NotNull class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Advanced by the partial tick given to each render, so spin speed depends on how often
        // and with what value this is called.
        tick += partialTick;

        renderItem(graphics, partialTick);

        if (method_25405(mouseX, mouseY)) {
            graphics.method_51446(client.field_1772, stack, mouseX, mouseY);
        }
    }

    protected void renderItem(@NotNull class_332 graphics, float partialTick) {
        class_898 entityRenderDispatcher = client.method_1561();
        float y = 0.25f;
        // Lifts the entity by half its height plus 0.25 before rotating, so it turns about a point
        // above its base.
        float yOffset = entity.method_17682() / 2 + y;
        Vector3f offset = new Vector3f(0, yOffset, 0);
        // Y spin of tick/-15 radians followed by a half turn about X; e.g. tick 15 gives -1
        // radian.
        Quaternionf rotation = new Quaternionf()
                .rotationY(tick / -15)
                .rotateX((float) Math.PI);

        int left = this.method_46426() + this.field_22758 / 2;
        int top = this.method_46427() + this.field_22759 / 2;

        // Pushed here and popped after rendering, so the move to the centre at z 50, the 150 scale
        // with negative Z and the rotation do not carry into later drawing.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_22904(left, top, 50);
        graphics.method_51448().method_22905(150, 150, -150);

        graphics.method_51448().method_46416(offset.x, offset.y, offset.z);
        graphics.method_51448().method_22907(rotation);

        class_308.method_34742();

        // method_3948 is set false only around this entity render and set back to true after it;
        // leaving out the restore would keep it false for all later renders.
        entityRenderDispatcher.method_3948(false);
        RenderSystem.runAsFancy(() -> {
            entityRenderDispatcher.method_3954(entity, 0, 0, 0, 0, 0, graphics.method_51448(), graphics.method_51450(), 15728880);
        });
        graphics.method_51452();
        entityRenderDispatcher.method_3948(true);

        graphics.method_51448().method_22909();
        class_308.method_24211();
    }

    /**
     * Any failure, such as no declared field named bobOffs, is logged and the widget still renders
     * with the entity's own value.
     */
    private static void removeBob(class_1542 entity) {
        try {
            Field bobOffset = class_1542.class.getDeclaredField("bobOffs");
            bobOffset.setAccessible(true);
            bobOffset.set(entity, 0);
        } catch (Exception e) {
            ItemStatsImpl.logError("bob was too powerful");
            ItemStatsImpl.logException(e);
        }
    }

    @Override
    protected void method_47399(@NotNull class_6382 narrationElementOutput) {
        // Narrates the message handed to the superclass constructor, which is the stack's
        // method_7954 result.
        narrationElementOutput.method_37034(class_6381.field_33788, method_25360());
    }
}
