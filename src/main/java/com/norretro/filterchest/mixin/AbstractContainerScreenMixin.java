/*
 * Adds two buttons to chest screens, one to set up the chest as a filter and one to pick the
 * filter item. The buttons go beside the chest GUI when there is room, otherwise above it, and are
 * registered through ScreenInvoker.
 */
package com.norretro.filterchest.mixin;

import com.norretro.filterchest.FilterChestSetup;
import com.norretro.filterchest.FilterConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the two filter-chest buttons to every open {@link ContainerScreen} backed by a
 * {@link ChestMenu}. Positioned to the right of the chest GUI, falling back to the left side,
 * or above the GUI if the screen is too narrow.
 */
@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {
    /**
     * These shadowed fields expose the screen's menu and the GUI's top-left position and width in
     * scaled pixels, which drive the button layout.
     */
    @Shadow
    protected AbstractContainerMenu menu;

    @Shadow
    protected int leftPos;

    @Shadow
    protected int topPos;

    @Shadow
    protected int imageWidth;

    /**
     * This runs at the end of init, so leftPos, topPos and imageWidth already hold the values for
     * the current window size.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void filterchest$addFilterButtons(CallbackInfo ci) {
        // The cast to Object lets the instanceof check compile against the mixin class; only plain
        // ContainerScreen instances with a ChestMenu get buttons.
        if (!((Object) this instanceof ContainerScreen)) {
            return;
        }
        // The pattern variable chest is captured by both button callbacks, so they act on this
        // screen's menu.
        if (!(this.menu instanceof ChestMenu chest)) {
            return;
        }

        FilterConfig cfg = FilterConfig.get();
        int screenWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int buttonWidth = 110;
        int buttonHeight = 20;
        int gap = 4;

        int x;
        int firstButtonY;
        int secondButtonY;
        int width;

        // Prefer the right side of the container GUI
        if (this.leftPos + this.imageWidth + gap + buttonWidth <= screenWidth) {
            x = this.leftPos + this.imageWidth + gap;
            firstButtonY = this.topPos;
            secondButtonY = this.topPos + buttonHeight + gap;
            width = buttonWidth;
        } else if (this.leftPos - gap - buttonWidth >= 0) {
            // Fall back to the left side, mirrored
            x = this.leftPos - gap - buttonWidth;
            firstButtonY = this.topPos;
            secondButtonY = this.topPos + buttonHeight + gap;
            width = buttonWidth;
        } else {
            // No horizontal room at all: stack both above the GUI, spanning its width.
            x = this.leftPos;
            width = this.imageWidth;
            // The block is two buttons plus gaps tall (20 * 2 + 4 + 2 = 46), placed above topPos
            // and clamped to y 2; with topPos 30 the buttons land at y 2 and 26.
            firstButtonY = Math.max(2, this.topPos - (buttonHeight * 2 + gap + 2));
            secondButtonY = firstButtonY + buttonHeight + gap;
        }

        // The tooltip texts read the config when the buttons are built, so they show the values
        // from the time init ran.
        Button setUpButton = Button.builder(
                        Component.literal("set up as filter?"),
                        button -> FilterChestSetup.run(chest))
                .bounds(x, firstButtonY, width, buttonHeight)
                .tooltip(Tooltip.create(Component.literal(
                        "Fills this chest from your inventory: "
                                + cfg.shearsInCorner + " shears in the last slots (one each, they don't stack), "
                                + cfg.filterNextToCorner + " filter items in the slot before them, and 1 filter"
                                + " item in every slot before that. The chest should be empty first.")))
                .build();

        Button pickFilterButton = Button.builder(
                        Component.literal("pick filter item"),
                        button -> FilterChestSetup.setFilterItemFromHeld(chest))
                .bounds(x, secondButtonY, width, buttonHeight)
                .tooltip(Tooltip.create(Component.literal(
                        "Hold an item on your cursor (or select it on your hotbar), rename it first"
                                + " if you want the name required, then click to use it as the filter item.\n"
                                + "Current: " + FilterChestSetup.filterDescription())))
                .build();

        // The cast works because the mixin adds ScreenInvoker to Screen, which this screen
        // extends.
        ScreenInvoker invoker = (ScreenInvoker) this;
        invoker.filterchest$addRenderableWidget(setUpButton);
        invoker.filterchest$addRenderableWidget(pickFilterButton);
    }
}
