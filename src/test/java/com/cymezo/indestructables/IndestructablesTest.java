/*
 * Drives the mod end to end through the shared ExampleGame host: each test sets up blocks,
 * protection data or config, then posts Forge events or calls items and the recipe directly, and
 * checks both the server's ProtectionData and the client copy in ClientProtectionData. All tests
 * share one level, two players and the global config, so reset after each test undoes protection,
 * client data, blocks, the three config flags, chat messages and the f_35937_ flag. A test that
 * changes any other shared state must also restore it there. Small helpers wrap crafting, placing
 * and right-clicking, so each test reads as a sequence of player actions.
 */
package com.cymezo.indestructables;

import static example.ExampleGame.SAND;
import static example.ExampleGame.STICK;
import static example.ExampleGame.STONE;
import static example.ExampleGame.STONE_ITEM;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import example.ExampleGame;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IndestructablesTest {
    /**
     * Static, and ExampleGame.start hands back the same host on later calls, so every test
     * instance works on one server, one level and one pair of players.
     */
    private static final ExampleGame.Host GAME = ExampleGame.start();
    private final ServerLevel level = GAME.level();
    private final ServerPlayer alice = GAME.alice(), bob = GAME.bob();
    private final BlockPos pos = new BlockPos(1, 64, 1);

    @AfterEach
    void reset() {
        // Server protection is undone first, then the client copy and the level's blocks, so the
        // next test starts with nothing protected or placed; stored positions are packed longs and
        // are unpacked with m_122022_ before each unprotect.
        ProtectionData data = data();
        data.getPositions().forEach(packed -> data.unprotect(BlockPos.m_122022_(packed)));
        ClientProtectionData.clear();
        level.clearBlocks();
        // All three flags start true; tests that switch one off rely on this to switch it back.
        Config.COMMON.consumeNetherStar.set(true);
        Config.COMMON.protectFromExplosions.set(true);
        Config.COMMON.protectFromPistons.set(true);
        for (ServerPlayer player : List.of(alice, bob)) {
            player.messages.clear();
            // Tests set f_35937_ to true to check that placing and star clicks keep the held item,
            // so it must be off again before the next test.
            player.m_150110_().f_35937_ = false;
        }
    }

    private ProtectionData data() { return ProtectionData.get(level); }
    /**
     * Reads through the client's own level, so true here means the change reached the client data,
     * not just the server.
     */
    private boolean clientSees(BlockPos at) { return ClientProtectionData.isProtected(GAME.client().f_91073_, at); }
    /**
     * Reads the newest chat line; throws if the player received no message.
     */
    private static String lastMessage(Player player) { return player.messages.get(player.messages.size() - 1).getString(); }
    /**
     * Forge's post returns true when a handler cancelled the event, which is how these tests
     * detect a refused action.
     */
    private static boolean post(net.minecraftforge.eventbus.api.Event event) { return MinecraftForge.EVENT_BUS.post(event); }

    /**
     * Returns null when the recipe does not match the grid, so rejected grids can be asserted with
     * assertNull; assembly is called with null as its second argument.
     */
    private ItemStack craft(ItemStack... grid) {
        TransientCraftingContainer container = new TransientCraftingContainer(3, 3, grid);
        return GAME.recipe().m_5818_(container, level) ? GAME.recipe().m_5874_(container, null) : null;
    }

    /**
     * Acts as alice and clicks the top face of clicked; on solid ground the block lands one above
     * clicked.
     */
    private InteractionResult place(ItemStack stack, BlockPos clicked) {
        return stack.m_41720_().m_6225_(new UseOnContext(level, alice, stack, clicked, Direction.UP));
    }

    /**
     * The stack is put in the main hand so the event's player holds it, and the same stack object
     * is later checked for how many items were used; the event always targets pos.
     */
    private boolean rightClick(Player player, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
    }

    @Test
    void loadingRegistersTheItemSerializerAndRecipe() {
        // One id names the item, the serializer and the recipe file the host loads.
        ResourceLocation id = new ResourceLocation("indestructables", "protected_item");
        assertInstanceOf(ProtectedItem.class, ForgeRegistries.ITEMS.getValue(id));
        assertInstanceOf(ProtectedItemRecipeSerializer.class, ForgeRegistries.RECIPE_SERIALIZERS.getValue(id));
        assertInstanceOf(ProtectedItemRecipe.class, GAME.recipe());
    }

    @Test
    void craftingWrapsOneItemWithAStar() {
        ItemStack star = new ItemStack(Items.f_42686_);
        // A star with five stone yields one protected item wrapping a single stone, not five; two
        // stars, no star, an already protected item or a lone star are all rejected, as is a 1 by
        // 1 grid.
        ItemStack result = craft(star, new ItemStack(STONE_ITEM, 5));
        ItemStack original = ProtectedItem.getOriginal(result);
        assertTrue(result.m_150930_(ModItems.PROTECTED_ITEM.get()));
        assertTrue(original.m_150930_(STONE_ITEM));
        assertEquals(1, original.getCount());
        assertNull(craft(star, star));
        assertNull(craft(new ItemStack(STONE_ITEM), new ItemStack(STICK)));
        assertNull(craft(star, result));
        assertNull(craft(star));
        assertFalse(GAME.recipe().m_8004_(1, 1));
    }

    @Test
    void protectedItemShowsItsContents() {
        // A null owner still gives the "Owner-bound" tooltip line.
        ItemStack item = ProtectedItem.create(new ItemStack(STONE_ITEM), null);
        String stoneName = new ItemStack(STONE_ITEM).m_41786_().getString();
        List<Component> tooltip = new ArrayList<>();
        item.m_41720_().m_7373_(item, level, tooltip, null);
        assertEquals("Protected " + stoneName, item.m_41786_().getString());
        assertEquals(List.of("Contains: " + stoneName, "Indestructible", "Owner-bound"), tooltip.stream().map(Component::getString).toList());
        assertTrue(item.m_41720_().m_5812_(item));
    }

    @Test
    void placingProtectsTheBlockForThePlacerOrTheRecordedOwner() {
        // Stone under pos is the clicked block, so the protected block is placed at pos.
        level.setBlock(pos.m_121945_(Direction.DOWN), STONE.defaultBlockState());
        // The wrapped item's data must reach the placed block.
        ItemStack vault = new ItemStack(STONE_ITEM);
        CompoundTag blockEntity = new CompoundTag();
        blockEntity.m_128359_("CustomName", "Vault");
        vault.m_41784_().m_128365_("BlockEntityTag", blockEntity);
        ItemStack stack = ProtectedItem.create(vault, null);
        assertEquals(InteractionResult.SUCCESS, place(stack, pos.m_121945_(Direction.DOWN)));
        assertTrue(level.m_8055_(pos).m_60713_(STONE));
        assertEquals("Vault", level.blockEntityData.get(pos).m_128461_("CustomName"));
        // With no recorded owner the placer becomes the owner, and the client sees it at once.
        assertEquals(alice.m_20148_(), data().getOwner(pos));
        assertTrue(clientSees(pos));
        assertTrue(stack.m_41619_());

        // From here f_35937_ is on, so the stack is kept, and the recorded owner (bob) wins over
        // the placer (alice); clicking the empty position at air places into it rather than above
        // it.
        alice.m_150110_().f_35937_ = true;
        BlockPos air = new BlockPos(5, 64, 5);
        ItemStack owned = ProtectedItem.create(new ItemStack(STONE_ITEM), bob.m_20148_());
        assertEquals(InteractionResult.SUCCESS, place(owned, air));
        assertEquals(bob.m_20148_(), data().getOwner(air));
        assertFalse(owned.m_41619_());

        // Wrapping a non-block item gives FAIL and a chat message instead of a placement.
        assertEquals(InteractionResult.FAIL, place(ProtectedItem.create(new ItemStack(STICK), null), new BlockPos(9, 64, 9)));
        assertEquals("This protected item cannot be placed.", lastMessage(alice));
    }

    @Test
    void netherStarClickTogglesProtectionForItsOwnerOnly() {
        ItemStack stars = new ItemStack(Items.f_42686_, 5);
        // Cancelled means the click was handled by the mod; one of the five stars is used.
        assertTrue(rightClick(alice, stars));
        assertEquals(alice.m_20148_(), data().getOwner(pos));
        assertEquals(4, stars.getCount());
        assertTrue(clientSees(pos));

        ItemStack bobsStar = new ItemStack(Items.f_42686_);
        // Bob's click is also cancelled, but ownership and his single star are unchanged.
        assertTrue(rightClick(bob, bobsStar));
        assertEquals("This block belongs to another player.", lastMessage(bob));
        assertEquals(alice.m_20148_(), data().getOwner(pos));
        assertEquals(1, bobsStar.getCount());

        assertTrue(rightClick(alice, stars));
        assertFalse(data().isProtected(pos));
        assertFalse(clientSees(pos));

        // Star count trace: 5, then 4 after protecting, 3 after the unprotecting click; the click
        // with consumeNetherStar off and the click with f_35937_ on both leave it at 3.
        Config.COMMON.consumeNetherStar.set(false);
        rightClick(alice, stars);
        Config.COMMON.consumeNetherStar.set(true);
        alice.m_150110_().f_35937_ = true;
        rightClick(alice, stars);
        assertEquals(3, stars.getCount());
    }

    @Test
    void onlyTheOwnerBreaksAProtectedBlock() {
        rightClick(alice, new ItemStack(Items.f_42686_));
        // Bob's break is cancelled with a message and protection stays; alice's break goes through
        // and clears protection on server and client.
        assertTrue(post(new BlockEvent.BreakEvent(level, pos, bob)));
        assertEquals("This block is indestructible.", lastMessage(bob));
        assertTrue(data().isProtected(pos));

        assertFalse(post(new BlockEvent.BreakEvent(level, pos, alice)));
        assertFalse(data().isProtected(pos));
        assertFalse(clientSees(pos));
    }

    @Test
    void explosionsSpareProtectedBlocksWhileTheOptionIsOn() {
        BlockPos other = new BlockPos(2, 64, 1);
        data().protect(pos, alice.m_20148_());
        // A mutable list is needed because the handler removes protected entries from it in place;
        // List.of would refuse removal.
        List<BlockPos> affected = new ArrayList<>(List.of(pos, other));
        post(new ExplosionEvent.Detonate(level, affected));
        assertEquals(List.of(other), affected);

        // With the option off the affected list comes back untouched, protected entry included.
        Config.COMMON.protectFromExplosions.set(false);
        affected = new ArrayList<>(List.of(pos, other));
        post(new ExplosionEvent.Detonate(level, affected));
        assertEquals(List.of(pos, other), affected);
    }

    @Test
    void pistonsCannotMoveProtectedBlocksWhileTheOptionIsOn() {
        BlockPos piston = new BlockPos(10, 64, 10);
        // Two rows of three stone run east of two pistons, at z and z+2; only the middle block of
        // the first row is protected.
        for (int step = 1; step <= 3; step++) {
            level.setBlock(piston.m_7918_(step, 0, 0), STONE.defaultBlockState());
            level.setBlock(piston.m_7918_(step, 0, 2), STONE.defaultBlockState());
        }
        data().protect(piston.m_7918_(2, 0, 0), alice.m_20148_());
        // Pushing the first row would move the protected block, so Pre is cancelled; the second
        // row holds nothing protected and may move.
        assertTrue(post(new PistonEvent.Pre(new PistonStructureResolver(level, piston, Direction.EAST, true))));
        assertFalse(post(new PistonEvent.Pre(new PistonStructureResolver(level, piston.m_7918_(0, 0, 2), Direction.EAST, true))));
        Config.COMMON.protectFromPistons.set(false);
        assertFalse(post(new PistonEvent.Pre(new PistonStructureResolver(level, piston, Direction.EAST, true))));
    }

    @Test
    void protectionFollowsAFallingBlockToWhereItLands() {
        // from falls and lands at to; stays falls but its entity is removed without landing;
        // guarded is protected ground that a sand block lands on top of.
        BlockPos from = new BlockPos(3, 70, 3), to = new BlockPos(3, 66, 3), stays = new BlockPos(7, 70, 7), guarded = new BlockPos(11, 70, 11);
        data().protect(from, alice.m_20148_());
        data().protect(stays, alice.m_20148_());
        // An unprotected block falling onto a protected one must not take its protection.
        level.setBlock(guarded, STONE.defaultBlockState());
        data().protect(guarded, alice.m_20148_());
        FallingBlockEntity landing = fall(from), lost = fall(stays), stray = fall(guarded.m_7918_(0, 2, 0));
        // Moves the entity to just above to before its last tick.
        landing.setPos(3.5, 67, 3.5);
        GAME.server().tick();
        // Removing the entities and then setting sand where two of them come down plays out the
        // landings; the last tick must move from to to, keep stays and guarded, and leave the
        // block above guarded unprotected.
        level.removeEntity(landing);
        level.removeEntity(lost);
        level.removeEntity(stray);
        level.setBlock(to, SAND.defaultBlockState());
        level.setBlock(guarded.m_7918_(0, 1, 0), SAND.defaultBlockState());
        GAME.server().tick();
        assertEquals(alice.m_20148_(), data().getOwner(to));
        assertFalse(data().isProtected(from));
        assertTrue(clientSees(to));
        assertTrue(data().isProtected(stays));
        assertTrue(data().isProtected(guarded));
        assertFalse(data().isProtected(guarded.m_7918_(0, 1, 0)));
    }

    /**
     * Centres the entity on the block column (x+0.5, z+0.5) at the block's height and ticks the
     * server once before returning it.
     */
    private FallingBlockEntity fall(BlockPos from) {
        FallingBlockEntity falling = new FallingBlockEntity(level, SAND.defaultBlockState());
        falling.setPos(from.m_123341_() + 0.5, from.m_123342_(), from.m_123343_() + 0.5);
        level.addFreshEntity(falling);
        GAME.server().tick();
        return falling;
    }

    @Test
    void protectionPersistsAcrossASave() {
        data().protect(pos, alice.m_20148_());
        // Saving must not drop the data held for the level.
        level.m_8895_().save();
        assertEquals(alice.m_20148_(), data().getOwner(pos));

        // A hand-built save: a valid "4,5,6" entry, an unparsable Position and one without an
        // Owner; load keeps only the first, compared as its packed long.
        ListTag blocks = new ListTag();
        for (String key : List.of("4,5,6", "not-a-position")) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Position", key);
            entry.m_128362_("Owner", alice.m_20148_());
            blocks.add(entry);
        }
        CompoundTag ownerless = new CompoundTag();
        ownerless.m_128359_("Position", "7,8,9");
        blocks.add(ownerless);
        CompoundTag saved = new CompoundTag();
        saved.m_128365_("Blocks", blocks);
        ProtectionData loaded = ProtectionData.load(saved);
        assertEquals(Set.of(BlockPos.m_121882_(4, 5, 6)), loaded.getPositions());
        assertFalse(loaded.isProtected(new BlockPos(7, 8, 9)));
    }

    @Test
    void loginSyncsEveryLevelToTheClient() {
        ResourceLocation overworld = level.m_46472_().m_135782_();
        // A stale client entry at 8,8,8 must vanish, so the login sync replaces the client's set
        // for the dimension instead of adding to it.
        ClientProtectionData.addBlock(overworld, new BlockPos(8, 8, 8));
        data().protect(pos, alice.m_20148_());
        post(new PlayerEvent.PlayerLoggedInEvent(alice));
        assertTrue(clientSees(pos));
        assertFalse(clientSees(new BlockPos(8, 8, 8)));
    }

    @Test
    void outlinesAreDrawnAroundNearProtectedBlocksOnly() {
        ResourceLocation overworld = level.m_46472_().m_135782_();
        ClientProtectionData.addBlock(overworld, pos);
        ClientProtectionData.addBlock(overworld, new BlockPos(60, 64, 1));
        // The camera sits at (1.5, 65.5, -2); the far block at x 60 is 58.5 blocks away in x.
        GAME.client().f_91074_.setPos(1.5, 64, -2);
        GAME.client().f_91063_.m_109153_().position = new Vec3(1.5, 65.5, -2);
        MultiBufferSource.BufferSource buffer = GAME.client().m_91269_().m_110104_();
        post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack()));
        // Expected box is pos minus the camera, inset 0.002 per side: x 1-1.5=-0.5 gives
        // -0.498..0.498, y 64-65.5=-1.5 gives -1.498..-0.502, z 1+2=3 gives 3.002..3.998; the far
        // block is not drawn.
        assertEquals(List.of(new AABB(-0.498, -1.498, 3.002, 0.498, -0.502, 3.998)), buffer.lastBatch);

        // Cleared first so a leftover batch cannot pass; the AFTER_SOLID_BLOCKS stage draws
        // nothing.
        buffer.lastBatch = List.of();
        post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS, new PoseStack()));
        assertEquals(List.of(), buffer.lastBatch);
    }

    @Test
    void movingAnUnprotectedPositionLeavesTheDataAlone() {
        // moveProtection gives null when the source position is unprotected and must leave the
        // target's owner as it was.
        data().protect(pos, bob.m_20148_());
        assertNull(data().moveProtection(new BlockPos(0, 0, 0), pos));
        assertEquals(bob.m_20148_(), data().getOwner(pos));
    }
}
