// Host stand-in: a crafting-grid recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface CraftingRecipe {
    boolean m_5818_(CraftingContainer container, Level level);
    ItemStack m_5874_(CraftingContainer container, RegistryAccess access);
    boolean m_8004_(int width, int height);
    ItemStack m_8043_(RegistryAccess access);
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();
    RecipeType<?> m_6671_();
    CraftingBookCategory m_245232_();

    /**
     * All slots stay empty here, while the game keeps each ingredient's crafting remainder, such
     * as a bucket.
     */
    default NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return NonNullList.withSize(container.m_6643_(), ItemStack.f_41583_);
    }
}
