// Host stand-in: where a block goes: the clicked spot if replaceable, else its neighbour on the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43722_(), context.m_8083_(), context.m_43719_());
        BlockPos clicked = context.m_8083_();
        placePos = m_43725_().m_8055_(clicked).m_60629_(this) ? clicked : clicked.m_121945_(context.m_43719_());
    }

    @Override
    public BlockPos m_8083_() { return placePos; }

    public boolean canPlace() { return m_43725_().m_8055_(placePos).m_60629_(this); }
}
