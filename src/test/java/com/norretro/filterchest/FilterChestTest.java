/*
 * Each test gives play a script of typed lines for the game, captures what it prints, and asserts
 * that each expected text appears somewhere in the output. A fresh temporary game directory per
 * test means the config starts at its defaults unless the game starts twice in one test. HOLD,
 * PICKED and SET_UP are script pieces joined in order.
 */
package com.norretro.filterchest;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.loader.Loader;

/** Each test starts the game through the loader stand-in, so the real Mixin applies, and types lines into it. */
class FilterChestTest {
    private static final String HOLD = """
            give 0 minecraft:paper 64 Sorter
            give 1 minecraft:shears 1
            give 2 minecraft:shears 1
            """;
    private static final String PICKED = HOLD + "open 3 500 300\npress pick filter item\n";
    private static final String SET_UP = "press set up as filter?\nshow\n";

    @TempDir
    Path gameDir;

    private void play(String lines, String... expected) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            Loader.main(new String[] {"--gameDir", gameDir.toString()});
        } finally {
            System.setOut(out);
        }
        for (String line : expected) {
            assertTrue(printed.toString().contains(line), line + " missing from:\n" + printed);
        }
    }

    @Test
    void buttonsStandRightOfTheGuiOrAboveItWhenNarrow() throws Exception {
        // At width 500 a three-row chest is 114 + 3 x 18 = 168 high, so leftPos is (500 - 176) / 2
        // = 162 and topPos is 66, and x=342 is 162 + 176 + 4; at width 300 leftPos is 62.
        play("open 3 500 300\nopen 3 300 300\n",
                "\"set up as filter?\" x=342 y=66 width=110 height=20", "\"pick filter item\" x=342 y=90 width=110",
                "\"set up as filter?\" x=62 y=20 width=176 height=20", "\"pick filter item\" x=62 y=44 width=176");
    }

    @Test
    void pickSavesTheCursorItemElseTheHotbarItem() throws Exception {
        // Nothing is held or selected at the first press; menu slot 27 is inventory index (0 + 9)
        // % 36 = 9, so the click puts the dirt on the cursor.
        play("open 3 500 300\npress pick filter item\n" + PICKED + "give 9 minecraft:dirt 5\nclick 27 0\npress pick filter item\n",
                "hold an item on your cursor", "filter item set to Sorter", "filter item set to minecraft:dirt");
        assertTrue(Files.readString(gameDir.resolve("config/filterchest.json"))
                .matches("(?s).*\"filterItemId\": \"minecraft:dirt\",\\s*\"filterItemName\": \"\".*"));
    }

    @Test
    void setUpFillsTheChest() throws Exception {
        // Chest slots 0 to 23 take one paper each and slot 24 the other 40, using all 64.
        play(PICKED + SET_UP, "filter chest set up", "slot 0: 1 minecraft:paper \"Sorter\"",
                "slot 23: 1 minecraft:paper \"Sorter\"", "slot 24: 40 minecraft:paper \"Sorter\"",
                "slot 25: 1 minecraft:shears", "slot 26: 1 minecraft:shears", "cursor: empty");
    }

    @Test
    void settingsAreReadBackOnTheNextStart() throws Exception {
        play(PICKED);
        Path file = gameDir.resolve("config/filterchest.json");
        Files.writeString(file, Files.readString(file).replace("\"shearsInCorner\": 2", "\"shearsInCorner\": 3"));
        play(HOLD + "give 3 minecraft:shears 1\nopen 3 500 300\n" + SET_UP, "3 shears in the last slots",
                "Current: minecraft:paper named \"Sorter\"", "slot 24: 1 minecraft:shears", "slot 23: 40 minecraft:paper");
    }

    @Test
    void setUpCountsOnlyNamedItemsInTheInventory() throws Exception {
        // Slot 2's shears become paper named Other, leaving one; menu slot 54 is inventory index
        // (27 + 9) % 36 = 0, so the clicks move the 64 Sorter papers into chest slot 5, leaving
        // only the 10 in slot 4 counted.
        play(PICKED + "give 2 minecraft:paper 64 Other\ngive 3 minecraft:paper 64\nclick 54 0\nclick 5 0\n"
                + "give 4 minecraft:paper 10 Sorter\n" + SET_UP,
                "Need 2 shears (have 1) and 64 minecraft:paper named \"Sorter\" (have 10)");
    }

    @Test
    void setUpRefusesWhileTheCursorHoldsAnItem() throws Exception {
        play(PICKED + "give 9 minecraft:dirt 5\nclick 27 0\n" + SET_UP, "put down the item on your cursor first");
    }

    @Test
    void setUpLeavesOccupiedSlotsAndPutsTheRestBack() throws Exception {
        // In a one-row chest the shears take slots 7 and 8, the 40 papers slot 6 and slots 1 to 5
        // one each, so 64 - 45 = 19 papers remain, which the last click leaves on the cursor.
        play(HOLD + "give 9 minecraft:dirt 5\nopen 1 500 300\npress pick filter item\nclick 9 0\nclick 0 0\n"
                + "press set up as filter?\nclick 9 0\nshow\n", "slot 0: 5 minecraft:dirt", "slot 1: 1 minecraft:paper",
                "slot 6: 40 minecraft:paper", "cursor: 19 minecraft:paper \"Sorter\"");
    }
}
