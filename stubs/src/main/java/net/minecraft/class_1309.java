// Stand-in for Minecraft's LivingEntity (intermediary class_1309), written for this project; plain behaviour only.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.Stack;

import net.neoforged.neoforge.common.damagesource.DamageContainer;
import org.apache.commons.lang3.mutable.MutableFloat;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    protected class_1799 field_6277 = class_1799.field_8037;
    protected Stack<DamageContainer> damageContainers = new Stack<>();
    private float health = 20.0F;
    private float maxHealth = 20.0F;
    private boolean dead;
    private boolean blocking;
    private boolean fallFlying;
    private boolean swimming;
    private class_1282 lastDeathSource;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
    }

    public class_1799 method_6118(class_1304 slot) {
        class_1799 stack = equipment.get(slot);
        return stack == null ? class_1799.field_8037 : stack;
    }

    public void setItemSlot(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.MAIN_HAND ? class_1304.MAINHAND : class_1304.OFFHAND);
    }

    public void setItemInHand(class_1268 hand, class_1799 stack) {
        setItemSlot(hand == class_1268.MAIN_HAND ? class_1304.MAINHAND : class_1304.OFFHAND, stack);
    }

    public class_1799 method_6030() { return field_6277; }

    public void startUsingItem(class_1268 hand) {
        field_6277 = method_5998(hand);
    }

    public void startBlocking(class_1268 hand) {
        startUsingItem(hand);
        blocking = true;
    }

    public void stopUsingItem() {
        field_6277 = class_1799.field_8037;
        blocking = false;
    }

    public boolean isBlocking() { return blocking && !field_6277.method_7960(); }

    public class_1304 method_32326(class_1799 stack) {
        for (Map.Entry<class_1304, class_1799> e : equipment.entrySet()) {
            if (e.getValue() == stack) return e.getKey();
        }
        return class_1304.MAINHAND;
    }

    public int method_6096() {
        double total = 0;
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            if (stack.method_7960()) continue;
            double[] sum = {0};
            stack.method_57354(slot, (attribute, modifier) -> {
                if (attribute.equals(class_5134.field_23724) && modifier.comp_2450() == class_1322.class_1323.field_6328) sum[0] += modifier.comp_2449();
            });
            total += sum[0];
        }
        return (int) Math.floor(total);
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, maxHealth)); }

    public float getMaxHealth() { return maxHealth; }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    public boolean isDead() { return dead; }

    public class_1282 getLastDeathSource() { return lastDeathSource; }

    public boolean method_6128() { return fallFlying; }

    public void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }

    public boolean isSwimming() { return swimming; }

    public void setSwimming(boolean swimming) { this.swimming = swimming; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Every call that passes these checks applies damage, with no invulnerability cooldown,
        // unlike Minecraft, which ignores weaker hits shortly after a previous one.
        if (this.level == null || this.level.method_8608() || this.isDeadOrDying() || amount <= 0.0F) {
            return false;
        }
        boolean blocked = false;
        // A raised shield blocks the whole hit from any direction here, unlike Minecraft, which
        // also checks that the shield faces the source.
        if (this.isBlocking() && !source.method_48789(class_8103.BYPASSES_SHIELD)) {
            this.method_6056(amount);
            amount = 0.0F;
            blocked = true;
        }
        if (!this.method_6118(class_1304.field_6169).method_7960() && source.method_48789(class_8103.DAMAGES_HELMET)) {
            this.method_36977(source, amount);
            amount *= 0.75F;
        }
        this.method_6074(source, amount);
        if (this.isDeadOrDying()) {
            this.method_6078(source);
        }
        return !blocked;
    }

    protected void method_6074(class_1282 source, float amount) {
        DamageContainer container = new DamageContainer(source, amount);
        this.damageContainers.push(container);
        // No absorption hearts are used up here, unlike Minecraft.
        float afterArmor = this.method_6132(source, amount);
        container.setNewDamage(afterArmor);
        float afterMagic = this.method_6036(source, afterArmor);
        if (afterMagic > 0.0F) {
            this.setHealth(this.getHealth() - afterMagic);
        }
        this.damageContainers.pop();
    }

    /**
     * Worn armor loses no durability here, unlike Minecraft.
     */
    protected float method_6132(class_1282 source, float amount) {
        if (source.method_48789(class_8103.BYPASSES_ARMOR)) {
            return amount;
        }
        return class_1280.getDamageAfterAbsorb(amount, this.method_6096());
    }

    /**
     * Only enchantment protection applies, and the Resistance effect does not reduce damage here
     * as it does in Minecraft.
     */
    protected float method_6036(class_1282 source, float amount) {
        if (source.method_48789(class_8103.field_42245) || !(this.level instanceof class_3218 serverLevel)) {
            return amount;
        }
        MutableFloat protection = new MutableFloat(0.0F);
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            class_9304 enchantments = stack.method_57824(class_9334.field_49633);
            if (stack.method_7960() || enchantments == null) continue;
            for (var entry : enchantments.method_57539()) {
                if (entry.getKey().comp_349().method_60026(slot)) {
                    entry.getKey().comp_349().method_60018(serverLevel, entry.getIntValue(), stack, this, source, protection);
                }
            }
        }
        return class_1280.method_5497(amount, protection.floatValue());
    }

    protected void method_36977(class_1282 source, float amount) {
        method_6118(class_1304.field_6169).hurtAndBreak(Math.max(1, (int) (amount / 4.0F)));
    }

    protected void method_6056(float amount) {
        if (amount >= 3.0F) {
            field_6277.hurtAndBreak(1 + (int) Math.floor(amount));
        }
    }

    /**
     * Only records the death, with no drops or experience, unlike Minecraft.
     */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        lastDeathSource = source;
    }
}
