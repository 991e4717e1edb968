// Minecraft stand-in.
package net.minecraft.network.chat;

import com.google.gson.*;

import java.io.*;

import net.minecraft.ChatFormatting;

public record Component(String key, ChatFormatting color) {
    public static Component translatable(String key) { return new Component(key, null); }

    public Component withStyle(ChatFormatting color) { return new Component(key, color); }

    /** The text from the en_us lang file of the key's namespace, or the key when it has none. */
    public String getString() {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + key.split("\\.")[0] + "/lang/en_us.json")) {
            JsonElement text = in == null ? null : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().get(key);
            return text != null ? text.getAsString() : key;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
