/*
 * Registers the serializer for the protected item crafting recipe under the indestructables
 * namespace through a deferred register. ProtectedItemRecipe returns this entry from its
 * serializer getter, so register() must attach it to the mod event bus before any recipes are
 * loaded.
 */
package com.cymezo.indestructables;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModRecipeSerializers {
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "indestructables");

    public static final RegistryObject<RecipeSerializer<ProtectedItemRecipe>> PROTECTED_ITEM_RECIPE =
            SERIALIZERS.register("protected_item", ProtectedItemRecipeSerializer::new);

    private ModRecipeSerializers() {
    }

    public static void register() {
        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();
        SERIALIZERS.register(eventBus);
    }
}
