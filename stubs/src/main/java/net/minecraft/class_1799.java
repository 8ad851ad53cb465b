// Stand-in for Minecraft's ItemStack (intermediary class_1799), written for this project; plain behaviour only.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((Void) null);

    private final class_1792 item;
    private int count;
    private final class_9335 field_49270;

    private class_1799(Void unused) {
        this.item = null;
        this.count = 0;
        this.field_49270 = new class_9335(class_9323.EMPTY);
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this(item, count, new class_9335(item.method_8389().method_57347()));
    }

    public class_1799(class_1935 item, int count, class_9335 components) {
        this.item = item.method_8389();
        this.count = count;
        this.field_49270 = components;
    }

    public class_1792 method_7909() { return item == null ? class_1802.AIR : item; }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.AIR || count <= 0;
    }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { if (this != field_8037) this.count = count; }

    public void method_7934(int amount) { method_7939(count - amount); }

    public int method_7914() { return method_57825(class_9334.field_50071, 1); }

    public class_9335 method_57353() { return field_49270; }

    public <T> T method_57824(class_9331<? extends T> type) { return field_49270.method_57829(type); }

    public <T> T method_58694(class_9331<? extends T> type) { return field_49270.method_57829(type); }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) { return field_49270.method_57830(type, fallback); }

    public boolean method_57826(class_9331<?> type) { return field_49270.method_57832(type); }

    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) return null;
        return field_49270.method_57938(type, value);
    }

    public <T> T method_57381(class_9331<? extends T> type) {
        return this == field_8037 ? null : field_49270.method_57939(type);
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        return new class_1799(item, count, field_49270.method_57937());
    }

    public class_1799 copyWithCount(int newCount) {
        class_1799 copy = method_7972();
        copy.method_7939(newCount);
        return copy;
    }

    public class_1799 split(int amount) {
        int taken = Math.min(amount, count);
        class_1799 part = copyWithCount(taken);
        method_7934(taken);
        return part;
    }

    public boolean isDamageableItem() {
        // Unlike Minecraft, the unbreakable component is not checked.
        return method_57826(class_9334.MAX_DAMAGE) && method_57826(class_9334.DAMAGE);
    }

    public int getDamageValue() { return method_57825(class_9334.DAMAGE, 0); }

    public int getMaxDamage() { return method_57825(class_9334.MAX_DAMAGE, 0); }

    /**
     * Minecraft also caps damage at the maximum; only the floor of 0 is kept here.
     */
    public void setDamageValue(int damage) { method_57379(class_9334.DAMAGE, Math.max(0, damage)); }

    public boolean nextDamageWillBreak() {
        return isDamageableItem() && getDamageValue() >= getMaxDamage() - 1;
    }

    public void hurtAndBreak(int amount) {
        // Unlike Minecraft, no Unbreaking roll lowers the damage and creative players are not
        // spared.
        if (!isDamageableItem() || amount <= 0) return;
        int damage = getDamageValue() + amount;
        if (damage >= getMaxDamage()) {
            method_7934(1);
            setDamageValue(0);
        } else {
            setDamageValue(damage);
        }
    }

    public void method_57354(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        class_9285 modifiers = method_57825(class_9334.field_49636, class_9285.field_49326);
        // Unlike Minecraft, modifiers granted by enchantments are not passed to the consumer.
        for (class_9285.Entry entry : modifiers.comp_2393()) {
            if (entry.comp_2397().method_57286(slot)) consumer.accept(entry.comp_2395(), entry.comp_2396());
        }
    }

    public class_2561 method_7954() {
        return method_7909().method_7864(this);
    }

    public void method_7952(class_1937 level, class_2680 state, class_2338 pos, class_1657 player) {
        // Minecraft leaves this to the item, which damages only tools; here any stack is damaged
        // and counted for any non-air block.
        if (!state.method_26215()) {
            player.method_7259(class_3445.itemUsed(method_7909()));
            hurtAndBreak(1);
        }
    }

    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 flag) {
        List<class_2561> list = new ArrayList<>();
        list.add(method_7954());
        Consumer<class_2561> consumer = list::add;
        this.method_57363(consumer, player);
        if (flag.isAdvanced()) {
            list.add(class_2561.method_43470(class_7923.field_41178.method_10221(method_7909()).toString()).method_27692(class_124.field_1063));
        }
        return list;
    }

    public void method_67194(class_1792.class_9635 context, class_10712 display, class_1657 player, class_1836 flag, Consumer<class_2561> consumer) {
        this.method_57363(consumer, display, player);
        if (flag.isAdvanced()) {
            consumer.accept(class_2561.method_43470(class_7923.field_41178.method_10221(method_7909()).toString()).method_27692(class_124.field_1063));
        }
    }

    public void method_57363(Consumer<class_2561> consumer, class_1657 player) {
        method_57363(consumer, class_10712.DEFAULT, player);
    }

    public void method_57363(Consumer<class_2561> consumer, class_10712 display, class_1657 player) {
        class_9304 enchantments = method_57824(class_9334.field_49633);
        if (enchantments != null && display.shows(class_9334.field_49633)) {
            enchantments.method_57409(class_1792.class_9635.EMPTY, consumer, class_1836.NORMAL);
        }
        // Minecraft shows durability only in advanced tooltips, as a translated line; this adds
        // literal English for any damaged stack.
        if (isDamageableItem() && getDamageValue() > 0 && display.shows(class_9334.DAMAGE)) {
            consumer.accept(class_2561.method_43470("Durability: " + (getMaxDamage() - getDamageValue()) + " / " + getMaxDamage()));
        }
    }

    @Override public String toString() {
        return method_7947() + " " + class_7923.field_41178.method_10221(method_7909());
    }
}
