/*
 * Builds a filter layout in an open chest by sending the same slot clicks a player would make by
 * hand. run checks that the player's slots hold enough shears and filter items and that the cursor
 * is empty. It then fills the chest from the last slot backward: shears in the corner, a filter
 * stack just before them, and one filter item in each earlier slot. placeStack, depositOne,
 * ensureCursor and returnCursor move items through the shared cursor, so each step relies on what
 * the previous click left carried. setFilterItemFromHeld and filterDescription write and describe
 * the configured filter item that isFilterItem matches against.
 */
package com.norretro.filterchest;

import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Client-side automation that sets up a "filter chest": it takes shears and the configured
 * filter item from the player's inventory and simulates pickup/place clicks so the open chest
 * ends up filled with the filter layout.
 */
public final class FilterChestSetup {
    private static final String PREFIX = "[FilterChest] ";

    private FilterChestSetup() {
    }

    // ---------------------------------------------------------------------
    // Setup handler
    // ---------------------------------------------------------------------

    public static void run(ChestMenu menu) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        MultiPlayerGameMode gameMode = mc.gameMode;
        if (player == null || gameMode == null) {
            return;
        }
        FilterConfig cfg = FilterConfig.get();

        int rows = menu.getRowCount();
        // A chest menu lists its container slots first, 9 per row, and then the player's
        // inventory, so indices below chestSize are chest slots and chestSize up to totalSlots are
        // the player's.
        int chestSize = rows * 9;
        int totalSlots = menu.slots.size();

        // Capping at chestSize keeps the corner inside the chest; with 3 rows (27 slots) and
        // shearsInCorner 2, shearSlotStart is 25, stackSlot 24 and earlySlotCount 24.
        int effectiveCorner = Math.min(cfg.shearsInCorner, chestSize);
        int shearSlotStart = chestSize - effectiveCorner; // corner slots occupied by shears
        int stackSlot = shearSlotStart - 1; // the slot that holds the filter item stack
        // When the shears fill the whole chest, stackSlot is -1 and this keeps the early count at 0.
        int earlySlotCount = Math.max(0, stackSlot); // slots before the stack slot

        Predicate<ItemStack> isShears = s -> !s.isEmpty() && s.getItem() == Items.SHEARS;
        Predicate<ItemStack> isFilter = FilterChestSetup::isFilterItem;

        int shearsNeeded = effectiveCorner;
        // With those numbers and filterNextToCorner 64, filterNeeded is 24 + 64 = 88; when
        // stackSlot is -1 the check still asks for filterNextToCorner items.
        int filterNeeded = earlySlotCount + cfg.filterNextToCorner; // 1 per early slot + the stack

        // Only the player's slots are counted, so a stack on the cursor is not included; the
        // empty-cursor check below keeps the counts in line with what the clicks can reach.
        int shearsHave = countInPlayerInventory(menu, chestSize, totalSlots, isShears);
        int filterHave = countInPlayerInventory(menu, chestSize, totalSlots, isFilter);

        if (shearsHave < shearsNeeded || filterHave < filterNeeded) {
            player.sendSystemMessage(Component.literal(PREFIX
                    + "missing items. Need " + shearsNeeded + " shears (have " + shearsHave + ")"
                    + " and " + filterNeeded + " " + filterDescription() + " (have " + filterHave + ")"));
            return;
        }

        if (!menu.getCarried().isEmpty()) {
            player.sendSystemMessage(Component.literal(PREFIX
                    + "put down the item on your cursor first, then try again"));
            return;
        }

        // Simulate the clicks.
        for (int i = 0; i < effectiveCorner; i++) {
            placeStack(menu, gameMode, player, chestSize - 1 - i, isShears, 1, chestSize, totalSlots);
        }
        // The stack slot gets filterNextToCorner separate one-item placements, so its stack grows
        // one item per click.
        if (stackSlot >= 0) {
            placeStack(menu, gameMode, player, stackSlot, isFilter, cfg.filterNextToCorner, chestSize, totalSlots);
        }
        // Early slots are filled in ascending order with one item each; the cursor keeps the
        // picked-up stack between slots, so one pickup can serve many slots.
        for (int slot = 0; slot < stackSlot; slot++) {
            placeStack(menu, gameMode, player, slot, isFilter, 1, chestSize, totalSlots);
        }
        // Any items left on the cursor after the last placement go back to an empty player slot.
        returnCursor(menu, gameMode, player, chestSize, totalSlots);
        player.sendSystemMessage(Component.literal(PREFIX + "filter chest set up"));
    }

    // ---------------------------------------------------------------------
    // "Pick filter item" button
    // ---------------------------------------------------------------------

    public static void setFilterItemFromHeld(ChestMenu menu) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) {
            return;
        }
        // A cursor stack takes priority, and the selected hotbar item is used only when the cursor
        // is empty.
        ItemStack held = menu.getCarried();
        if (held.isEmpty()) {
            held = player.getInventory().getSelectedItem();
        }
        if (held.isEmpty()) {
            player.sendSystemMessage(Component.literal(PREFIX
                    + "hold an item on your cursor, or select it on your hotbar,"
                    + " then click \"pick filter item\" again"));
            return;
        }

        FilterConfig cfg = FilterConfig.get();
        // The namespaced registry id is stored as a string, and the custom name text is stored, or
        // "" when the item has no custom name; save persists both.
        cfg.filterItemId = BuiltInRegistries.ITEM.getKey(held.getItem()).toString();
        Component custom = held.get(DataComponents.CUSTOM_NAME);
        cfg.filterItemName = custom != null ? custom.getString() : "";
        cfg.save();

        player.sendSystemMessage(Component.literal(PREFIX + "filter item set to "
                + held.getHoverName().getString()
                + ". Put a stack of it plus " + cfg.shearsInCorner
                + " shears in your inventory, then click \"set up as filter?\"."));
    }

    // ---------------------------------------------------------------------
    // Matching
    // ---------------------------------------------------------------------

    public static String filterDescription() {
        FilterConfig cfg = FilterConfig.get();
        // The wording follows the same rule isFilterItem applies, so the chat and tooltip texts
        // describe what will actually match.
        if (cfg.requiresName()) {
            return cfg.filterItemId + " named \"" + cfg.filterItemName + "\"";
        }
        return cfg.filterItemId;
    }

    /**
     * A stack matches when its registry id equals the configured id and, only if requiresName is
     * true, its custom name text equals the configured name exactly; empty stacks and unnamed
     * stacks under a name rule never match.
     */
    private static boolean isFilterItem(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        FilterConfig cfg = FilterConfig.get();
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        if (!id.equals(cfg.filterItemId)) {
            return false;
        }
        if (!cfg.requiresName()) {
            return true;
        }
        Component name = stack.get(DataComponents.CUSTOM_NAME);
        return name != null && name.getString().equals(cfg.filterItemName);
    }

    // ---------------------------------------------------------------------
    // Inventory slot operations
    // ---------------------------------------------------------------------

    private static int countInPlayerInventory(ChestMenu menu, int from, int to, Predicate<ItemStack> matcher) {
        // Item counts are summed rather than slots, over the range from up to to; a slot of 64
        // counts as 64.
        int count = 0;
        for (int i = from; i < to; i++) {
            ItemStack stack = menu.slots.get(i).getItem();
            if (matcher.test(stack)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    /** Places up to {@code count} items matching {@code matcher} into a single empty chest slot. */
    private static void placeStack(
            ChestMenu menu,
            MultiPlayerGameMode gameMode,
            LocalPlayer player,
            int target,
            Predicate<ItemStack> matcher,
            int count,
            int from,
            int to) {
        Slot targetSlot = menu.slots.get(target);
        if (targetSlot.hasItem()) {
            // Occupied slots are left untouched.
            return;
        }
        // Each pass places one item, and the first failed deposit ends the loop, so the slot stays
        // partly filled when matching items run out.
        for (int placed = 0; placed < count; placed++) {
            if (!depositOne(menu, gameMode, player, target, matcher, from, to)) {
                break;
            }
        }
    }

    /** Moves a single matching item from the cursor into {@code target}, picking some up first if needed. */
    private static boolean depositOne(
            ChestMenu menu,
            MultiPlayerGameMode gameMode,
            LocalPlayer player,
            int target,
            Predicate<ItemStack> matcher,
            int from,
            int to) {
        // This only fails when no matching items can be brought to the cursor.
        if (!ensureCursor(menu, gameMode, player, matcher, from, to)) {
            return false;
        }
        // Right-click (button 1) with PICKUP drops exactly one item from the cursor into the
        // target slot.
        click(menu, gameMode, player, target, 1, ContainerInput.PICKUP);
        return true;
    }

    /** Makes sure the cursor holds matching items, putting back a non-matching cursor item first. */
    private static boolean ensureCursor(
            ChestMenu menu,
            MultiPlayerGameMode gameMode,
            LocalPlayer player,
            Predicate<ItemStack> matcher,
            int from,
            int to) {
        ItemStack carried = menu.getCarried();
        // A matching stack already carried is reused, so a fresh pickup is needed only when the
        // cursor runs out.
        if (!carried.isEmpty() && matcher.test(carried)) {
            return true;
        }
        if (!carried.isEmpty()) {
            // A non-matching carried stack, such as shears left from the corner, goes back to the
            // player's slots first so the next pickup starts with an empty cursor.
            returnCursor(menu, gameMode, player, from, to);
        }
        int source = findSlot(menu, from, to, matcher);
        if (source < 0) {
            return false;
        }
        // Left-click (button 0) picks up the whole source stack; the emptiness check confirms the
        // click actually put items on the cursor.
        click(menu, gameMode, player, source, 0, ContainerInput.PICKUP);
        return !menu.getCarried().isEmpty();
    }

    /**
     * Left-clicking an empty slot drops the entire cursor stack, and the search stays within from
     * up to to, which is the player's range in every call.
     */
    private static void returnCursor(ChestMenu menu, MultiPlayerGameMode gameMode, LocalPlayer player, int from, int to) {
        if (menu.getCarried().isEmpty()) {
            return;
        }
        int empty = findEmptySlot(menu, from, to);
        if (empty >= 0) {
            click(menu, gameMode, player, empty, 0, ContainerInput.PICKUP);
        }
        // If no empty slot is found, the item stays on the cursor.
    }

    private static int findSlot(ChestMenu menu, int from, int to, Predicate<ItemStack> matcher) {
        // This returns the lowest matching index, so stacks are drawn from in slot order, or -1
        // when none match.
        for (int i = from; i < to; i++) {
            if (matcher.test(menu.slots.get(i).getItem())) {
                return i;
            }
        }
        return -1;
    }

    private static int findEmptySlot(ChestMenu menu, int from, int to) {
        // This returns the lowest empty index in the range, or -1 when every slot is occupied.
        for (int i = from; i < to; i++) {
            if (!menu.slots.get(i).hasItem()) {
                return i;
            }
        }
        return -1;
    }

    private static void click(
            ChestMenu menu, MultiPlayerGameMode gameMode, LocalPlayer player, int slot, int button, ContainerInput input) {
        // The container id ties the click to this menu; the game mode applies it to the
        // client-side menu and sends it to the server.
        gameMode.handleContainerInput(menu.containerId, slot, button, input, player);
    }
}
