// Stand-in for Minecraft 1.12.2: net.minecraft.server.MinecraftServer (plain working replacement, see README).
package net.minecraft.server;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

/** The (integrated) server: its worlds, players, commands, advancements and tasks; tick() drives it. */
public class MinecraftServer implements ICommandSender {
    public final List<WorldServer> worlds = new ArrayList<>();
    /** What was sent to the server console (e.g. broadcasts). */
    public final List<ITextComponent> messages = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);
    private final CommandHandler commandManager = new CommandHandler(this);
    private final Queue<ListenableFutureTask<Object>> tasks = new ConcurrentLinkedQueue<>();
    private AdvancementManager advancementManager;

    public PlayerList func_184103_al() { return playerList; }

    public ICommandManager func_71187_D() { return commandManager; }

    public AdvancementManager func_191949_aK() {
        if (advancementManager == null) advancementManager = new AdvancementManager();
        return advancementManager;
    }

    /** Runs the task on the server's next tick. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        tasks.add(future);
        return future;
    }

    /** Driver: one server tick: the scheduled tasks (a failing one is rethrown), then every world. */
    public void tick() {
        for (ListenableFutureTask<Object> task; (task = tasks.poll()) != null; ) {
            task.run();
            try {
                task.get();
            } catch (ExecutionException e) {
                throw new RuntimeException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (WorldServer world : new ArrayList<>(worlds)) world.tick();
    }


    public void func_145747_a(ITextComponent message) { messages.add(message); }

    public boolean canUseCommand(int permissionLevel, String commandName) { return true; }
}
