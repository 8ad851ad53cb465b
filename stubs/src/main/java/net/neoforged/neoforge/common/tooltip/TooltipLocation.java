// Stand-in for NeoForge's tooltip location, written for this project; plain behaviour only.
package net.neoforged.neoforge.common.tooltip;

public enum TooltipLocation {
    PRE_ITEM_INFO, POST_ITEM_INFO, END
}
