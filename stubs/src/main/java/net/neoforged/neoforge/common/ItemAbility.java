// Stand-in for NeoForge's item ability, written for this project; plain behaviour only.
package net.neoforged.neoforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ItemAbility {
    private static final Map<String, ItemAbility> ABILITIES = new ConcurrentHashMap<>();

    public static final ItemAbility AXE_STRIP = get("axe_strip");
    public static final ItemAbility AXE_SCRAPE = get("axe_scrape");
    public static final ItemAbility AXE_WAX_OFF = get("axe_wax_off");
    public static final ItemAbility HOE_TILL = get("hoe_till");
    public static final ItemAbility SHOVEL_FLATTEN = get("shovel_flatten");

    private final String name;

    private ItemAbility(String name) { this.name = name; }

    public static ItemAbility get(String name) { return ABILITIES.computeIfAbsent(name, ItemAbility::new); }

    public String name() { return name; }

    @Override
    public String toString() { return "ItemAbility[" + name + "]"; }
}
