// Host stand-in: a dimension's block states by position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, CompoundTag> blockEntityData = new HashMap<>();
    public long gameTime;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_() { return clientSide; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Block.AIR.defaultBlockState()); }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    /**
     * Stores the state with no neighbour updates and no block entity, unlike the game's setBlock.
     */
    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    public void clearBlocks() {
        blocks.clear();
        blockEntityData.clear();
    }
}
