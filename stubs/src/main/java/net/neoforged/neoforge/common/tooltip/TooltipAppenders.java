// Stand-in for NeoForge's tooltip appender storage, written for this project; plain behaviour only.
package net.neoforged.neoforge.common.tooltip;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraft.class_10712;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import org.jetbrains.annotations.Nullable;

public final class TooltipAppenders {
    private static final Map<TooltipLocation, List<TooltipAppender>> APPENDERS = new EnumMap<>(TooltipLocation.class);

    static {
        for (TooltipLocation l : TooltipLocation.values()) APPENDERS.put(l, new CopyOnWriteArrayList<>());
    }

    private TooltipAppenders() {}

    public static void register(TooltipLocation location, TooltipAppender appender) { APPENDERS.get(location).add(appender); }

    public static List<TooltipAppender> get(TooltipLocation location) { return Collections.unmodifiableList(APPENDERS.get(location)); }

    public static void clear() { APPENDERS.values().forEach(List::clear); }

    public static void appendTooltip(TooltipLocation location, class_1799 stack, class_1792.class_9635 context, class_10712 display,
                                     @Nullable class_1657 player, class_1836 flag, Consumer<class_2561> lines) {
        for (TooltipAppender a : APPENDERS.get(location)) a.append(stack, context, display, player, flag, lines);
    }

    public static void appendTooltip(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                                     @Nullable class_1657 player, class_1836 flag, Consumer<class_2561> lines) {
        for (TooltipLocation l : TooltipLocation.values()) appendTooltip(l, stack, context, display, player, flag, lines);
    }
}
