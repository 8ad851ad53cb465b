/*
 * Start-up hook that the Fabric entry point calls once to register stat events.
 */
package dev.obretec.itemstats;

public class StatEvents {
    static void register() {
    }
}
