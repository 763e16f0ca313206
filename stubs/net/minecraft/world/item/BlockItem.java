// Host stand-in: an item that places a block.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.canPlace()) {
            return InteractionResult.FAIL;
        }
        // Unlike Minecraft, the placing stack is never shrunk.
        context.m_43725_().setBlock(context.m_8083_(), block.defaultBlockState());
        // As the host does, the placed block's entity takes the placing stack's BlockEntityTag.
        CompoundTag tag = context.m_43722_().m_41783_();
        if (tag != null && tag.m_128441_("BlockEntityTag")) {
            context.m_43725_().blockEntityData.put(context.m_8083_(), tag.m_128469_("BlockEntityTag"));
        }
        return InteractionResult.SUCCESS;
    }
}
