// Stand-in for the game's chest menu: rows x 9 chest slots, then the 27 inventory and 9 hotbar slots.
package net.minecraft.world.inventory;

import java.util.Arrays;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final int rows;

    public ChestMenu(int containerId, Inventory inventory, int rows) {
        super(containerId);
        this.rows = rows;
        ItemStack[] chest = new ItemStack[rows * 9];
        Arrays.fill(chest, ItemStack.EMPTY);
        for (int i = 0; i < chest.length; i++) {
            slots.add(new Slot(chest, i));
        }
        for (int i = 0; i < 36; i++) {
            slots.add(new Slot(inventory.items, (i + 9) % 36));
        }
    }

    public int getRowCount() {
        return rows;
    }
}
