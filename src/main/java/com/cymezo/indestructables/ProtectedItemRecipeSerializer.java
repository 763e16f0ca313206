/*
 * Creates protected item recipes from their id alone. Neither the JSON body nor the network buffer
 * is read, and nothing is written when recipes are sent, because the recipe keeps no state besides
 * its id.
 */
package com.cymezo.indestructables;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class ProtectedItemRecipeSerializer implements RecipeSerializer<ProtectedItemRecipe> {
    @Override
    public ProtectedItemRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        return new ProtectedItemRecipe(recipeId);
    }

    @Override
    public ProtectedItemRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        return new ProtectedItemRecipe(recipeId);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, ProtectedItemRecipe recipe) {
    }
}
