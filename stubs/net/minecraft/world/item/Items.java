// Stand-in for the game's item list: only the shears.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item SHEARS = BuiltInRegistries.ITEM.getValue(Identifier.parse("minecraft:shears"));
}
