// Stand-in for the game's data components: only the custom name.
package net.minecraft.core.component;

public final class DataComponents {
    public static final DataComponents CUSTOM_NAME = new DataComponents();
}
