// Stand-in for the game's chest screen: 114 + rows x 18 pixels high.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen {
    public ContainerScreen(ChestMenu menu) {
        super(menu);
        imageHeight = 114 + menu.getRowCount() * 18;
    }
}
