// Stand-in for Minecraft's BlockEntity (intermediary class_2586), written for this project; plain behaviour only.
package net.minecraft;

public class class_2586 {
    protected final class_2338 worldPosition;
    protected class_2680 blockState;
    protected class_1937 level;

    public class_2586(class_2338 pos, class_2680 state) {
        this.worldPosition = pos;
        this.blockState = state;
    }

    public class_2338 getBlockPos() { return worldPosition; }

    public class_2680 getBlockState() { return blockState; }

    public class_1937 getLevel() { return level; }

    public void setLevel(class_1937 level) { this.level = level; }
}
