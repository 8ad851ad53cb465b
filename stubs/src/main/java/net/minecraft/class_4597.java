// Stand-in for Minecraft's MultiBufferSource (intermediary class_4597), written for this project; plain behaviour only.
package net.minecraft;

public interface class_4597 {
    void endBatch();
}
