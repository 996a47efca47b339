// Stand-in for the game's client game mode: a container click is applied to the player's open menu at once.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;

public class MultiPlayerGameMode {
    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, LocalPlayer player) {
        if (player.containerMenu.containerId == containerId) {
            player.containerMenu.clicked(slot, button, input);
        }
    }
}
