// Host stand-in: a block kind with one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final Block AIR = new Block();
    private final BlockState state = new BlockState(this);

    public BlockState defaultBlockState() { return state; }
}
