// Minecraft stand-in: read from data/<ns>/tags/<folder>/<path>.json.
package net.minecraft.tags;

import com.google.gson.*;

import java.io.*;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String registry, ResourceLocation location) {
    public static <T> TagKey<T> create(String registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    public boolean contains(ResourceLocation id) {
        String file = "data/" + location.namespace() + "/tags/" + registry + "/" + location.path() + ".json";
        try (InputStream in = ClassLoader.getSystemResourceAsStream(file)) {
            return in != null && JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")
                    .contains(new JsonPrimitive(String.valueOf(id)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
