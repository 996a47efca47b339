// Stand-in for the game's item stack: an item, a count and an optional custom name.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private Component customName;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public ItemStack split(int amount) {
        // Unlike the game's split, which caps the amount at the count, this takes any amount, so
        // the count can go negative.
        ItemStack taken = new ItemStack(item, amount);
        taken.customName = customName;
        count -= amount;
        return taken;
    }

    public boolean isSameItemSameComponents(ItemStack other) {
        return item == other.item && Objects.equals(customName, other.customName);
    }

    // The custom name is the one component the stand-in knows.
    public Component get(DataComponents component) {
        return customName;
    }

    public void set(DataComponents component, Component value) {
        customName = value;
    }

    public Component getHoverName() {
        return customName != null ? customName : Component.literal(BuiltInRegistries.ITEM.getKey(item).toString());
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + BuiltInRegistries.ITEM.getKey(item)
                + (customName != null ? " \"" + customName.getString() + "\"" : "");
    }
}
