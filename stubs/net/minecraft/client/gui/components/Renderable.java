// Stand-in for the game's marker of things drawn on a screen.
package net.minecraft.client.gui.components;

public interface Renderable {
}
