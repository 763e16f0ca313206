/*
 * Sets up one play-to-client channel and sends the two protection packets over it. register()
 * takes packet ids from a counter in call order, so the full sync packet gets 0 and the block
 * packet gets 1. Both sides must register in this same order for the ids to match. Each send goes
 * to a single player, so callers loop over players themselves. Both accepted-version checks
 * compare against the same string, so a peer reporting a different protocol version is refused.
 */
package com.cymezo.indestructables;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    private static final AtomicInteger PACKET_ID = new AtomicInteger(0);

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("indestructables", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private ModNetwork() {
    }

    public static void register() {
        // consumerMainThread runs each handler on the receiving side's main thread.
        CHANNEL.messageBuilder(ProtectionSyncPacket.class, PACKET_ID.getAndIncrement(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ProtectionSyncPacket::encode)
                .decoder(ProtectionSyncPacket::new)
                .consumerMainThread(ProtectionSyncPacket::handle)
                .add();

        CHANNEL.messageBuilder(ProtectionBlockPacket.class, PACKET_ID.getAndIncrement(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ProtectionBlockPacket::encode)
                .decoder(ProtectionBlockPacket::new)
                .consumerMainThread(ProtectionBlockPacket::handle)
                .add();
    }

    public static void sendFullSync(ServerPlayer player, ResourceLocation dimension, Set<Long> positions) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ProtectionSyncPacket(dimension, positions));
    }

    /**
     * On the receiving client, protectedState true adds the position and false removes it.
     */
    public static void sendBlockUpdate(ServerPlayer player, ResourceLocation dimension, BlockPos position, boolean protectedState) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ProtectionBlockPacket(dimension, position, protectedState));
    }
}
