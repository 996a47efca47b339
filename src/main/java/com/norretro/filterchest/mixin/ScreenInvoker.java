/*
 * Exposes Screen's protected addRenderableWidget to other mixins, so the filter buttons join the
 * screen's rendered and clickable widgets.
 */
package com.norretro.filterchest.mixin;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Lets {@link AbstractContainerScreenMixin} call the protected {@code Screen.addRenderableWidget}.
 */
@Mixin(Screen.class)
public interface ScreenInvoker {
    /**
     * The type bound matches the target method's own bound, so a Button can be passed in directly.
     */
    @Invoker("addRenderableWidget")
    <T extends GuiEventListener & Renderable & NarratableEntry> T filterchest$addRenderableWidget(T widget);
}
