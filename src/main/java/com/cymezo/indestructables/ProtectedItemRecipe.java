/*
 * Defines a crafting recipe with no fixed pattern that wraps one item, together with one
 * Items.f_42686_ stack (tracked as the Nether Star), into a protected item. matches accepts
 * exactly one star and exactly one other non-empty stack that is not already a protected item.
 * assemble copies that other stack at count one into the OriginalItem tag and writes no owner. The
 * overridden game entry points at the end forward to matches, assemble and getRemainingItems.
 */
package com.cymezo.indestructables;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class ProtectedItemRecipe implements CraftingRecipe {
    private final ResourceLocation id;

    public ProtectedItemRecipe(ResourceLocation id) {
        this.id = id;
    }

    public boolean matches(CraftingContainer container, Level level) {
        boolean foundNetherStar = false;
        boolean foundOriginalItem = false;

        // Scans every slot and rejects at once on a second star, a second other item, or an item
        // that is already protected. For example, star plus diamond matches, while star plus
        // diamond plus stick fails at the stick. A slot's count is not checked, so a stack of
        // several diamonds still counts as one item.
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }

            if (stack.m_150930_(Items.f_42686_)) {
                if (foundNetherStar) {
                    return false;
                }
                foundNetherStar = true;
                continue;
            }

            if (foundOriginalItem) {
                return false;
            }
            // Rejecting protected items stops one wrapper from being nested inside another.
            if (stack.m_150930_(ModItems.PROTECTED_ITEM.get())) {
                return false;
            }
            foundOriginalItem = true;
        }

        return foundNetherStar && foundOriginalItem;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_() || stack.m_150930_(Items.f_42686_)) {
                continue;
            }

            // Copies at count one, so only a single item is wrapped even when the slot holds more.
            ItemStack original = stack.m_41777_();
            original.m_41764_(1);
            ItemStack result = new ItemStack(ModItems.PROTECTED_ITEM.get());
            CompoundTag originalTag = new CompoundTag();
            original.m_41739_(originalTag);
            result.m_41784_().m_128365_(ProtectedItem.ORIGINAL_ITEM_TAG, originalTag);
            return result;
        }

        // Reached only for a grid holding nothing but stars and empty slots, which matches already
        // rejects.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid of at least two slots fits, since the recipe needs exactly two non-empty
        // stacks.
        return width * height >= 2;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return new ItemStack(ModItems.PROTECTED_ITEM.get());
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.PROTECTED_ITEM_RECIPE.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return CraftingBookCategory.MISC;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        return CraftingRecipe.super.m_7457_(container);
    }

    // Recipe entry points delegate to the named implementations above
    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return getRemainingItems(container);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }
}
