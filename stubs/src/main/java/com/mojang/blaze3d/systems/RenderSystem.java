// Stand-in for Minecraft's RenderSystem (Mojang name, com.mojang.blaze3d), written for this project; plain behaviour only.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void runAsFancy(Runnable runnable) {
        runnable.run();
    }
}
