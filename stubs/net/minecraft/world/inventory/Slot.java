// Stand-in for the game's slot: one place in a chest's or an inventory's items.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private final ItemStack[] items;
    private final int index;

    public Slot(ItemStack[] items, int index) {
        this.items = items;
        this.index = index;
    }

    public ItemStack getItem() {
        return items[index];
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        items[index] = stack;
    }
}
