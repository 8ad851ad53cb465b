// Stand-in for Minecraft's UseOnContext (intermediary class_1838), written for this project; plain behaviour only.
package net.minecraft;

public class class_1838 {
    private final class_1937 level;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 stack;
    private final class_2338 pos;
    private final class_2350 face;

    /**
     * Takes a position and face directly; the real context is built from a block hit result, so no
     * hit location is kept here.
     */
    public class_1838(class_1657 player, class_1268 hand, class_2338 pos, class_2350 face) {
        this(player.method_37908(), player, hand, player.method_5998(hand), pos, face);
    }

    public class_1838(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, class_2338 pos, class_2350 face) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.pos = pos;
        this.face = face;
    }

    public class_1937 method_8045() { return level; }

    public class_2338 method_8037() { return pos; }

    public class_1799 method_8041() { return stack; }

    public class_1657 getPlayer() { return player; }

    public class_1268 getHand() { return hand; }

    public class_2350 getClickedFace() { return face; }
}
