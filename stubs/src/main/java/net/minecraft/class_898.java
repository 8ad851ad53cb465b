// Stand-in for Minecraft's EntityRenderDispatcher (intermediary class_898), written for this project; plain behaviour only.
package net.minecraft;

public class class_898 {
    private boolean renderShadow = true;
    private int renderedEntities;

    public void method_3948(boolean renderShadow) { this.renderShadow = renderShadow; }

    public boolean shouldRenderShadow() { return renderShadow; }

    public void method_3954(class_1297 entity, double x, double y, double z, float rotation, float partialTick,
                            class_4587 pose, class_4597 buffers, int light) {
        renderedEntities++;
    }

    public int getRenderedEntities() { return renderedEntities; }
}
