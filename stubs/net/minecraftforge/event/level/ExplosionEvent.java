// Host stand-in: an explosion in a level.
package net.minecraftforge.event.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent {
    public static class Detonate extends Event {
        private final Level level;
        private final List<BlockPos> affectedBlocks;

        public Detonate(Level level, List<BlockPos> affectedBlocks) {
            this.level = level;
            this.affectedBlocks = affectedBlocks;
        }

        public Level getLevel() { return level; }
        public List<BlockPos> getAffectedBlocks() { return affectedBlocks; }
    }
}
