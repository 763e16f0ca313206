// Host stand-in: which way a packet goes.
package net.minecraftforge.network;

/**
 * Forge also has the two login directions.
 */
public enum NetworkDirection { PLAY_TO_CLIENT, PLAY_TO_SERVER }
