// Host stand-in: a block in the world; only air is replaceable.
package net.minecraft.world.level.block.state;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public boolean m_60713_(Block other) { return block == other; }
    public Block m_60734_() { return block; }
    public boolean m_60795_() { return block == Block.AIR; }
    public boolean m_60629_(BlockPlaceContext context) { return m_60795_(); }
}
