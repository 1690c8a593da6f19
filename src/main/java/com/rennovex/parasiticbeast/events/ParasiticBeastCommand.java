/*
 * Defines the /parasiticbeast command, which sets SoulboundArmorHandler.bindingEnabled and clears
 * the soulbound ledger when binding is turned off. Execution accepts exactly one argument from
 * SUBCOMMANDS, and tab completion offers the same list for the first argument.
 */
package com.rennovex.parasiticbeast.events;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/**
 * /parasiticbeast binding_enable | binding_disable
 *
 * Switch for soulbinding of Living/Sentient armor.
 *
 *   binding_enable   : turns soulbinding on.
 *   binding_disable  : turns soulbinding off and clears the soulbound ledger.
 */
public class ParasiticBeastCommand extends CommandBase {

    /**
     * Used both to validate the argument and to complete the first argument, so the two always
     * agree.
     */
    private static final List<String> SUBCOMMANDS =
            Arrays.asList("binding_enable", "binding_disable");

    @Override
    public String func_71517_b() {
        return "parasiticbeast";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/parasiticbeast <binding_enable|binding_disable>";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException {
        // A wrong argument count or an unknown word throws the usage error before any state
        // changes; 'binding_enable extra' fails on length.
        if (args.length != 1 || !SUBCOMMANDS.contains(args[0])) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        // Because of the validation above, the else branch runs only for binding_disable.
        if (args[0].equals("binding_enable")) {
            SoulboundArmorHandler.bindingEnabled = true;
            sender.func_145747_a(new TextComponentString(TextFormatting.GREEN
                    + "Living/Sentient armor is now soulbound: it cannot be dropped, stored elsewhere, or lost on death."));
        } else {
            SoulboundArmorHandler.bindingEnabled = false;
            // The flag is turned off before the ledger is cleared. Enabling never touches the
            // ledger.
            SoulboundArmorHandler.clearLedger();
            sender.func_145747_a(new TextComponentString(TextFormatting.YELLOW
                    + "Living/Sentient armor soulbinding is now disabled: it behaves like a normal item again."));
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args,
                                      BlockPos targetPos) {
        // Only the first argument is completed, from SUBCOMMANDS through func_175762_a; later
        // arguments fall back to the default.
        if (args.length == 1) {
            return func_175762_a(args, SUBCOMMANDS);
        }
        return super.func_184883_a(server, sender, args, targetPos);
    }
}
