// The start: does the loader's part on the stand-ins (entry points, event bus, tags), then drives each
// job through the project's own hooks as Minecraft would call them, and prints what the project computed.
// Run through StandInLauncher, which applies the project's mixins: "fabric" or "neoforge" picks the side.
package dev.obretec.itemstats.example;

import com.mojang.serialization.JavaOps;
import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;
import dev.obretec.itemstats.impl.ItemStatsImpl;
import dev.obretec.itemstats.impl.client.ItemStatsClientImpl;
import dev.obretec.itemstats.impl.client.screen.StatsScreen;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;
import net.minecraft.core.component.BlockTransformer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.event.RegisterTooltipAppendersEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Drives the item-stats mod through every tracked action and prints the stat that lands on the
 * stack each action used. main starts the mod for the chosen side. It then registers blocks,
 * items, damage types and a block transformer, binds tags, and runs each action in turn. The
 * static level and player are shared by every helper, so registrations and startMod must finish
 * before player is built and before any helper runs. Where the engine would fire an event on
 * NeoForge, NeoForgeHost posts it by hand; FabricHost only runs the entry points and fires the
 * tooltip callback. The run ends with a codec round trip, tooltips and the stats screen.
 */
public final class ItemStatsExample {
    /**
     * Set once at the top of main; every Fabric-versus-NeoForge branch below reads it.
     */
    static boolean neoforge;
    static final class_2370<class_8110> DAMAGE_TYPES = new class_2370<>(class_7924.field_42534, null, true);
    static final class_2370<BlockTransformer> TRANSFORMERS = new class_2370<>(class_7924.BLOCK_TRANSFORMER, null, true);
    /**
     * Built from both registries declared above, so entries added to them later in main are
     * visible through this level; all helpers act in this one level.
     */
    static final class_3218 level = new class_3218(class_5455.of(DAMAGE_TYPES, TRANSFORMERS));
    /**
     * Assigned in main only after startMod, the registrations and the level-load event; helpers
     * that read it must not run before then.
     */
    static class_3222 player;

    public static void main(String[] args) throws Exception {
        // An exact string match, so any other side value, including "fabric", takes the Fabric
        // path.
        neoforge = StandInLauncher.side.equals("neoforge");
        // the installed mods the elytra handlers look for; on NeoForge, Fabric API's NeoForge port (BackCompatUtils reads its axe accessor)
        System.setProperty("standin.mods", "trinkets,trinkets_updated" + (neoforge ? ",fabric_api" : ""));
        // Runs first so the mod's entry points and subscribers are in place before any item exists
        // or any action fires.
        startMod();
        class_2248 stone = block("stone"), log = block("oak_log"), strippedLog = block("stripped_oak_log"), dirt = block("dirt"),
                farmland = block("farmland"), grass = block("grass_block"), path = block("dirt_path"),
                copper = block("copper_block"), waxedCopper = block("waxed_copper_block"), sand = block("suspicious_sand");
        // These three maps give the axe, hoe and shovel something to change: log to stripped log,
        // dirt to farmland when air is above, grass to path; use() relies on them.
        class_1743.field_7898.put(log, strippedLog);
        class_1794.TILLABLES.put(dirt, com.mojang.datafixers.util.Pair.of(class_1794::onlyIfAirAbove, class_1794.changeIntoState(farmland.method_9564())));
        class_1821.FLATTENABLES.put(grass, path.method_9564());
        // Every tool gets tool() properties; only the two armor pieces differ, with 3 and 8 armor
        // points from armor().
        class_1792 pickaxe = item("diamond_pickaxe", new class_1792(tool())), axe = item("diamond_axe", new class_1743(tool())),
                shovel = item("diamond_shovel", new class_1821(tool())), hoe = item("diamond_hoe", new class_1794(tool())),
                sword = item("diamond_sword", new class_1792(tool())), bow = item("bow", new class_1811(tool())),
                trident = item("trident", new class_1792(tool())), shears = item("shears", new class_1820(tool())),
                shield = item("shield", new class_1792(tool())), rod = item("fishing_rod", new class_1792(tool())),
                brush = item("brush", new class_1792(tool())), elytra = item("elytra", new class_1770(tool())),
                helmet = item("diamond_helmet", new class_1792(armor(3))), chestplate = item("diamond_chestplate", new class_1792(armor(8))),
                arrow = item("arrow", new class_1744(new class_1792.class_1793())), cod = item("cod", new class_1792(new class_1792.class_1793()));
        // Registered before loadTags, which looks up minecraft:falling_anvil by id to tag it as
        // helmet-damaging.
        class_8110 mobAttack = DAMAGE_TYPES.register(class_2960.method_60654("minecraft:mob_attack"), new class_8110("mob"));
        class_8110 anvil = DAMAGE_TYPES.register(class_2960.method_60654("minecraft:falling_anvil"), new class_8110("anvil"));
        // The waxing transformer maps copper to waxed copper and is fetched by that id in use()
        // when transformer is true.
        TRANSFORMERS.register(class_2960.method_60654("minecraft:waxing"), new BlockTransformer(Map.of(copper, waxedCopper)));
        // Runs after items and damage types are registered: ids that resolve to no item are
        // dropped, and the falling_anvil lookup needs its entry.
        loadTags();
        // Posted before the player exists; the result is checked later by printing whether the
        // transformer registry was cached.
        if (neoforge) NeoForgeHost.post(new LevelEvent.Load(level));
        player = new class_3222(level);
        // The client-side player is set as well, so tooltip building and the stats screen see the
        // same player.
        class_310.method_1551().field_1724 = player;

        print("blocks mined (mining)", mine(pickaxe, stone), BuiltInStats.BLOCKS_MINED);
        class_1799 laser = new class_1799(pickaxe);
        // The laser path receives its own stack directly, so the print shows whether that route
        // alone credits blocks mined.
        rearth.oritech.item.tools.PortableLaserItem.finishBlockBreaking(new class_2338(0, 0, 0), stone.method_9564(), level, player, laser);
        print("blocks mined (Oritech laser)", laser, BuiltInStats.BLOCKS_MINED);
        // Each use() call places its block at a new x, so no two transforms hit the same position.
        print("blocks transformed (axe)", use(axe, log, false), BuiltInStats.BLOCKS_TRANSFORMED);
        print("blocks transformed (hoe)", use(hoe, dirt, false), BuiltInStats.BLOCKS_TRANSFORMED);
        print("blocks transformed (shovel)", use(shovel, grass, false), BuiltInStats.BLOCKS_TRANSFORMED);
        print("blocks transformed (block transformer)", use(axe, copper, true), BuiltInStats.BLOCKS_TRANSFORMED);
        if (neoforge) {
            class_1799 stack = new class_1799(axe);
            // Position x=5 stays clear of use(), whose x values start at 10.
            NeoForgeHost.strip(log, strippedLog, context(stack, new class_2338(5, 0, 0)));
            print("blocks transformed (tool-modification event)", stack, BuiltInStats.BLOCKS_TRANSFORMED);
            System.out.println("block transformer registry cached on level load: " + ItemStatsImpl.BLOCK_TRANSFORMER_REGISTRY.isPresent());
        }
        class_1799 swordStack = new class_1799(sword);
        // Player is both direct and causing entity, and the sword stack is passed with the source,
        // so the kill can be credited to that stack.
        kill(new class_1282(DAMAGE_TYPES.method_47983(mobAttack), player, player, swordStack));
        print("mobs killed (melee)", swordStack, BuiltInStats.MOBS_KILLED);
        class_1799 bowStack = new class_1799(bow);
        ((class_1811) bow).method_57393(level, player, class_1268.MAIN_HAND, bowStack, List.of(new class_1799(arrow, 2)), 3F, 1F, false, null);
        print("arrows fired", bowStack, BuiltInStats.ARROWS_FIRED);
        // Takes the last entity in the level, expected to be the arrow just fired; anything added
        // in between would be picked up instead.
        class_1297 shot = level.getEntities().get(level.getEntities().size() - 1);
        // Here the arrow is the direct entity and no stack is given, so credit can reach bowStack
        // only through the arrow.
        kill(new class_1282(DAMAGE_TYPES.method_47983(mobAttack), shot, player));
        print("mobs killed (arrow)", bowStack, BuiltInStats.MOBS_KILLED);
        class_1799 tridentStack = new class_1799(trident);
        // The trident entity is created holding tridentStack, and the kill source names it as the
        // direct entity.
        class_1685 thrown = new class_1685(level, player, tridentStack);
        kill(new class_1282(DAMAGE_TYPES.method_47983(mobAttack), thrown, player));
        print("mobs killed (trident)", thrown.method_54759(), BuiltInStats.MOBS_KILLED); // the thrown trident holds a copy
        class_1799 shearsStack = new class_1799(shears);
        // The sheep interaction reads the stack from the given hand, so the shears must be placed
        // there first.
        player.setItemInHand(class_1268.MAIN_HAND, shearsStack);
        new class_1472(level).method_5992(player, class_1268.MAIN_HAND);
        print("mobs sheared", shearsStack, BuiltInStats.MOBS_SHEARED);

        class_1799 helmetStack = new class_1799(helmet), chestStack = new class_1799(chestplate), shieldStack = new class_1799(shield);
        class_1309 wearer = neoforge ? new class_1472(level) : player; // NeoForge's hook runs in LivingEntity, which Player overrides
        wearer.setItemSlot(class_1304.field_6169, helmetStack);
        wearer.setItemSlot(class_1304.field_6174, chestStack);
        // A mob-attack hit of 10 against 3 plus 8 armor points; the print reads the chestplate's
        // share.
        wearer.method_5643(new class_1282(DAMAGE_TYPES.method_47983(mobAttack)), 10F);
        print("damage absorbed (armor" + (neoforge ? ", NeoForge damage container)" : ")"), chestStack, BuiltInStats.DAMAGE_ABSORBED);
        // Anvil damage is tagged as helmet-damaging in loadTags, so this hit is checked on the
        // helmet stack.
        wearer.method_5643(new class_1282(DAMAGE_TYPES.method_47983(anvil)), 8F);
        print("damage absorbed (helmet)", helmetStack, BuiltInStats.DAMAGE_ABSORBED);
        player.setItemInHand(class_1268.OFF_HAND, shieldStack);
        // Blocking begins before the 5-point hit so the shield can take it; using stops afterwards
        // so later steps start with free hands.
        player.startBlocking(class_1268.OFF_HAND);
        player.method_5643(new class_1282(DAMAGE_TYPES.method_47983(mobAttack)), 5F);
        player.stopUsingItem();
        print("damage absorbed (shield)", shieldStack, BuiltInStats.DAMAGE_ABSORBED);

        class_1799 rodStack = new class_1799(rod);
        // Loot is fixed at 3 cod, so retrieval always finds the same items.
        class_1536.LOOT = (hook, used) -> List.of(new class_1799(cod, 3));
        class_1536 hook = new class_1536(player, level);
        // A nonzero nibble lets retrieval count as a catch rather than an empty reel-in.
        hook.setNibble(5);
        hook.method_6957(rodStack);
        print("items found (fishing)", rodStack, BuiltInStats.ITEMS_FOUND);
        class_1799 brushStack = new class_1799(brush);
        player.setItemInHand(class_1268.MAIN_HAND, brushStack);
        // The brush must be in use when brushing completes, since the finish step is tied to the
        // player's current use.
        player.startUsingItem(class_1268.MAIN_HAND);
        class_8174 buried = new class_8174(new class_2338(0, 0, 0), sand.method_9564());
        buried.setLevel(level);
        // The buried item is 2 cod, found by the brush when method_49220 runs.
        buried.setItem(new class_1799(cod, 2));
        buried.method_49220(player);
        player.stopUsingItem();
        print("items found (brushing)", brushStack, BuiltInStats.ITEMS_FOUND);

        // Three elytra stacks: one in the chest slot, one in the first Trinkets API's cape slot,
        // and one in the second API's cape slot with the GLIDER component.
        class_1799 elytraStack = new class_1799(elytra), trinketElytra = new class_1799(elytra), glider = new class_1799(elytra);
        glider.method_57379(class_9334.GLIDER, class_3902.INSTANCE);
        player.setItemSlot(class_1304.field_6174, elytraStack);
        dev.emi.trinkets.api.TrinketsApi.equip(player, new dev.emi.trinkets.api.SlotReference("chest", "cape", 0), trinketElytra);
        eu.pb4.trinkets.api.TrinketsApi.equip(player, new eu.pb4.trinkets.api.SlotReference("chest", "cape", 0), glider);
        // Fall flying is switched on before the move, so the elytra handlers see a flight.
        player.setFallFlying(true);
        player.method_54720(3, 0, 4);
        print("distance flown (elytra)", elytraStack, BuiltInStats.DISTANCE_FLOWN);
        print("distance flown (Trinkets)", trinketElytra, BuiltInStats.DISTANCE_FLOWN);
        print("distance flown (Trinkets, glider)", glider, BuiltInStats.DISTANCE_FLOWN);

        StatsComponent saved = swordStack.method_57824(ItemStats.STATS_COMPONENT);
        // Encodes to plain Java objects and parses them back; equality checks that nothing is lost
        // on the round trip.
        Object encoded = StatsComponent.CODEC.encodeStart(JavaOps.INSTANCE, saved).getOrThrow();
        System.out.println("codec saved: " + encoded);
        StatsComponent loaded = StatsComponent.CODEC.parse(JavaOps.INSTANCE, encoded).getOrThrow();
        System.out.println("codec loaded back equal: " + loaded.equals(saved));
        // An older layout with bare numbers per stat id, including logs_stripped, parsed through
        // the same codec.
        Map<String, Object> old = new LinkedHashMap<>(Map.of("itemstats:blocks_mined", 12.0, "itemstats:logs_stripped", 3.0));
        System.out.println("old format loaded: " + describe(StatsComponent.CODEC.parse(JavaOps.INSTANCE, old).getOrThrow()));
        // A typed value for the legacy blocks_stripped id, mapping a block id to a count of 4.
        Map<String, Object> stripped = Map.of("itemstats:blocks_stripped", Map.of("type", "itemstats:registry_mapped_integer", "values", Map.of("minecraft:oak_log", 4L)));
        System.out.println("blocks_stripped loaded: " + describe(StatsComponent.CODEC.parse(JavaOps.INSTANCE, stripped).getOrThrow()));

        System.out.println("tooltip without key: " + tooltip(swordStack));
        class_3675.press(340); // left shift
        System.out.println("tooltip with key: " + tooltip(swordStack));
        // Adds the stats-screen key on top of shift; the tooltip call below is what reacts to
        // both.
        class_3675.press(ItemStatsClientImpl.STATS_SCREEN_KEY.getDefaultKey().method_1444());
        tooltip(swordStack); // the client tooltip hook opens the screen while both keys are held
        // Releasing all keys keeps later input from seeing them held.
        class_3675.releaseAll();
        class_437 screen = class_310.method_1551().field_1755;
        System.out.println("stats screen open: " + (screen instanceof StatsScreen));
        if (screen instanceof StatsScreen) {
            System.out.println("stats screen rows: " + rows(screen));
            // Typing into every text box child filters the list; the rows are read again to show
            // the result.
            for (class_364 child : screen.children()) if (child instanceof class_342 box) box.setValue("skeleton");
            System.out.println("stats screen rows for search 'skeleton': " + rows(screen));
        }
    }

    /** The loader's part: entry points on Fabric; on NeoForge the @Mod classes, @EventBusSubscriber classes and startup events. */
    static void startMod() throws Exception {
        if (neoforge) NeoForgeHost.start();
        else FabricHost.start();
    }

    static final class FabricHost {
        static void start() {
            // The common entry point runs before the client one.
            new dev.obretec.itemstats.impl.ItemStatsFabric().onInitialize();
            new dev.obretec.itemstats.impl.client.ItemStatsClientFabric().onInitializeClient();
        }

        /** Fabric API's tooltip callback, fired for the built tooltip. */
        static void tooltip(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines) {
            // Listeners append to lines in place; the same list is returned to the caller.
            ItemTooltipCallback.EVENT.invoker().getTooltip(stack, context, class_1836.NORMAL, lines);
        }
    }

    static final class NeoForgeHost {
        static IEventBus bus;

        static void start() throws Exception {
            // A fresh bus for each start; later posts go only to what start registers here.
            bus = BusBuilder.builder().build();
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // Two parents up from the class file gives the itemstats package folder:
            // .../itemstats/impl/ItemStatsImpl.class to .../itemstats.
            Path root = Paths.get(cl.getResource("dev/obretec/itemstats/impl/ItemStatsImpl.class").toURI()).getParent().getParent();
            List<Path> classes;
            // Sorted so classes are loaded and constructed in the same order every run.
            try (Stream<Path> files = Files.walk(root)) { classes = files.filter(p -> p.toString().endsWith(".class")).sorted().toList(); }
            for (Path file : classes) {
                // For example, root/impl/ItemStatsImpl.class becomes
                // dev.obretec.itemstats.impl.ItemStatsImpl.
                String name = "dev.obretec.itemstats." + root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                // Mixin classes are applied by the launcher, so they are not loaded as ordinary
                // classes here.
                if (name.contains(".mixin.")) continue;
                Class<?> type;
                // Loaded without initializing; classes that fail to link on this side are skipped.
                try { type = Class.forName(name, false, cl); } catch (LinkageError | ClassNotFoundException fabricOnly) { continue; }
                // @Mod classes need a public no-argument constructor, else this throws and start
                // fails.
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
                if (type.isAnnotationPresent(EventBusSubscriber.class)) bus.register(type);
            }
            // Posted in a fixed order: registry creation, then stat registration, then key
            // mappings and tooltip appenders.
            post(new NewRegistryEvent());
            post(new RegisterEvent(ItemStats.Registries.Keys.STAT, ItemStats.Registries.STAT));
            post(new RegisterKeyMappingsEvent());
            post(new RegisterTooltipAppendersEvent());
        }

        /**
         * Any object that is not an Event throws ClassCastException here.
         */
        static void post(Object event) { bus.post((Event) event); }

        /** An axe strips a log: NeoForge's patched block state posts the tool-modification event. */
        static void strip(class_2248 log, class_2248 stripped, class_1838 context) {
            // The modification is registered first so the block state knows the stripped result
            // before the event is posted.
            class_2680.registerToolModification(ItemAbility.AXE_STRIP, log, stripped.method_9564());
            post(new BlockEvent.BlockToolModificationEvent(log.method_9564(), context, ItemAbility.AXE_STRIP, false));
        }

        static void death(class_1309 entity, class_1282 source) { post(new LivingDeathEvent(entity, source)); }

        /** NeoForge's ItemTooltipEvent, posted for the built tooltip. */
        static void tooltip(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines) {
            // Uses the shared player, so it must be set before any tooltip is built.
            post(new ItemTooltipEvent(stack, player, lines, class_1836.NORMAL, context));
        }
    }

    /** Binds the item tags from every data/itemstats/tags/item/*.json, as the server does when it loads data packs. */
    static void loadTags() throws Exception {
        Path dir = Paths.get(Thread.currentThread().getContextClassLoader().getResource("data/itemstats/tags/item").toURI());
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.toList()) {
                List<class_1792> items = new ArrayList<>();
                // Picks every quoted namespaced id from the file text, such as
                // "minecraft:diamond_pickaxe"; ids with no registered item are dropped.
                Matcher m = Pattern.compile("\"([a-z0-9_.-]+:[a-z0-9_./-]+)\"").matcher(Files.readString(file));
                while (m.find()) class_7923.field_41178.method_17966(class_2960.method_60654(m.group(1))).ifPresent(items::add);
                // The file name becomes the tag path: stats.json binds itemstats:stats.
                String path = file.getFileName().toString().replace(".json", "");
                class_7923.field_41178.bindTag(class_6862.method_40092(class_7924.field_41197, ItemStatsImpl.id(path)), items);
            }
        }
        // Damage-type tags are bound so tag checks find them; three stay empty and only the helmet
        // tag holds falling_anvil.
        for (var tag : List.of(class_8103.field_42245, class_8103.BYPASSES_ARMOR, class_8103.BYPASSES_SHIELD)) DAMAGE_TYPES.bindTag(tag, List.of());
        DAMAGE_TYPES.bindTag(class_8103.DAMAGES_HELMET, List.of(DAMAGE_TYPES.method_10223(class_2960.method_60654("minecraft:falling_anvil"))));
    }

    static class_2248 block(String id) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), new class_2248());
    }

    static <T extends class_1792> T item(String id, T item) { return class_1802.register("minecraft:" + id, item); }

    static class_1792.class_1793 tool() { return new class_1792.class_1793().method_7895(250); }

    static class_1792.class_1793 armor(double points) {
        // Adds one armor modifier of the given points to the tool properties.
        return tool().method_57349(class_9334.field_49636, class_9285.field_49326.withModifierAdded(class_5134.field_23724,
                new class_1322(class_2960.method_60654("minecraft:armor"), points, class_1322.class_1323.field_6328), class_9274.ARMOR));
    }

    static class_1799 mine(class_1792 tool, class_2248 block) {
        class_1799 stack = new class_1799(tool);
        // Runs the stack's block-break hook at the origin and returns that same stack for print.
        stack.method_7952(level, block.method_9564(), new class_2338(0, 0, 0), player);
        return stack;
    }

    /**
     * Starts at 10 and grows by one per use() call, giving each placed block its own x.
     */
    static int nextX = 10;

    static class_1838 context(class_1799 stack, class_2338 pos) {
        return new class_1838(level, player, class_1268.MAIN_HAND, stack, pos, class_2350.UP);
    }

    /** Uses the tool on a fresh block (right click); transformer: applies the registered block transformer instead. */
    static class_1799 use(class_1792 tool, class_2248 block, boolean transformer) {
        class_1799 stack = new class_1799(tool);
        // The first call places at x=10, the next at 11, and so on.
        class_2338 pos = new class_2338(nextX++, 0, 0);
        level.method_8652(pos, block.method_9564(), 3);
        class_1838 context = context(stack, pos);
        if (transformer) {
            // Throws if the waxing transformer was not registered in main.
            var holder = TRANSFORMERS.getHolder(class_2960.method_60654("minecraft:waxing")).orElseThrow();
            holder.comp_349().transformBlock(context, holder);
        } else tool.method_7884(context);
        return stack;
    }

    /** Kills a fresh sheep with the source; on NeoForge the game then posts LivingDeathEvent. */
    static void kill(class_1282 source) {
        class_1472 sheep = new class_1472(level);
        // The 1000 damage is far above what the sheep can take, so the hit kills it.
        sheep.method_5643(source, 1000F);
        if (neoforge) NeoForgeHost.death(sheep, source);
    }

    static String tooltip(class_1799 stack) {
        var context = class_1792.class_9635.of(level.method_30349());
        List<class_2561> lines = new ArrayList<>(stack.method_7950(context, player, class_1836.NORMAL)); // built once, as the game does
        // The lines are passed on so each side's hook appends to the list built above.
        if (neoforge) NeoForgeHost.tooltip(stack, context, lines);
        else FabricHost.tooltip(stack, context, lines);
        return lines.stream().map(class_2561::getString).toList().toString();
    }

    static List<String> rows(class_437 screen) {
        List<String> rows = new ArrayList<>();
        for (class_364 child : screen.children())
            if (child instanceof class_4280<?> list) for (var row : list.children()) rows.add(row.method_37006().getString());
        return rows;
    }

    static String describe(StatsComponent stats) {
        Map<String, Object> out = new TreeMap<>();
        // Conversion values are shown by their conversions; the TreeMap sorts stat ids for a
        // stable print.
        stats.stats().forEach((stat, value) -> out.put(stat.id().toString(),
                value instanceof dev.obretec.itemstats.api.StatValue.Conversion c ? c.conversions() : value));
        return out.toString();
    }

    static void print(String job, class_1799 stack, dev.obretec.itemstats.api.ItemStat<?> stat) {
        StatsComponent stats = stack.method_57824(ItemStats.STATS_COMPONENT);
        // Tells apart a stack with no stats component from one whose component lacks this stat.
        System.out.println(job + ": " + (stats == null ? "no stats component" : stats.get(stat).map(v -> v instanceof dev.obretec.itemstats.api.StatValue.Conversion c ? c.conversions().toString() : v.toString()).orElse("none")));
    }
}
