// Stand-in for the game's client player: its inventory, its open menu, and chat lines printed as they come.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;

    public Inventory getInventory() {
        return inventory;
    }

    public void sendSystemMessage(Component message) {
        System.out.println(message.getString());
    }
}
