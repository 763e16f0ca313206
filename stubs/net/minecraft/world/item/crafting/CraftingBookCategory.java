// Host stand-in: a recipe book tab.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory { MISC }
