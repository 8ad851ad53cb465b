/*
 * Shared helpers for the mod: building ids in the itemstats namespace, logging with a fixed
 * prefix, and registering every stat constant found on BuiltInStats.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.api.ItemStat;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemStatsImpl {

	public static final String MOD_ID = "itemstats";
	private static final Logger LOG = LoggerFactory.getLogger("Item Stat Tracker");

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	public static void logInfo(String format, Object... arguments) {
		// The prefix is joined onto the format string, so SLF4J placeholders and arguments still
		// work.
		format = "(Item Stat Tracker) " + format;
		LOG.info(format, arguments);
	}

	public static void logError(String format, Object... arguments) {
		format = "(Item Stat Tracker) " + format;
		LOG.error(format, arguments);
	}

	public static void logException(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The full stack trace is rendered to text and logged as one error.
		e.printStackTrace(pw);
		logError(sw.toString());
	}

	public static void registerBuiltInStats(BiConsumer<Identifier, ItemStat<?>> registrar) {
		for (var field : BuiltInStats.class.getDeclaredFields()) {
			try {
				// Passing null reads static fields, and fields holding anything other than an
				// ItemStat are skipped.
				var statIn = field.get(null);
				if (statIn instanceof ItemStat<?> stat) {
					// The id comes from the lower-cased field name, so BLOCKS_MINED registers as
					// itemstats:blocks_mined.
					var id = ItemStatsImpl.id(field.getName().toLowerCase());
					registrar.accept(id, stat);
				}
			} catch (IllegalAccessException ignored) {
			}
		}
	}
}
