package dev.obretec.itemstats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Runs the README's start on each side in its own JVM (the mixins are applied once per JVM) and checks each job's line. */
class ItemStatsExampleTest {
    /**
     * Returns the printed results keyed by job name, in the order the child printed them.
     */
    static Map<String, String> run(String side) throws Exception {
        // The child uses this JVM's own java binary and class path, so it runs the same compiled
        // classes as the test; its standard error is discarded, so only standard output reaches
        // the results or the failure message.
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.StandInLauncher", side,
                "dev.obretec.itemstats.example.ItemStatsExample").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // All output is read before waiting for the exit code, so the child never stalls on a full
        // output pipe; \R splits on any line break, including \r\n.
        List<String> lines = Arrays.asList(new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\\R"));
        // The whole output becomes the failure message, so a crash shows what the example printed
        // before it.
        assertEquals(0, process.waitFor(), String.join("\n", lines));
        Map<String, String> results = new LinkedHashMap<>();
        // Splits at the first ": " only, so "mobs killed (melee): {minecraft:sheep=1}" gives key
        // "mobs killed (melee)" and value "{minecraft:sheep=1}"; lines without ": " are skipped,
        // and a repeated key keeps its last value.
        for (String line : lines) if (line.contains(": ")) results.put(line.substring(0, line.indexOf(": ")), line.substring(line.indexOf(": ") + 2));
        return results;
    }

    /**
     * A job the child never printed gives null from get, which fails the matching assertEquals.
     */
    static void assertCommonJobs(Map<String, String> r) {
        assertEquals("{minecraft:stone=1}", r.get("blocks mined (mining)"));
        assertEquals("{minecraft:stone=1}", r.get("blocks mined (Oritech laser)"));
        assertEquals("{(minecraft:oak_log, minecraft:stripped_oak_log)=1}", r.get("blocks transformed (axe)"));
        assertEquals("{(minecraft:dirt, minecraft:farmland)=1}", r.get("blocks transformed (hoe)"));
        assertEquals("{(minecraft:grass_block, minecraft:dirt_path)=1}", r.get("blocks transformed (shovel)"));
        assertEquals("{(minecraft:copper_block, minecraft:waxed_copper_block)=1}", r.get("blocks transformed (block transformer)"));
        for (String way : List.of("melee", "arrow", "trident")) assertEquals("{minecraft:sheep=1}", r.get("mobs killed (" + way + ")"), way);
        assertEquals("{minecraft:arrow=1}", r.get("arrows fired"));
        assertEquals("{minecraft:mob_attack=5.0}", r.get("damage absorbed (shield)"));
        // Only the text up to the decimal point is fixed, so any helmet share from 2.0 up to, but
        // not including, 3.0 passes; the actual value is the message.
        assertTrue(r.get("damage absorbed (helmet)").contains("minecraft:falling_anvil=2."), r.get("damage absorbed (helmet)"));
        assertEquals("{minecraft:cod=3}", r.get("items found (fishing)"));
        assertEquals("{minecraft:cod=2}", r.get("items found (brushing)"));
        // Each of the three flight paths must record the same 5.0 distance.
        for (String way : List.of("elytra", "Trinkets", "Trinkets, glider")) assertEquals("5.0", r.get("distance flown (" + way + ")"), way);
        assertEquals("true", r.get("codec loaded back equal"));
        assertEquals("{itemstats:blocks_mined={itemstats:unknown=12}, itemstats:blocks_transformed={(itemstats:unknown, itemstats:unknown)=3}}",
                r.get("old format loaded"));
        // Without the key held, the tooltip only adds the hint; with it, the stat title is
        // followed by one line per entry, marked by a corner character.
        assertEquals("[item.minecraft.diamond_sword, Hold Left Shift to show stats]", r.get("tooltip without key"));
        assertEquals("[item.minecraft.diamond_sword, Mobs killed: 1, \u2514 entity.minecraft.sheep: 1, Press S to open the stats screen]",
                r.get("tooltip with key"));
        assertEquals("{itemstats:blocks_transformed={(minecraft:oak_log, minecraft:stripped_oak_log)=4}}", r.get("blocks_stripped loaded"));
        assertEquals("true", r.get("stats screen open"));
        // On the stats screen the corner character is replaced by three spaces; a search with no
        // matching row leaves the list empty.
        assertEquals("[Mobs killed: 1,    entity.minecraft.sheep: 1]", r.get("stats screen rows"));
        assertEquals("[]", r.get("stats screen rows for search 'skeleton'"));
    }

    @Test
    void fabricRunsEveryJob() throws Exception {
        Map<String, String> r = run("fabric");
        assertCommonJobs(r);
        assertEquals("{minecraft:sheep=1}", r.get("mobs sheared"));
        // The armor share is checked only up to its first digits after the point.
        assertTrue(r.get("damage absorbed (armor)").startsWith("{minecraft:mob_attack=3.2"), r.get("damage absorbed (armor)"));
    }

    @Test
    void neoForgeRunsEveryJobThroughTheEventBus() throws Exception {
        Map<String, String> r = run("neoforge");
        assertCommonJobs(r);
        // NeoForge reports the axe strip through its own event, as a separate job.
        assertEquals("{(minecraft:oak_log, minecraft:stripped_oak_log)=1}", r.get("blocks transformed (tool-modification event)"));
        assertEquals("true", r.get("block transformer registry cached on level load"));
        assertTrue(r.get("damage absorbed (armor, NeoForge damage container)").startsWith("{minecraft:mob_attack=3.2"));
    }
}
