package dev.obretec.itemstats.example;

import static dev.obretec.itemstats.example.ItemStatsExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.JavaOps;
import dev.obretec.itemstats.api.*;
import dev.obretec.itemstats.impl.ArmorCalculator;
import dev.obretec.itemstats.impl.ItemStatsImpl;
import dev.obretec.itemstats.impl.client.ItemStatsClientImpl;
import dev.obretec.itemstats.impl.client.screen.StatsScreen;
import java.lang.reflect.InvocationTargetException;
import java.util.*;
import java.util.function.BiConsumer;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, one test per part, run inside the stand-in launch (mixins applied) after the loader started the mod. */
class ItemStatsRulesTest {
    /**
     * side picks the launch to boot and group names a public static no-argument method of Rules.
     */
    static void run(String side, String group) throws Throwable {
        // initialize is true, so Rules' static fields are set up under the launch's loader before
        // any method is called.
        Class<?> rules = Class.forName(ItemStatsRulesTest.class.getName() + "$Rules", true, StandInLauncher.boot(side));
        try {
            // setUp runs before every group; it returns at once when a player already exists, so
            // repeated calls cost nothing.
            rules.getMethod("setUp").invoke(null);
            rules.getMethod(group).invoke(null);
        } catch (InvocationTargetException e) {
            // Rethrows what the group threw, so JUnit reports the actual assertion failure instead
            // of the reflection wrapper.
            throw e.getCause();
        }
    }

    @Test void saveFormat() throws Throwable { run("fabric", "saveFormat"); }
    @Test void stackDefaults() throws Throwable { run("fabric", "stackDefaults"); }
    @Test void kills() throws Throwable { run("fabric", "kills"); }
    @Test void damageAbsorbed() throws Throwable { run("fabric", "damageAbsorbed"); }
    @Test void tooltipAndScreen() throws Throwable { run("fabric", "tooltipAndScreen"); }

    /** Loaded by the launch's class loader, so every class it uses is the transformed one. */
    public static final class Rules {
        /**
         * Filled once by setUp and shared by every group in the launch.
         */
        static class_2248 stone, log, strippedLog;
        static class_1792 sword, axe, bow, arrow, pearl, helmet, chestplate;
        static class_6880<class_8110> attack, magic;
        static final class_2960 SHEEP = class_2960.method_60654("minecraft:sheep");

        public static void setUp() throws Exception {
            // player is assigned only at the end of setUp, so a setUp that failed partway runs
            // again on the next call.
            if (player != null) return;
            neoforge = StandInLauncher.side.equals("neoforge");
            System.setProperty("standin.mods", "fabric_api"); // BackCompatUtils reads Fabric API's axe accessor
            startMod();
            stone = block("stone");
            log = block("oak_log");
            strippedLog = block("stripped_oak_log");
            // Registers oak log to stripped oak log in the axe class's static map; saveFormat
            // needs this pair to map the old stripped-block stat onto a block pair.
            class_1743.field_7898.put(log, strippedLog);
            sword = item("diamond_sword", new class_1792(tool()));
            axe = item("diamond_axe", new class_1743(tool()));
            bow = item("bow", new class_1811(tool()));
            arrow = item("arrow", new class_1744(new class_1792.class_1793()));
            // A max stack size of 16 makes this the stackable item that stackDefaults expects to
            // get no stats component.
            pearl = item("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
            // Armor points 3 and 8 give 11 in all, the base of the shares damageAbsorbed checks.
            helmet = item("diamond_helmet", new class_1792(armor(3)));
            chestplate = item("diamond_chestplate", new class_1792(armor(8)));
            attack = DAMAGE_TYPES.method_47983(DAMAGE_TYPES.register(class_2960.method_60654("minecraft:mob_attack"), new class_8110("mob")));
            DAMAGE_TYPES.register(class_2960.method_60654("minecraft:falling_anvil"), new class_8110("anvil"));
            class_8110 magicType = DAMAGE_TYPES.register(class_2960.method_60654("minecraft:magic"), new class_8110("magic"));
            magic = DAMAGE_TYPES.method_47983(magicType);
            loadTags();
            // Only magic is bound to this tag; damageAbsorbed's last case relies on it to see that
            // a source in the tag gets no enchantment share.
            DAMAGE_TYPES.bindTag(class_8103.field_42245, List.of(magicType));
            player = new class_3222(level);
            // The new player also becomes the client's player, so client code in tooltipAndScreen
            // sees the same one.
            class_310.method_1551().field_1724 = player;
        }

        /**
         * Gives the stat's value as text, or "none" when the component lacks the stat; the stack
         * must carry a stats component, since a null one fails on get.
         */
        static String value(class_1799 stack, ItemStat<?> stat) {
            return stack.method_57824(ItemStats.STATS_COMPONENT).get(stat).map(Object::toString).orElse("none");
        }

        /**
         * getOrThrow turns any decode error into an exception, failing the calling group.
         */
        static StatsComponent parse(Object saved) {
            return StatsComponent.CODEC.parse(JavaOps.INSTANCE, saved).getOrThrow();
        }

        /**
         * Old saves stored bare numbers per stat; unknown ids are skipped without failing the
         * whole parse.
         */
        public static void saveFormat() {
            Map<String, Object> old = Map.of("itemstats:blocks_mined", 2.9, "itemstats:mobs_killed", 0.5,
                    "itemstats:no_such_stat", 7.0, "itemstats:distance_flown", 2.5);
            // Traced: 2.9 blocks mined becomes the whole count 2 under the unknown key; 0.5 kills
            // truncates to 0 and leaves no entry; the unknown stat is dropped; distance keeps 2.5.
            assertEquals("{itemstats:blocks_mined={itemstats:unknown=2}, itemstats:distance_flown=2.5}", describe(parse(old)));
            // The old stripped-blocks stat turns into block-transform pairs: oak log finds its
            // stripped form through the axe map, stone has none, so its target is the unknown id;
            // counts 4 and 2 carry over.
            Map<String, Object> stripped = Map.of("itemstats:blocks_stripped", Map.of("type", "itemstats:registry_mapped_integer",
                    "values", Map.of("minecraft:oak_log", 4L, "minecraft:stone", 2L)));
            StatValue.Conversion transformed = (StatValue.Conversion) parse(stripped).get(BuiltInStats.BLOCKS_TRANSFORMED).orElseThrow();
            assertEquals(Map.of(Pair.of(class_2960.method_60654("minecraft:oak_log"), class_2960.method_60654("minecraft:stripped_oak_log")), 4L,
                    Pair.of(class_2960.method_60654("minecraft:stone"), ItemStatsImpl.id("unknown")), 2L), transformed.conversions());
            // Looked up by id alone, an unknown stat is an error rather than being skipped.
            assertTrue(ItemStat.AS_ID_CODEC.parse(JavaOps.INSTANCE, "itemstats:no_such_stat").error().isPresent());
        }

        public static void stackDefaults() {
            class_1799 pearls = new class_1799(pearl);
            // A stack of a stackable item gets no stats component by default.
            assertNull(pearls.method_57824(ItemStats.STATS_COMPONENT), "max stack size 16");
            // Mining with such a stack does not add one either.
            pearls.method_7952(level, stone.method_9564(), new class_2338(0, 0, 0), player);
            assertNull(pearls.method_57824(ItemStats.STATS_COMPONENT), "mined with a stack without stats");
            class_1799 killer = new class_1799(sword);
            BuiltInStats.MOBS_KILLED.increment(killer, SHEEP, 2);
            class_9335 components = new class_9335(axe.method_57347());
            components.method_57938(ItemStats.STATS_COMPONENT, killer.method_57824(ItemStats.STATS_COMPONENT));
            // The sword's component holds only the sheep kills, yet the axe stack built with it
            // also shows empty blocks-mined and blocks-transformed entries, so the axe's own stats
            // are filled in around the copied ones.
            assertEquals("{itemstats:blocks_mined={}, itemstats:blocks_transformed={}, itemstats:mobs_killed={minecraft:sheep=2}}",
                    describe(new class_1799(axe, 1, components).method_57824(ItemStats.STATS_COMPONENT)));
        }

        public static void kills() {
            class_1799 bowStack = new class_1799(bow), swordStack = new class_1799(sword);
            ((class_1811) bow).method_57393(level, player, class_1268.MAIN_HAND, bowStack, List.of(new class_1799(arrow)), 3F, 1F, false, null);
            // The newest entity is taken as the arrow just fired, which relies on the shot
            // appending it last.
            class_1297 shot = level.getEntities().get(level.getEntities().size() - 1);
            // The source names the arrow as direct entity and the sword as weapon; the kill still
            // goes to the bow that fired the arrow, and the sword gets nothing.
            kill(new class_1282(attack, shot, player, swordStack));
            assertEquals("{minecraft:sheep=1}", value(bowStack, BuiltInStats.MOBS_KILLED));
            assertEquals("{}", value(swordStack, BuiltInStats.MOBS_KILLED));
            kill(new class_1282(attack)); // no weapon: nothing to credit, and no error
        }

        public static void damageAbsorbed() {
            class_1472 wearer = new class_1472(level);
            class_1799 helmetStack = new class_1799(helmet), chestStack = new class_1799(chestplate);
            wearer.setItemSlot(class_1304.field_6169, helmetStack);
            wearer.setItemSlot(class_1304.field_6174, chestStack);
            Map<class_1799, Float> credited = new IdentityHashMap<>();
            BiConsumer<class_1799, Float> credit = (stack, amount) -> credited.merge(stack, amount, Float::sum);
            // Traced: 10 incoming minus 7.8 after armor leaves 2.2 absorbed, split by armor points
            // 3 and 8 out of 11: 2.2 * 3 / 11 = 0.6 for the helmet and 2.2 * 8 / 11 = 1.6 for the
            // chestplate.
            ArmorCalculator.damageAbsorbed(level, wearer, new class_1282(attack), 10F, 7.8F, credit);
            assertEquals(0.6F, credited.get(helmetStack), 1E-5F, "3 of 11 armor points");
            assertEquals(1.6F, credited.get(chestStack), 1E-5F, "8 of 11 armor points");
            credited.clear();
            ArmorCalculator.damageAbsorbed(level, wearer, new class_1282(attack), 10F, 10F - 5E-5F, credit);
            // Both stacks must still be credited, with 0, since adding two missing Float values
            // would throw on unboxing.
            assertEquals(0F, credited.get(helmetStack) + credited.get(chestStack), "within 1E-4");
            // Gives the helmet protection at level 4 for the enchantment share.
            helmetStack.method_57379(class_9334.field_49633, class_9304.EMPTY.with(class_6880.method_40223(new class_1887("protection", 1F, class_9274.ARMOR)), 4));
            credited.clear();
            ArmorCalculator.damageAbsorbed(level, wearer, new class_1282(attack), 10F, 10F, credit);
            // No armor reduction this time (10 in, 10 out); the helmet's enchantment share is 10 *
            // 4 / 25 = 1.6.
            assertEquals(1.6F, credited.get(helmetStack), 1E-5F, "protection 4 takes 4/25");
            credited.clear();
            ArmorCalculator.damageAbsorbed(level, wearer, new class_1282(magic), 10F, 10F, credit);
            assertEquals(Map.of(), credited, "a source in the tag gets no enchantment share");
        }

        public static void tooltipAndScreen() {
            class_310 client = class_310.method_1551();
            class_1799 stack = new class_1799(sword);
            BuiltInStats.MOBS_KILLED.increment(stack, SHEEP);
            BuiltInStats.MOBS_KILLED.increment(stack, class_2960.method_60654("minecraft:zombie"), 2);
            BuiltInStats.BLOCKS_MINED.increment(stack, class_2960.method_60654("minecraft:stone"));
            List<class_2561> lines = new ArrayList<>();
            var context = class_1792.class_9635.of(level.method_30349());
            // An empty component adds no tooltip lines.
            StatsComponent.empty().method_57409(context, lines::add, class_1836.NORMAL);
            assertEquals(List.of(), lines, "empty component");
            int statsScreenKey = ItemStatsClientImpl.STATS_SCREEN_KEY.getDefaultKey().method_1444();
            try {
                // Each of the two keys, held alone, must not open the stats screen; releaseAll
                // clears it before the next key.
                for (int key : new int[] {340, statsScreenKey}) {
                    class_3675.press(key);
                    ItemStatsClientImpl.onTooltipRender(stack);
                    assertNull(client.field_1755, "one key alone");
                    class_3675.releaseAll();
                }
                // With both keys held, rendering the tooltip opens a StatsScreen for the stack.
                class_3675.press(340);
                class_3675.press(statsScreenKey);
                ItemStatsClientImpl.onTooltipRender(stack);
                class_437 screen = client.field_1755;
                assertInstanceOf(StatsScreen.class, screen);
                // Rendering again while the screen is open keeps the same screen.
                ItemStatsClientImpl.onTooltipRender(stack);
                assertSame(screen, client.field_1755, "not from inside a stats screen");
                // lines is still empty from the first check, so any line added here would fail the
                // next assertion.
                stack.method_57824(ItemStats.STATS_COMPONENT).method_57409(context, lines::add, class_1836.NORMAL);
                assertEquals(List.of(), lines, "no lines while a stats screen is open");
                // The search matches regardless of case: zombie rows stay, the sheep row and the
                // blocks-mined group go, and the parent keeps its full total of 3 (1 sheep plus 2
                // zombies).
                for (class_364 child : screen.children()) if (child instanceof class_342 box) box.setValue("ZOMBIE");
                assertEquals(List.of("Mobs killed: 3", "   entity.minecraft.zombie: 2"), rows(screen));
                // "killed" matches only the parent title, so its entry rows drop out; blocks mined
                // matches neither by title nor by row and is left out.
                for (class_364 child : screen.children()) if (child instanceof class_342 box) box.setValue("killed");
                assertEquals(List.of("Mobs killed: 3"), rows(screen), "a parent with no matching row is dropped");
                client.method_1507(null);
                // With the development flag off, holding both keys opens no screen.
                StandInLauncher.developmentEnvironment = false;
                ItemStatsClientImpl.onTooltipRender(new class_1799(pearl));
                assertNull(client.field_1755, "no stats outside the dev environment");
            } finally {
                // Restores the flag and releases the keys, since later groups in the same launch
                // share this state.
                StandInLauncher.developmentEnvironment = true;
                class_3675.releaseAll();
            }
        }

        /**
         * The first event is simulated and the second targets stone, which has no strip
         * registered; neither may count a transform, so only the axe's empty default entries
         * remain.
         */
        public static void neoForgeBlockTransforms() {
            class_1799 stack = new class_1799(axe);
            class_2680.registerToolModification(ItemAbility.AXE_STRIP, log, strippedLog.method_9564());
            NeoForgeHost.post(new BlockEvent.BlockToolModificationEvent(log.method_9564(), context(stack, new class_2338(1, 0, 0)), ItemAbility.AXE_STRIP, true));
            NeoForgeHost.post(new BlockEvent.BlockToolModificationEvent(stone.method_9564(), context(stack, new class_2338(2, 0, 0)), ItemAbility.AXE_STRIP, false));
            assertEquals("{itemstats:blocks_mined={}, itemstats:blocks_transformed={}, itemstats:mobs_killed={}}",
                    describe(stack.method_57824(ItemStats.STATS_COMPONENT)), "simulated, or nothing to strip");
        }
    }
}
