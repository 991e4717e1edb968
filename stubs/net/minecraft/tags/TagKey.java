// Minecraft stand-in: read once from data/<ns>/tags/<folder>/<path>.json.
package net.minecraft.tags;

import com.google.gson.*;

import java.io.*;
import java.util.*;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String registry, ResourceLocation location) {
    public static <T> TagKey<T> create(String registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    private static final Map<TagKey<?>, JsonArray> LOADED = new HashMap<>();

    public boolean contains(ResourceLocation id) {
        // Entries match only as literal ids, so #tag references and object entries never match,
        // unlike in Minecraft.
        return LOADED.computeIfAbsent(this, TagKey::values).contains(new JsonPrimitive(String.valueOf(id)));
    }

    private JsonArray values() {
        String file = "data/" + location.namespace() + "/tags/" + registry + "/" + location.path() + ".json";
        try (InputStream in = ClassLoader.getSystemResourceAsStream(file)) {
            return in == null ? new JsonArray() : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
