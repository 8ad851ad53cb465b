// Stand-in for Minecraft's Player (intermediary class_1657), written for this project; plain behaviour only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.neoforge.common.damagesource.DamageContainer;

public class class_1657 extends class_1309 {
    private final Map<Object, Integer> stats = new HashMap<>();

    public class_1657(class_1937 level) {
        this(class_1299.PLAYER, level);
    }

    protected class_1657(class_1299<? extends class_1657> type, class_1937 level) {
        super(type, level);
    }

    public void method_7259(class_3445<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public void method_7339(class_2960 customStat, int amount) {
        stats.merge(customStat, amount, Integer::sum);
    }

    public int getStat(Object stat) {
        return stats.getOrDefault(stat, 0);
    }

    @Override
    protected void method_6074(class_1282 source, float amount) {
        DamageContainer container = new DamageContainer(source, amount);
        this.damageContainers.push(container);
        amount = this.method_6132(source, amount); // reassigned in place as the game does; the Fabric mixin reads the parameter there
        container.setNewDamage(amount);
        float afterMagic = this.method_6036(source, amount);
        // Unlike Minecraft, absorption hearts, food exhaustion and the combat tracker are skipped;
        // damage goes straight to health.
        if (afterMagic > 0.0F) {
            this.setHealth(this.getHealth() - afterMagic);
            this.method_7339(class_2960.method_60655("minecraft", "damage_taken"), Math.round(afterMagic * 10.0F));
        }
        this.damageContainers.pop();
    }
}
