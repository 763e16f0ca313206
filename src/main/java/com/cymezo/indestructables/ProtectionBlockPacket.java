/*
 * Carries one protected-position change for one dimension from the server to the client. The
 * buffer constructor must read the fields in the same order encode writes them: dimension, then
 * position, then the flag. On the client, the work is queued onto the main thread, where it adds
 * or removes the position in ClientProtectionData.
 */
package com.cymezo.indestructables;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class ProtectionBlockPacket {
    private final ResourceLocation dimension;
    private final BlockPos position;
    private final boolean protectedState;

    public ProtectionBlockPacket(ResourceLocation dimension, BlockPos position, boolean protectedState) {
        this.dimension = dimension;
        this.position = position;
        this.protectedState = protectedState;
    }

    public ProtectionBlockPacket(FriendlyByteBuf buffer) {
        this.dimension = buffer.m_130281_();
        this.position = buffer.m_130135_();
        this.protectedState = buffer.readBoolean();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130085_(dimension);
        buffer.m_130064_(position);
        buffer.writeBoolean(protectedState);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            // An update that arrives while no level is loaded is dropped rather than stored for
            // later.
            if (minecraft.f_91073_ == null) {
                return;
            }
            if (protectedState) {
                ClientProtectionData.addBlock(dimension, position);
            } else {
                ClientProtectionData.removeBlock(dimension, position);
            }
        });
        // The packet is marked handled right away, while the queued work runs later on the main
        // thread.
        context.setPacketHandled(true);
    }
}
