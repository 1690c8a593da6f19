// Stand-in for Minecraft 1.12.2: net.minecraft.client.resources.I18n (plain working replacement, see README: uses the lang files through util.text.translation.I18n).
package net.minecraft.client.resources;

public class I18n {
    public static String func_135052_a(String key, Object... args) {
        return net.minecraft.util.text.translation.I18n.translateToLocalFormatted(key, args);
    }
}
