// Stand-in for the game's container menu: its slots, the cursor stack and PICKUP clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    public ItemStack getCarried() {
        return carried;
    }

    /** Button 0 moves the whole stack, button 1 takes half (rounded up) or puts one down. */
    public void clicked(int slotId, int button, ContainerInput input) {
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (!inSlot.isEmpty()) {
                carried = inSlot.split(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
            }
        } else if (inSlot.isEmpty()) {
            slot.set(carried.split(button == 0 ? carried.getCount() : 1));
        } else if (inSlot.isSameItemSameComponents(carried)) {
            int moved = Math.min(button == 0 ? carried.getCount() : 1, inSlot.getItem().maxStackSize - inSlot.getCount());
            inSlot.grow(moved);
            carried.grow(-moved);
        } else {
            slot.set(carried);
            carried = inSlot;
        }
    }
}
