// Stand-in for the game's start: plays the game's part with typed lines from standard input, one action a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

public final class Main {
    /** {@code --gameDir <dir>} sets the game directory, else it is the working directory. */
    public static void main(String[] args) throws IOException {
        // Reads --gameDir only as the first two arguments and ignores the rest, whereas the game's
        // Main parses many named options in any order.
        Minecraft minecraft = new Minecraft(new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "."));
        LocalPlayer player = minecraft.player = new LocalPlayer();
        minecraft.gameMode = new MultiPlayerGameMode();
        ChestMenu menu = null;
        ContainerScreen screen = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +", 5);
            try {
                switch (words[0]) {
                    case "give" -> {
                        ItemStack stack = new ItemStack(
                                BuiltInRegistries.ITEM.getValue(Identifier.parse(words[2])), Integer.parseInt(words[3]));
                        if (words.length > 4) {
                            stack.set(DataComponents.CUSTOM_NAME, Component.literal(words[4]));
                        }
                        player.getInventory().items[Integer.parseInt(words[1])] = stack;
                    }
                    case "select" -> player.getInventory().selected = Objects.checkIndex(Integer.parseInt(words[1]), 9);
                    case "open" -> {
                        menu = new ChestMenu(1, player.getInventory(), Integer.parseInt(words[1]));
                        player.containerMenu = menu;
                        minecraft.getWindow().guiScaledWidth = Integer.parseInt(words[2]);
                        screen = new ContainerScreen(menu);
                        // Here init gets the typed width and height at once, whereas in the game
                        // setting a screen initialises it from the window's scaled size.
                        screen.init(minecraft.getWindow().getGuiScaledWidth(), Integer.parseInt(words[3]));
                        for (Object child : screen.children()) {
                            Button button = (Button) child;
                            System.out.println("button \"" + button.message.getString() + "\" x=" + button.x + " y=" + button.y
                                    + " width=" + button.width + " height=" + button.height
                                    + " tooltip: " + button.tooltip.message().getString());
                        }
                    }
                    case "click" -> minecraft.gameMode.handleContainerInput(menu.containerId,
                            Integer.parseInt(words[1]), Integer.parseInt(words[2]), ContainerInput.PICKUP, player);
                    case "press" -> {
                        String label = line.trim().substring(6);
                        screen.children().stream().map(Button.class::cast)
                                .filter(button -> button.message.getString().equals(label))
                                .findFirst().orElseThrow().onPress();
                    }
                    case "show" -> {
                        for (int slot = 0; slot < menu.getRowCount() * 9; slot++) {
                            System.out.println("slot " + slot + ": " + menu.slots.get(slot).getItem());
                        }
                        System.out.println("cursor: " + menu.getCarried());
                    }
                    default -> throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                System.out.println("can't do: " + line);
            }
        }
    }
}
