// Host stand-in: a count of an item with an optional tag; saved by registry id.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, saved.getInt("Count"));
        if (saved.m_128441_("tag")) {
            stack.tag = saved.m_128469_("tag").copy();
        }
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag saved) {
        saved.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        // Writes the count as an int, while the game stores it as a byte.
        saved.putInt("Count", count);
        if (tag != null) {
            saved.m_128365_("tag", tag.copy());
        }
        return saved;
    }

    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public Item m_41720_() { return item; }
    public int getCount() { return count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41774_(int amount) { count -= amount; }
    /**
     * Always gives the item's name, while the game first uses a custom name from the tag's display
     * entry.
     */
    public Component m_41786_() { return item.m_7626_(this); }
    public boolean m_150930_(Item other) { return item == other; }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }
}
