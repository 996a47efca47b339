// Stand-in for the game's item: its registry id and how many stack together.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class Item {
    public final Identifier id;
    public final int maxStackSize;

    public Item(Identifier id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }
}
