// Host stand-in: a piston about to move.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraftforge.eventbus.api.Event;

public class PistonEvent {
    public static class Pre extends Event {
        private final PistonStructureResolver structure;

        public Pre(PistonStructureResolver structure) { this.structure = structure; }

        public Level getLevel() { return structure.level; }
        /**
         * Returns the one stored resolver, while the game builds a new one on each call.
         */
        public PistonStructureResolver getStructureHelper() { return structure; }
    }
}
