/*
 * Widget that draws a stack as a dropped-item entity spinning inside its bounds. A detached
 * ItemEntity is built once in the constructor from the client level. Each frame, the accumulated
 * frame delta sets a Y rotation, and the entity's render state is adjusted before it is drawn
 * through the GUI entity path. The widget also shows the stack's tooltip on hover and draws an
 * outline when it is focused or when the hitbox debug entry is enabled.
 */
package dev.obretec.itemstats.impl.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.jspecify.annotations.NonNull;

public class SpinnyItemWidget extends AbstractWidget {
  private final Minecraft client;
  private final ItemStack stack;
  private final ItemEntity entity;
  /**
   * Sum of every delta received since creation. It only serves as a rotation angle, so its growth
   * has no bound.
   */
  private float tick = 0;

  public SpinnyItemWidget(int x, int y, int width, int height, ItemStack stack) {
    super(x, y, width, height, stack.getItemName());

    this.client = Minecraft.getInstance();
    this.stack = stack;

    // The entity sits at the origin and is only used as a render source for this widget.
    this.entity = new ItemEntity(this.client.level, 0, 0, 0, this.stack);
    this.entity.setId(21187125);
  }

  @Override
  protected void extractWidgetRenderState(
      @NonNull GuiGraphicsExtractor gui, int x, int y, float delta) {
    // Adding the delta each frame ties the spin speed to the passage of frame time.
    tick += delta;
    this.renderItem(gui, delta);

    // Here x and y are the mouse coordinates passed into the render call, not the widget position.
    if (isMouseOver(x, y)) {
      gui.setTooltipForNextFrame(client.font, stack, x, y);
    }

    if (client.debugEntries.isCurrentlyEnabled(DebugScreenEntries.ENTITY_HITBOXES)
        || this.isFocused()) {
      // A colour of -1 sets every ARGB bit, giving an opaque white outline.
      gui.outline(this.getX(), this.getY(), this.width, this.height, -1);
    }
  }

  protected void renderItem(@NonNull GuiGraphicsExtractor gui, float delta) {
    EntityRenderDispatcher dispatcher = this.client.getEntityRenderDispatcher();
    EntityRenderer<? super ItemEntity, ?> renderer = dispatcher.getRenderer(this.entity);
    // The cast assumes that the renderer for an ItemEntity produces an ItemEntityRenderState.
    ItemEntityRenderState state =
        (ItemEntityRenderState) renderer.createRenderState(this.entity, delta);

    // Full brightness
    state.lightCoords = 15728880;
    // Clearing the shadow pieces and zeroing the outline colour and bob offset removes the ground
    // shadow and glow, and keeps the item from bobbing, so the only motion is the spin.
    state.shadowPieces.clear();
    state.outlineColor = 0;
    state.bobOffset = 0;

    Vector3f translation = new Vector3f(0.0F, 0.4F, 0.0F);
    // The Y angle in radians is tick / -15, so after 30 accumulated ticks it is -2; the negative
    // divisor sets the spin direction, and a half turn about X is combined with it.
    Quaternionf rotation = new Quaternionf().rotationY(tick / -15F).rotateX((float) Math.PI);
    // The entity is drawn into the rectangle from (getX, getY) to (getX + width, getY + height),
    // with an identity quaternion as the second rotation.
    gui.entity(
        state,
        150,
        translation,
        rotation,
        new Quaternionf(),
        this.getX(),
        this.getY(),
        this.getX() + this.width,
        this.getY() + this.height);
  }

  @Override
  protected void updateWidgetNarration(@NonNull NarrationElementOutput narrationElementOutput) {
    // The narrated title is the widget message, which is the item name given to the constructor.
    narrationElementOutput.add(NarratedElementType.TITLE, this.createNarrationMessage());
  }
}
