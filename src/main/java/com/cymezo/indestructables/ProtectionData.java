/*
 * Keeps, for each server level, a saved map from block positions to the UUID of the player who
 * protected them. Callers reach it through get, which loads it from the level's saved-data storage
 * under a fixed name or creates an empty one. Every lookup and edit turns the position into an
 * "x,y,z" string with key, and each edit flags the data for saving. Load and save convert between
 * the map and a list of Position/Owner entries, and getPositions turns the keys back into packed
 * longs for the network sync.
 */
package com.cymezo.indestructables;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ProtectionData extends SavedData {
    private static final String DATA_NAME = "indestructables_protected_blocks";

    // Keyed by "x,y,z" position strings
    private final Map<String, UUID> protectedBlocks = new HashMap<>();

    /**
     * Entries without an Owner are dropped; the Position string is stored as read, with no check
     * of its format, which getPositions later copes with.
     */
    public static ProtectionData load(CompoundTag tag) {
        ProtectionData data = new ProtectionData();
        ListTag list = tag.m_128437_("Blocks", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (!entry.m_128403_("Owner")) {
                continue;
            }
            String key = entry.m_128461_("Position");
            UUID owner = entry.m_128342_("Owner");
            data.protectedBlocks.put(key, owner);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<String, UUID> entry : protectedBlocks.entrySet()) {
            CompoundTag blockTag = new CompoundTag();
            blockTag.m_128359_("Position", entry.getKey());
            blockTag.m_128362_("Owner", entry.getValue());
            list.add(blockTag);
        }
        tag.m_128365_("Blocks", list);
        return tag;
    }

    public static ProtectionData get(ServerLevel level) {
        return level.m_8895_().m_164861_(ProtectionData::load, ProtectionData::new, DATA_NAME);
    }

    /**
     * Example: x=1, y=64, z=-3 gives "1,64,-3"; load, save and getPositions all depend on this
     * exact format.
     */
    public static String key(BlockPos pos) {
        return pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_();
    }

    public boolean isProtected(BlockPos pos) {
        return protectedBlocks.containsKey(key(pos));
    }

    public UUID getOwner(BlockPos pos) {
        return protectedBlocks.get(key(pos));
    }

    public void protect(BlockPos pos, UUID owner) {
        protectedBlocks.put(key(pos), owner);
        m_77762_();
    }

    /**
     * Flags the data for saving even when the position was not protected.
     */
    public void unprotect(BlockPos pos) {
        protectedBlocks.remove(key(pos));
        m_77762_();
    }

    /**
     * Returns null and changes nothing when oldPos is unprotected. Otherwise the owner moves to
     * newPos, replacing any owner already there, and is returned so the caller knows a move
     * happened.
     */
    public UUID moveProtection(BlockPos oldPos, BlockPos newPos) {
        UUID owner = protectedBlocks.remove(key(oldPos));
        if (owner == null) {
            return null;
        }
        protectedBlocks.put(key(newPos), owner);
        m_77762_();
        return owner;
    }

    public Set<Long> getPositions() {
        Set<Long> positions = new HashSet<>();
        for (String key : protectedBlocks.keySet()) {
            // Keys that do not split into three integers, such as a malformed entry read by load,
            // are skipped so the sync does not fail.
            String[] parts = key.split(",");
            if (parts.length != 3) {
                continue;
            }
            try {
                int x = Integer.parseInt(parts[0]);
                int y = Integer.parseInt(parts[1]);
                int z = Integer.parseInt(parts[2]);
                positions.add(BlockPos.m_121882_(x, y, z));
            } catch (NumberFormatException ignored) {
            }
        }
        return positions;
    }
}
