// Host stand-in: a click of an item on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockHitResult hit;

    // The host's click: in the main hand, at the middle of the clicked block.
    public UseOnContext(Level level, Player player, ItemStack stack, BlockPos pos, Direction face) {
        // Uses the stack as given instead of reading it from the player's main hand, as the game's
        // public constructor does.
        this(level, player, InteractionHand.MAIN_HAND, stack, new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false));
    }

    protected UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }

    public Level m_43725_() { return level; }
    public ItemStack m_43722_() { return stack; }
    public Player m_43723_() { return player; }
    public InteractionHand m_43724_() { return hand; }
    public BlockPos m_8083_() { return hit.pos(); }
    public Direction m_43719_() { return hit.direction(); }
    public Vec3 m_43720_() { return hit.location(); }
    public boolean m_43721_() { return hit.inside(); }
    protected final BlockHitResult m_43718_() { return hit; }
}
