// Stand-in for NeoForge's tooltip appender callback, written for this project; plain behaviour only.
package net.neoforged.neoforge.common.tooltip;

import java.util.function.Consumer;
import net.minecraft.class_10712;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface TooltipAppender {
    void append(class_1799 stack, class_1792.class_9635 context, class_10712 display, @Nullable class_1657 player, class_1836 flag, Consumer<class_2561> lines);
}
