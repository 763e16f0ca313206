// Host stand-in: what a piston moves: the line of blocks in front when it extends, the one block it pulls when it retracts.
package net.minecraft.world.level.block.piston;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class PistonStructureResolver {
    public final Level level;
    private final BlockPos start;
    private final Direction facing;
    private final boolean extending;
    private final List<BlockPos> toPush = new ArrayList<>();

    public PistonStructureResolver(Level level, BlockPos pistonPos, Direction facing, boolean extending) {
        this.level = level;
        this.facing = facing;
        this.extending = extending;
        // A retracting piston's head is in front of it, so the block it pulls is one further.
        start = extending ? pistonPos.m_121945_(facing) : pistonPos.m_121945_(facing).m_121945_(facing);
    }

    public boolean m_60422_() {
        toPush.clear();
        for (BlockPos pos = start; !level.m_8055_(pos).m_60713_(Block.AIR); pos = pos.m_121945_(facing)) {
            toPush.add(pos);
            if (!extending) {
                break;
            }
        }
        // Always true, unlike Minecraft, which fails past twelve blocks.
        return true;
    }

    public List<BlockPos> m_60436_() { return toPush; }
    /**
     * Never any blocks to destroy.
     */
    public List<BlockPos> m_60437_() { return List.of(); }
}
