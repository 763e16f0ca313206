// Host stand-in: a player uses a hand on something.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent {
    public static class RightClickBlock extends PlayerEvent {
        private final InteractionHand hand;
        private final BlockPos pos;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            super(player);
            this.hand = hand;
            this.pos = pos;
        }

        public Level getLevel() { return getEntity().level(); }
        public InteractionHand getHand() { return hand; }
        public BlockPos getPos() { return pos; }
    }
}
