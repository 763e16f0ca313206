/*
 * Keeps the client's copy of protected block positions per dimension id, with each position stored
 * in its long form. Whole-dimension syncs replace a set, single-block updates add or remove one
 * entry, and queries look up the set for a level's dimension. All state lives in one static map
 * that every caller shares, and clear empties it for every dimension at once.
 */
package com.cymezo.indestructables;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public final class ClientProtectionData {
    private static final Map<ResourceLocation, Set<Long>> PROTECTED_BLOCKS = new HashMap<>();

    private ClientProtectionData() {
    }

    /**
     * Copies the incoming set, so the caller can keep using or changing its own set afterwards.
     */
    public static void replaceDimension(ResourceLocation dimension, Set<Long> positions) {
        PROTECTED_BLOCKS.put(dimension, new HashSet<>(positions));
    }

    public static void addBlock(ResourceLocation dimension, BlockPos position) {
        PROTECTED_BLOCKS.computeIfAbsent(dimension, ignored -> new HashSet<>()).add(position.m_121878_());
    }

    public static void removeBlock(ResourceLocation dimension, BlockPos position) {
        Set<Long> positions = PROTECTED_BLOCKS.get(dimension);
        if (positions == null) {
            return;
        }
        positions.remove(position.m_121878_());
        // Removing a dimension's last position drops its set too, so later queries take the null
        // branch and report nothing protected.
        if (positions.isEmpty()) {
            PROTECTED_BLOCKS.remove(dimension);
        }
    }

    public static boolean isProtected(ClientLevel level, BlockPos position) {
        Set<Long> positions = PROTECTED_BLOCKS.get(level.m_46472_().m_135782_());
        return positions != null && positions.contains(position.m_121878_());
    }

    public static Set<Long> getProtectedBlocks(ClientLevel level) {
        Set<Long> positions = PROTECTED_BLOCKS.get(level.m_46472_().m_135782_());
        return positions == null ? Set.of() : new HashSet<>(positions);
    }

    public static void clear() {
        PROTECTED_BLOCKS.clear();
    }
}
