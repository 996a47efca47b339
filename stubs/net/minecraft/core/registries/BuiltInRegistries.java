// Stand-in for the game's registries: only the item registry, which makes an item the first time its id is asked for.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final BuiltInRegistries ITEM = new BuiltInRegistries();

    private final Map<Identifier, Item> items = new HashMap<>();

    public Identifier getKey(Item item) {
        return item.id;
    }

    /** Shears stack to 1, every other item to 64. */
    public Item getValue(Identifier id) {
        return items.computeIfAbsent(id, key -> new Item(key, key.path().equals("shears") ? 1 : 64));
    }
}
