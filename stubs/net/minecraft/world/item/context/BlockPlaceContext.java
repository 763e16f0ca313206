// Host stand-in: where a block goes: the clicked spot if replaceable, else its neighbour on the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        placePos = level.m_8055_(hit.pos()).m_60629_(this) ? hit.pos() : hit.pos().m_121945_(hit.direction());
    }

    @Override
    public BlockPos m_8083_() { return placePos; }

    public boolean canPlace() { return m_43725_().m_8055_(placePos).m_60629_(this); }
}
