// Stand-in for Oritech's portable laser item, written for this project; plain behaviour only.
package rearth.oritech.item.tools;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class PortableLaserItem {
    public static int blocksBroken;

    // Breaks the block: sets the position to air (when the Minecraft stand-in exposes the air block) and counts it.
    public static void finishBlockBreaking(class_2338 targetPos, class_2680 targetBlockState, class_1937 world, class_1657 player, class_1799 tool) {
        blocksBroken++;
        class_2680 air = airState();
        if (air != null && world != null) world.method_8652(targetPos, air, 3);
    }

    private static class_2680 airState() {
        try {
            Class<?> blocks = Class.forName("net.minecraft.class_2246", true, class_2680.class.getClassLoader());
            Object block;
            try { block = blocks.getField("field_10124").get(null); } catch (NoSuchFieldException e) { block = blocks.getField("AIR").get(null); }
            return (class_2680) block.getClass().getMethod("method_9564").invoke(block);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }
}
