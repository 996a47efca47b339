/*
 * Holds one shared settings object: the first get loads it, and save writes that same object back
 * as JSON, both through Gson at the game-directory path that file gives. Gson fills fields by
 * their names and, using the no-argument constructor, keeps the initializer value for any key the
 * file lacks.
 */
package com.norretro.filterchest;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.minecraft.client.Minecraft;

/** Settings, loaded once from config/filterchest.json in the game directory, else the defaults. */
public final class FilterConfig {
    /**
     * Pretty printing puts each field on its own line as "name": value, the layout the tests match
     * and edit as text.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static FilterConfig instance;

    public int shearsInCorner = 2;
    /** 24 + 40 = 64: a single chest takes exactly one stack of filter items. */
    public int filterNextToCorner = 40;
    public String filterItemId = "";
    public String filterItemName = "";

    public static FilterConfig get() {
        if (instance == null) {
            // If load throws, instance stays null and the next get reads the file again.
            instance = load();
        }
        return instance;
    }

    public boolean requiresName() {
        return !filterItemName.isEmpty();
    }

    public void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static FilterConfig load() {
        Path file = file();
        if (!Files.exists(file)) {
            return new FilterConfig();
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            return GSON.fromJson(reader, FilterConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path file() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config/filterchest.json");
    }
}
