// Stand-in for the game's window: only its GUI-scaled width.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiScaledWidth;

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }
}
