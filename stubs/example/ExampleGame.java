// Host stand-in: does Forge's and Minecraft's part: loads the mod, starts a server, a level and a client, and plays a few moves.
package example;

import com.cymezo.indestructables.Indestructables;
import com.cymezo.indestructables.ProtectedBlockRenderer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ExampleGame {
    public static final Block STONE = new Block(), SAND = new Block();
    public static final Item STONE_ITEM = new BlockItem(STONE, new Item.Properties()), SAND_ITEM = new BlockItem(SAND, new Item.Properties()), STICK = new Item(new Item.Properties());

    public record Host(MinecraftServer server, ServerLevel level, Minecraft client, ServerPlayer alice, ServerPlayer bob, CraftingRecipe recipe) { }

    private static Host host;

    // The mod is loaded once a process, as Forge does; later calls hand back the running game.
    public static synchronized Host start() {
        if (host != null) {
            return host;
        }
        register("stone", STONE_ITEM);
        register("sand", SAND_ITEM);
        register("stick", STICK);
        new Indestructables();
        // Forge subscribes each Dist.CLIENT @Mod.EventBusSubscriber class on the client.
        MinecraftForge.EVENT_BUS.register(ProtectedBlockRenderer.class);
        CraftingRecipe recipe = loadRecipe(new ResourceLocation("indestructables", "protected_item"));
        ResourceKey<Level> overworld = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, overworld);
        Minecraft client = Minecraft.m_91087_();
        client.f_91073_ = new ClientLevel(overworld);
        client.f_91074_ = new LocalPlayer(client.f_91073_);
        ServerPlayer alice = new ServerPlayer(server, level), bob = new ServerPlayer(server, level);
        server.m_6846_().placeNewPlayer(alice);
        server.m_6846_().placeNewPlayer(bob);
        return host = new Host(server, level, client, alice, bob, recipe);
    }

    private static void register(String name, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item); }

    // As the recipe manager does: the data file's "type" names the serializer that reads it.
    private static CraftingRecipe loadRecipe(ResourceLocation id) {
        String path = "/data/" + id.namespace() + "/recipes/" + id.path() + ".json";
        // A missing recipe file gives a null stream and an exception here; Minecraft's recipe
        // manager only loads files that exist.
        JsonObject json = JsonParser.parseReader(new InputStreamReader(ExampleGame.class.getResourceAsStream(path), StandardCharsets.UTF_8)).getAsJsonObject();
        return (CraftingRecipe) ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString())).m_6729_(id, json);
    }

    public static void main(String[] args) {
        Host game = start();
        ItemStack crafted = game.recipe().m_5874_(new TransientCraftingContainer(3, 3, new ItemStack(Items.f_42686_), new ItemStack(STONE_ITEM)), null);
        System.out.println("Alice crafts a Nether Star with stone: " + crafted.m_41786_().getString());
        BlockPos ground = new BlockPos(0, 63, 0), placed = ground.m_121945_(Direction.UP);
        game.level().setBlock(ground, STONE.defaultBlockState());
        System.out.println("Alice places it on the ground: " + crafted.m_41720_().m_6225_(new UseOnContext(game.level(), game.alice(), crafted, ground, Direction.UP)) + " at " + placed);
        boolean refused = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(game.level(), placed, game.bob()));
        System.out.println("Bob tries to break it: " + (refused ? "refused, \"" + game.bob().messages.get(0).getString() + "\"" : "broken"));
        game.client().f_91074_.setPos(0.5, 64, -3);
        game.client().f_91063_.m_109153_().position = new Vec3(0.5, 65.6, -3);
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack()));
        System.out.println("One frame draws outlines, relative to the camera: " + game.client().m_91269_().m_110104_().lastBatch);
    }
}
