// Host stand-in: a grid of stacks, the given ones first, empty slots after.
package net.minecraft.world.inventory;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final ItemStack[] slots;

    public TransientCraftingContainer(int width, int height, ItemStack... stacks) {
        slots = Arrays.copyOf(stacks, width * height);
        Arrays.fill(slots, stacks.length, slots.length, ItemStack.f_41583_);
    }

    public int m_6643_() { return slots.length; }
    public ItemStack m_8020_(int slot) { return slots[slot]; }
}
