package com.cymezo.indestructables;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("indestructables")
public class Indestructables {
    /**
     * Runs once when Forge loads the mod; items, serializers, network and config are registered
     * before the event handlers.
     */
    public Indestructables() {
        ModItems.register();
        ModRecipeSerializers.register();
        ModNetwork.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);
        // The handlers are instance methods, so an instance goes on the game bus.
        MinecraftForge.EVENT_BUS.register(new ProtectionEvents());
    }
}
