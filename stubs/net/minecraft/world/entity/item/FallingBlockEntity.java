// Host stand-in: a block while it falls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private final BlockState state;

    public FallingBlockEntity(Level level, BlockState state) {
        super(level);
        this.state = state;
    }

    public BlockState m_31980_() { return state; }
}
