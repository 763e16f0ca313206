// Host stand-in: text colours.
package net.minecraft;

/**
 * Only three of Minecraft's formatting codes exist here.
 */
public enum ChatFormatting { GRAY, AQUA, BLUE }
