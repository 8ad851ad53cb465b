// Stand-in for Minecraft's ChatFormatting (intermediary class_124), written for this project; plain behaviour only.
package net.minecraft;

public enum class_124 {
    BLACK('0', 0x000000),
    field_1063('8', 0x555555),
    GRAY('7', 0xAAAAAA),
    BLUE('9', 0x5555FF),
    GREEN('a', 0x55FF55),
    RED('c', 0xFF5555),
    YELLOW('e', 0xFFFF55),
    WHITE('f', 0xFFFFFF),
    BOLD('l', null),
    ITALIC('o', null),
    RESET('r', null);

    private final char code;
    private final Integer color;

    class_124(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    public char code() { return code; }

    public Integer color() { return color; }
}
