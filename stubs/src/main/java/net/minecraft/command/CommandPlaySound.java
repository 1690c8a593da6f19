// Stand-in for Minecraft 1.12.2: net.minecraft.command.CommandPlaySound (plain working replacement, see README).
package net.minecraft.command;

import java.util.Locale;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** "playsound <sound> <category> @a": plays a registered sound to every player, at the player, into its world's sounds. */
public class CommandPlaySound extends CommandBase {
    public String func_71517_b() { return "playsound"; }

    public String func_71518_a(ICommandSender sender) { return "/playsound <sound> <category> @a"; }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // This stub accepts exactly three arguments with the @a selector and nothing else, whereas
        // the game's command also takes a position, a volume and a pitch.
        if (args.length != 3 || !args[2].equals("@a")) throw new WrongUsageException(func_71518_a(sender));
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(args[0]));
        if (sound == null) throw new CommandException("Unknown sound " + args[0]);
        SoundCategory category;
        try {
            category = SoundCategory.valueOf(args[1].toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new CommandException("Unknown sound category " + args[1]);
        }
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) p.field_70170_p.func_184148_a(p, p.field_70165_t, p.field_70163_u, p.field_70161_v, sound, category, 1.0F, 1.0F);
    }
}
