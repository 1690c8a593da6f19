// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.event.FMLPreInitializationEvent (plain working replacement, see README).
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.relauncher.Side;

/**
 * Lacks Forge's getSuggestedConfigurationFile, getModLog and other accessors.
 */
public class FMLPreInitializationEvent {
    private final Side side;
    private final File configDir;

    public FMLPreInitializationEvent(Side side, File configDir) { this.side = side; this.configDir = configDir; }

    public File getModConfigurationDirectory() { return configDir; }

    public Side getSide() { return side; }
}
