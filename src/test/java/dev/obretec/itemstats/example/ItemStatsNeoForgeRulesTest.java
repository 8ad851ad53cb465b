package dev.obretec.itemstats.example;

import static dev.obretec.itemstats.example.ItemStatsRulesTest.run;

import org.junit.jupiter.api.Test;

/** The NeoForge side's own rules, in a JVM of their own (the launch is booted once per JVM). */
class ItemStatsNeoForgeRulesTest {
    @Test void kills() throws Throwable { run("neoforge", "kills"); }
    @Test void blockTransforms() throws Throwable { run("neoforge", "neoForgeBlockTransforms"); }
}
