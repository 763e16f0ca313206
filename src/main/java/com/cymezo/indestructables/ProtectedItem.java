/*
 * Implements the wrapper item, which keeps a full item stack in its tag under OriginalItem and may
 * keep an owner UUID under Owner. Using it on a block places the wrapped block item from a
 * one-item copy. When that succeeds on the server, the placed position is recorded as protected
 * for the owner, or for the using player when no owner is stored. Every online player is then told
 * about the new position, and one wrapper is consumed unless the player's ability flag f_35937_ is
 * set. The display name and tooltip are built from the wrapped stack.
 */
package com.cymezo.indestructables;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ProtectedItem extends Item {
    public static final String ORIGINAL_ITEM_TAG = "OriginalItem";
    public static final String OWNER_TAG = "Owner";

    public ProtectedItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    /**
     * Returns the empty stack when either the tag or its OriginalItem entry is missing, and
     * callers treat that as an empty wrapper.
     */
    public static ItemStack getOriginal(ItemStack protectedStack) {
        CompoundTag tag = protectedStack.m_41783_();
        if (tag != null && tag.m_128441_(ORIGINAL_ITEM_TAG)) {
            return ItemStack.m_41712_(tag.m_128469_(ORIGINAL_ITEM_TAG));
        }
        return ItemStack.f_41583_;
    }

    /**
     * Owner is optional: the recipe writes only OriginalItem, so a crafted wrapper returns null
     * here, and placement then falls back to the using player.
     */
    public static UUID getOwner(ItemStack protectedStack) {
        CompoundTag tag = protectedStack.m_41783_();
        if (tag != null && tag.m_128403_(OWNER_TAG)) {
            return tag.m_128342_(OWNER_TAG);
        }
        return null;
    }

    /**
     * Stores the original stack with its count as given, whereas the recipe's assemble trims the
     * count to one.
     */
    public static ItemStack create(ItemStack original, UUID owner) {
        ItemStack result = new ItemStack(ModItems.PROTECTED_ITEM.get());
        CompoundTag originalTag = new CompoundTag();
        original.m_41739_(originalTag);
        CompoundTag resultTag = result.m_41784_();
        resultTag.m_128365_(ORIGINAL_ITEM_TAG, originalTag);
        if (owner != null) {
            resultTag.m_128362_(OWNER_TAG, owner);
        }
        return result;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        ItemStack protectedStack = context.m_43722_();
        ItemStack original = getOriginal(protectedStack);
        if (original.m_41619_()) {
            return InteractionResult.FAIL;
        }

        // Only block items can be placed. For anything else, the server side sends a message to
        // the player and both sides return FAIL.
        if (!(original.m_41720_() instanceof BlockItem blockItem)) {
            if (!level.m_5776_() && context.m_43723_() != null) {
                context.m_43723_().m_5661_(Component.m_237113_("This protected item cannot be placed."), true);
            }
            return InteractionResult.FAIL;
        }

        // Places from a single copied item, so the wrapped stack itself is never used up by
        // placement and the placed block gets the wrapped item's data.
        ItemStack placementStack = original.m_41777_();
        placementStack.m_41764_(1);
        BlockPlaceContext placeContext = new BlockPlaceContext(level, context.m_43723_(), context.m_43724_(), placementStack,
                new BlockHitResult(context.m_43720_(), context.m_43719_(), context.m_8083_(), context.m_43721_()));
        BlockPos clickedPosition = context.m_8083_();
        // Chooses the expected landing position before placing, because placement changes the
        // state checked here. It picks the clicked position when m_60629_ holds for that state,
        // and otherwise the neighbour on the clicked face. For example, clicking the top of a
        // block at y=64 that fails the check gives y=65.
        BlockPos possiblePlacedPosition = level.m_8055_(clickedPosition).m_60629_(placeContext)
                ? clickedPosition
                : clickedPosition.m_121945_(context.m_43719_());

        InteractionResult result = blockItem.m_40576_(placeContext);
        if (result.m_19077_() && !level.m_5776_() && level instanceof ServerLevel serverLevel) {
            UUID owner = getOwner(protectedStack);
            if (owner == null && context.m_43723_() != null) {
                owner = context.m_43723_().m_20148_();
            }
            // With no stored owner and no player, nothing is protected, but the wrapper is still
            // consumed below.
            if (owner != null) {
                ProtectionData data = ProtectionData.get(serverLevel);
                data.protect(possiblePlacedPosition, owner);
                broadcastProtectionUpdate(serverLevel, possiblePlacedPosition);
            }

            if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
                protectedStack.m_41774_(1);
            }
        }
        return result;
    }

    /**
     * Sends to every player on the server, including players in other dimensions; the dimension id
     * in the packet lets each client store the position under the right dimension.
     */
    private static void broadcastProtectionUpdate(ServerLevel level, BlockPos position) {
        for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
            ModNetwork.sendBlockUpdate(player, level.m_46472_().m_135782_(), position, true);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        ItemStack original = getOriginal(stack);
        if (!original.m_41619_()) {
            return Component.m_237110_("item.indestructables.protected_item_named", original.m_41786_());
        }
        return Component.m_237115_("item.indestructables.protected_item");
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        ItemStack original = getOriginal(stack);
        if (!original.m_41619_()) {
            tooltip.add(Component.m_237113_("Contains: ").m_130940_(ChatFormatting.GRAY).m_7220_(original.m_41786_()));
        }
        tooltip.add(Component.m_237113_("Indestructible").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Owner-bound").m_130940_(ChatFormatting.BLUE));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
