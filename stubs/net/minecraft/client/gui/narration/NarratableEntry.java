// Stand-in for the game's marker of things the narrator reads.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
