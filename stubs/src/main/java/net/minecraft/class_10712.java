// Stand-in for Minecraft's TooltipDisplay (intermediary class_10712), written for this project; plain behaviour only.
package net.minecraft;

import java.util.Set;

public record class_10712(boolean hideTooltip, Set<class_9331<?>> hiddenComponents) {
    public static final class_10712 DEFAULT = new class_10712(false, Set.of());

    public boolean shows(class_9331<?> type) {
        return !hideTooltip && !hiddenComponents.contains(type);
    }
}
