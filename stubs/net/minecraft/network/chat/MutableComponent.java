// Host stand-in: text with a style and appended parts; a key resolves through assets/<ns>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    // Plain text carries no style here.
    public MutableComponent m_130940_(ChatFormatting style) { return this; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(text != null ? text : translate());
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    // The namespace is the key's second part, as in item.<ns>.<name>; a key without an entry stands for itself.
    private String translate() {
        String[] parts = key.split("\\.");
        // The game merges every namespace's lang file into one table, but this stub reads only the
        // file named by the key's second part, so an entry kept in another namespace's file is not
        // found.
        JsonObject language = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "", namespace -> {
            InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        });
        if (!language.has(key)) {
            return key;
        }
        return String.format(language.get(key).getAsString(), Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray());
    }
}
