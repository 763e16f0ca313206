// Host stand-in: named values; strings, ints and UUIDs are held as they are.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public void m_128362_(String key, UUID uuid) { values.put(key, uuid); }
    /**
     * Ignores the type argument, unlike Minecraft, whose getList returns an empty list when the
     * stored list holds another tag type.
     */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag list ? list : new ListTag(); }
    public String m_128461_(String key) { return values.get(key) instanceof String text ? text : ""; }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public int getInt(String key) { return values.get(key) instanceof Integer number ? number : 0; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }
}
