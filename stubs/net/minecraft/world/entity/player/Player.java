// Host stand-in: a player's hands, abilities and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Abilities abilities = new Abilities();
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) { super(level); }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public Abilities m_150110_() { return abilities; }
    /**
     * Records the message whatever actionBar says, while the game shows it in chat or above the
     * hotbar.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
}
