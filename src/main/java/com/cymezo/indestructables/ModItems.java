/*
 * Declares the protected item through a deferred register in the indestructables namespace.
 * register() attaches that register to the mod event bus, and until registration has run,
 * PROTECTED_ITEM.get() has no item to supply.
 */
package com.cymezo.indestructables;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "indestructables");

    public static final RegistryObject<Item> PROTECTED_ITEM = ITEMS.register(
            "protected_item",
            () -> new ProtectedItem(new Item.Properties().m_41487_(1))
    );

    private ModItems() {
    }

    public static void register() {
        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(eventBus);
    }
}
