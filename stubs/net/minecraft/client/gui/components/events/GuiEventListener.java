// Stand-in for the game's marker of things that take mouse and key input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
