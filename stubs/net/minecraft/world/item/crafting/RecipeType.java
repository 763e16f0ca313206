// Host stand-in: the kind of a recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>() { };
}
