/*
 * Enforces block protection on the server and keeps clients informed of it. Right-clicking with
 * one particular item toggles protection for the clicking player, breaking is limited to the
 * owner, and explosions and pistons skip or refuse protected blocks when the config allows it. A
 * falling block that spawns where a protected block has just become empty is tracked in
 * fallingBlocks until its entity is gone; a later server tick then moves the protection to the
 * matching block found nearby. Each change is sent to clients through broadcastBlockUpdate, and
 * each player gets one full list per level on login.
 */
package com.cymezo.indestructables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ProtectionEvents {
    /**
     * Maps a falling entity's UUID to its tracking record; entries are added on spawn and read and
     * pruned at the end of each server tick.
     */
    private final Map<UUID, FallingProtection> fallingBlocks = new HashMap<>();

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Sends one full sync per loaded level, tagged with that level's dimension id so the
        // client can keep the sets apart.
        for (ServerLevel level : player.f_8924_.m_129785_()) {
            ProtectionData data = ProtectionData.get(level);
            ModNetwork.sendFullSync(player, level.m_46472_().m_135782_(), data.getPositions());
        }
    }

    @SubscribeEvent
    public void onFallingBlockCreated(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!(event.getEntity() instanceof FallingBlockEntity falling)) {
            return;
        }
        ProtectionData data = ProtectionData.get(level);
        // The entity's current coordinates are the centre of the search. The protected block it
        // came from must lie inside the box that findNearbyProtectedPosition checks, and that spot
        // must already be empty.
        BlockPos spawnPos = BlockPos.m_274561_(falling.m_20185_(), falling.m_20186_(), falling.m_20189_());
        BlockPos protectedPos = findNearbyProtectedPosition(level, data, spawnPos);
        if (protectedPos == null) {
            return;
        }
        fallingBlocks.put(falling.m_20148_(), new FallingProtection(level.m_46472_().m_135782_(), protectedPos, falling.m_31980_()));
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Finished UUIDs are collected and removed after the loop, because removing them while
        // iterating the entries would break the iterator.
        List<UUID> completed = new ArrayList<>();
        for (Map.Entry<UUID, FallingProtection> entry : fallingBlocks.entrySet()) {
            UUID uuid = entry.getKey();
            FallingProtection tracking = entry.getValue();
            // If the dimension no longer resolves, for example when no server is running, the
            // record is dropped and no protection moves.
            ServerLevel level = findLevel(tracking.dimension);
            if (level == null) {
                completed.add(uuid);
                continue;
            }
            // While the entity still exists it is falling; once gone, look for where it landed
            Entity entity = level.m_8791_(uuid);
            if (entity instanceof FallingBlockEntity falling) {
                tracking.lastPos = BlockPos.m_274561_(falling.m_20185_(), falling.m_20186_(), falling.m_20189_());
                continue;
            }
            // The search uses the last position seen, not the spawn point, because the entity may
            // have travelled. If no block of the same type is found, the record is dropped and
            // protection stays at the original position.
            BlockPos landedPos = findLandedBlock(level, tracking.lastPos, tracking.blockState);
            if (landedPos != null) {
                ProtectionData data = ProtectionData.get(level);
                UUID owner = data.moveProtection(tracking.originalPos, landedPos);
                // A null owner means the original position is no longer protected, so clients are
                // not told anything.
                if (owner != null) {
                    broadcastBlockUpdate(level, tracking.originalPos, false);
                    broadcastBlockUpdate(level, landedPos, true);
                }
            }
            completed.add(uuid);
        }
        for (UUID uuid : completed) {
            fallingBlocks.remove(uuid);
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        Player player = event.getEntity();
        ItemStack held = player.m_21120_(event.getHand());
        // Only the item tested here triggers protection handling; any other item keeps its normal
        // right-click behaviour.
        if (!held.m_150930_(Items.f_42686_)) {
            return;
        }
        BlockPos pos = event.getPos();
        ProtectionData data = ProtectionData.get(level);
        // Clicking a protected block turns protection off when the owner clicks it; anyone else
        // gets a message and nothing changes. In both cases the event is cancelled, so the block's
        // own use action does not run.
        if (data.isProtected(pos)) {
            UUID owner = data.getOwner(pos);
            if (owner != null && owner.equals(player.m_20148_())) {
                data.unprotect(pos);
                // One item is used up only when the player's ability flag read here is off and the
                // consume option is on; the same rule applies when protecting.
                if (!player.m_150110_().f_35937_ && Config.COMMON.consumeNetherStar.get()) {
                    held.m_41774_(1);
                }
                broadcastBlockUpdate(level, pos, false);
                player.m_5661_(Component.m_237113_("Block protection removed."), true);
            } else {
                player.m_5661_(Component.m_237113_("This block belongs to another player."), true);
            }
            event.setCanceled(true);
            return;
        }
        // Any block clicked with the item is claimed for the clicking player, and all players are
        // told it is now protected.
        data.protect(pos, player.m_20148_());
        if (!player.m_150110_().f_35937_ && Config.COMMON.consumeNetherStar.get()) {
            held.m_41774_(1);
        }
        broadcastBlockUpdate(level, pos, true);
        player.m_5661_(Component.m_237113_("Block protected."), true);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockPos pos = event.getPos();
        ProtectionData data = ProtectionData.get(level);
        if (!data.isProtected(pos)) {
            return;
        }
        Player player = event.getPlayer();
        UUID owner = data.getOwner(pos);
        // The owner may break their own block, and its protection is removed with it. For anyone
        // else the break is cancelled and the block stays.
        if (owner != null && owner.equals(player.m_20148_())) {
            data.unprotect(pos);
            broadcastBlockUpdate(level, pos, false);
            return;
        }
        event.setCanceled(true);
        player.m_5661_(Component.m_237113_("This block is indestructible."), true);
    }

    @SubscribeEvent
    public void onExplosion(ExplosionEvent.Detonate event) {
        if (!Config.COMMON.protectFromExplosions.get()) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        ProtectionData data = ProtectionData.get(level);
        // Protected positions are gathered first and then removed in one step, so the affected
        // list is not changed while it is being iterated. Blocks taken out of the list are not
        // destroyed by this explosion.
        List<BlockPos> toRemove = new ArrayList<>();
        for (BlockPos pos : event.getAffectedBlocks()) {
            if (data.isProtected(pos)) {
                toRemove.add(pos);
            }
        }
        event.getAffectedBlocks().removeAll(toRemove);
    }

    @SubscribeEvent
    public void onPiston(PistonEvent.Pre event) {
        if (!Config.COMMON.protectFromPistons.get()) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        PistonStructureResolver structure = event.getStructureHelper();
        // The structure is resolved before its lists are read, so they hold the blocks this push
        // would move and destroy.
        structure.m_60422_();
        ProtectionData data = ProtectionData.get(level);
        // A protected block may neither be moved nor destroyed, so the whole move is cancelled.
        List<BlockPos> moved = new ArrayList<>(structure.m_60436_());
        moved.addAll(structure.m_60437_());
        for (BlockPos pos : moved) {
            if (data.isProtected(pos)) {
                event.setCanceled(true);
                return;
            }
        }
    }

    /**
     * Searches a 3x5x3 box, y from -2 to +2, returning the first protected position in loop order
     * that the falling block has left empty; a protected block still standing is not its source.
     */
    private BlockPos findNearbyProtectedPosition(ServerLevel level, ProtectionData data, BlockPos source) {
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos test = source.m_7918_(dx, dy, dz);
                    // The first match in loop order wins, starting from the lowest layer. For a
                    // source at (10,60,10), the first position tested is (9,58,9).
                    if (data.isProtected(test) && level.m_8055_(test).m_60795_()) {
                        return test;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Scans the same 3x5x3 box around base, lowest layer first, and returns the first position
     * holding the same block type. The state's properties are not compared.
     */
    private BlockPos findLandedBlock(ServerLevel level, BlockPos base, BlockState blockState) {
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos test = base.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(test);
                    if (state.m_60713_(blockState.m_60734_())) {
                        return test;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps a stored dimension id back to its live level. Returns null when there is no current
     * server or when no level has that id.
     */
    private ServerLevel findLevel(ResourceLocation dimension) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return null;
        }
        for (ServerLevel level : server.m_129785_()) {
            if (level.m_46472_().m_135782_().equals(dimension)) {
                return level;
            }
        }
        return null;
    }

    /**
     * Sends to every player on the server, not only those in this level; the dimension id lets
     * each client file the update under the right level.
     */
    private void broadcastBlockUpdate(ServerLevel level, BlockPos pos, boolean protectedState) {
        for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
            ModNetwork.sendBlockUpdate(player, level.m_46472_().m_135782_(), pos, protectedState);
        }
    }

    /**
     * Tracking record for one falling block: the level it fell in, the protected position it came
     * from, and the block state it carries, which is used to recognise where it lands.
     */
    private static class FallingProtection {
        private final ResourceLocation dimension;
        private final BlockPos originalPos;
        private final BlockState blockState;
        private BlockPos lastPos;

        private FallingProtection(ResourceLocation dimension, BlockPos originalPos, BlockState blockState) {
            this.dimension = dimension;
            this.originalPos = originalPos;
            this.blockState = blockState;
            // lastPos starts at originalPos, so a block whose entity is gone before any tick is
            // searched for around its source. It is updated on each tick while the entity still
            // exists.
            this.lastPos = originalPos;
        }
    }
}
