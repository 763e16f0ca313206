/*
 * Builds the common config spec once, in a static block, with three on/off options inside an
 * indestructables section, each defaulting to true. Common must be constructed before build() is
 * called, because its constructor defines the entries on that same builder.
 */
package com.cymezo.indestructables;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    private Config() {
    }

    public static class Common {
        public final ForgeConfigSpec.BooleanValue consumeNetherStar;
        public final ForgeConfigSpec.BooleanValue protectFromExplosions;
        public final ForgeConfigSpec.BooleanValue protectFromPistons;

        Common(ForgeConfigSpec.Builder builder) {
            // push and pop bracket the definitions so all three keys sit under the indestructables
            // section.
            builder.push("indestructables");
            consumeNetherStar = builder
                    .comment("Whether crafting consumes the Nether Star.")
                    .define("consumeNetherStar", true);
            protectFromExplosions = builder
                    .comment("Whether protected blocks are immune to explosions.")
                    .define("protectFromExplosions", true);
            protectFromPistons = builder
                    .comment("Whether protected blocks cannot be moved by pistons.")
                    .define("protectFromPistons", true);
            builder.pop();
        }
    }
}
