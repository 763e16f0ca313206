package com.cymezo.indestructables;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries every protected position of one dimension, packed as longs; on receipt the client's set
 * for that dimension is replaced, not extended.
 */
public class ProtectionSyncPacket {
    private final ResourceLocation dimension;
    private final Set<Long> positions;

    public ProtectionSyncPacket(ResourceLocation dimension, Set<Long> positions) {
        this.dimension = dimension;
        this.positions = positions;
    }

    /**
     * Must read the fields in the same order encode writes them: dimension, count, positions.
     */
    public ProtectionSyncPacket(FriendlyByteBuf buffer) {
        this.dimension = buffer.m_130281_();
        int count = buffer.readInt();
        this.positions = new HashSet<>();
        for (int i = 0; i < count; i++) {
            positions.add(buffer.readLong());
        }
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130085_(dimension);
        // The count goes first so the reader knows how many longs follow; an empty set sends 0 and
        // nothing after.
        buffer.writeInt(positions.size());
        for (long position : positions) {
            buffer.writeLong(position);
        }
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Deferred to the client main thread; no loaded level is needed, since positions are filed
        // by dimension.
        context.enqueueWork(() -> ClientProtectionData.replaceDimension(dimension, positions));
        // Marked handled at once; the replacement itself runs later as queued work.
        context.setPacketHandled(true);
    }
}
