// Stand-in for Minecraft 1.12.2: net.minecraft.client.Minecraft (plain working replacement, see README: the client's state, and drivers for its ticks, frames and input).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistrySimple;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {
    /** Size of the (scaled) screen given to GUI screens. */
    public static final int SCREEN_WIDTH = 427, SCREEN_HEIGHT = 240;
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public final GameSettings field_71474_y = new GameSettings();
    public GuiScreen field_71462_r;
    public final GuiIngame field_71456_v = new GuiIngame();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final ParticleManager field_71452_i = new ParticleManager();
    public final TextureManager field_71446_o = new TextureManager();
    /** The entity under the crosshair. */
    public Entity field_147125_j;
    /** leftClickCounter: found by reflection. */
    private int field_71429_W;

    public final TextureMap textureMap = new TextureMap();
    public final RenderManager renderManager = new RenderManager(field_71446_o);
    /** The baked item models, set by {@link #loadModels()}. */
    public RegistrySimple<ModelResourceLocation, IBakedModel> modelRegistry = new RegistrySimple<>();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final SimpleReloadableResourceManager resourceManager = new SimpleReloadableResourceManager();
    private final List<Runnable> scheduledTasks = new ArrayList<>();
    /** What the player last got from its server player, by inventory slot. */
    private final ItemStack[] followed = new ItemStack[41];

    /** Creates the client; it becomes the singleton. */
    public Minecraft() {
        instance = this;
        Arrays.fill(followed, ItemStack.field_190927_a);
    }

    public static Minecraft func_71410_x() { return instance; }

    public ItemRenderer func_175597_ag() { return itemRenderer; }

    public TextureManager func_110434_K() { return field_71446_o; }

    public IResourceManager func_110442_L() { return resourceManager; }

    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen == null) return;
        screen.field_146294_l = SCREEN_WIDTH;
        screen.field_146295_m = SCREEN_HEIGHT;
        screen.field_146289_q = field_71466_p;
        screen.initGui();
    }

    /** Schedules a task for the start of the next client tick. */
    public void func_152344_a(Runnable task) {
        synchronized (scheduledTasks) { scheduledTasks.add(task); }
    }

    // ---- drivers (the game's own loop) ----

    /** One client tick: runs the scheduled tasks, gives the player what its server player holds and wears, takes the
     *  advancement progress from the server, posts ClientTickEvent START, ticks the client world (its entities, the
     *  player among them), posts END. */
    public void runTick() {
        List<Runnable> tasks;
        synchronized (scheduledTasks) { tasks = new ArrayList<>(scheduledTasks); scheduledTasks.clear(); }
        for (Runnable task : tasks) task.run();
        followServerPlayer();
        if (field_71439_g != null) field_71439_g.field_71174_a.func_191982_f().update();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71441_e != null) field_71441_e.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The server's slot updates: each inventory slot (hands and armour among them) of the player's server player
     *  (the one of the same name) that changed since the last client tick reaches the player as a copy. */
    private void followServerPlayer() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (field_71439_g == null || server == null) return;
        for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
            if (!player.func_70005_c_().equals(field_71439_g.func_70005_c_())) continue;
            for (int i = 0; i < followed.length; i++) {
                ItemStack now = player.field_71071_by.func_70301_a(i);
                if (Container.sameStack(now, followed[i])) continue;
                followed[i] = now.func_77946_l();
                field_71439_g.field_71071_by.func_70299_a(i, now.func_77946_l());
            }
        }
    }

    /** One frame: posts RenderTickEvent START and END. */
    public void runRenderTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
    }

    /** Draws the player's hand in first person: posts RenderSpecificHandEvent, and unless a handler cancels it
     *  draws the held item. Returns whether the event was cancelled. */
    public boolean renderHand(EnumHand hand, float partialTicks) {
        ItemStack stack = field_71439_g.func_184586_b(hand);
        if (MinecraftForge.EVENT_BUS.post(new RenderSpecificHandEvent(hand, partialTicks, 0.0F, stack))) return true;
        boolean main = hand == EnumHand.MAIN_HAND;
        itemRenderer.func_187462_a(field_71439_g, stack, main ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND
                : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, !main);
        return false;
    }

    /** Draws the current screen, then posts GuiScreenEvent.DrawScreenEvent.Post. */
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if (field_71462_r == null) return;
        field_71462_r.func_73863_a(mouseX, mouseY, partialTicks);
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(field_71462_r));
    }

    /** A key (code >= 0, LWJGL keyboard code) or mouse button (code = button - 100) goes down: the device and the
     *  key bindings on it change state; a keyboard key posts InputEvent.KeyInputEvent. */
    public void pressKey(int keyCode) { setKey(keyCode, true); }

    public void releaseKey(int keyCode) { setKey(keyCode, false); }

    private void setKey(int code, boolean down) {
        if (code < 0) Mouse.setButtonDown(code + 100, down);
        else Keyboard.setKeyDown(code, down);
        KeyBinding.setKeyState(code, down);
        if (code >= 0) MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }

    /** Loads the item models: posts TextureStitchEvent.Pre, bakes one model per registered item (its custom
     *  location from ModelLoader, else "<name>#inventory", from models/item/<path>.json), posts ModelBakeEvent. */
    public void loadModels() {
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(textureMap));
        RegistrySimple<ModelResourceLocation, IBakedModel> models = new RegistrySimple<>();
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
            ModelResourceLocation location = ModelLoader.getCustomModel(item, 0);
            if (location == null) location = new ModelResourceLocation(item.getRegistryName(), "inventory");
            models.func_82595_a(location, bake(location));
        }
        MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(models));
        modelRegistry = models;
    }

    private IBakedModel bake(ModelResourceLocation location) {
        try {
            IModel model = ModelLoaderRegistry.getModel(new ResourceLocation(location.func_110624_b(), "item/" + location.func_110623_a()));
            return model.bake(model.getDefaultState(), DefaultVertexFormats.field_176599_b, ModelLoader.defaultTextureGetter());
        } catch (Exception e) {
            return () -> TextureMap.MISSING;
        }
    }
}
