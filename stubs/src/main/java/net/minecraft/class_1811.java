// Stand-in for Minecraft's ProjectileWeaponItem (intermediary class_1811), written for this project; plain behaviour only.
package net.minecraft;

import java.util.List;

public class class_1811 extends class_1792 {
    public class_1811(class_1792.class_1793 properties) {
        super(properties);
    }

    public void method_57393(class_3218 level, class_1309 shooter, class_1268 hand, class_1799 weapon, List<class_1799> projectiles,
                             float velocity, float inaccuracy, boolean crit, class_1309 target) {
        for (int i = 0; i < projectiles.size(); i++) {
            class_1799 ammo = projectiles.get(i);
            if (ammo.method_7960()) {
                continue;
            }
            class_1676 projectile = this.method_57344(level, shooter, weapon, ammo, crit);
            // Unlike Minecraft, no per-projectile angle spread is applied.
            projectile.setVelocity(velocity, inaccuracy);
            level.method_8649(projectile);
            weapon.hurtAndBreak(1);
        }
    }

    protected class_1676 method_57344(class_1937 level, class_1309 shooter, class_1799 weapon, class_1799 ammo, boolean crit) {
        class_1665 arrow;
        if (ammo.method_7909() instanceof class_1744 arrowItem) {
            arrow = arrowItem.createArrow(level, ammo, shooter, weapon);
        } else {
            arrow = new class_1667(level, shooter, ammo.copyWithCount(1), weapon);
        }
        if (crit) {
            arrow.setCritArrow(true);
        }
        return arrow;
    }
}
