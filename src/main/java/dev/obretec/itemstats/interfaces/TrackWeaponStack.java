/*
 * Exposes the stack a projectile came from; without an override, field_8037 is returned.
 */
package dev.obretec.itemstats.interfaces;

import net.minecraft.class_1799;

public interface TrackWeaponStack
{
    default class_1799 itemstats$getWeaponStack()
    {
        return class_1799.field_8037;
    }
}
