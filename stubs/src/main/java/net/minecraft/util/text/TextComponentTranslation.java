// Stand-in for Minecraft 1.12.2: net.minecraft.util.text.TextComponentTranslation (plain working replacement, see README).
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

/** A text given by a lang key (translated when read) and its format arguments. */
public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) { this.key = key; this.args = args; }


    @Override public String getFormattedText() {
        Object[] shown = args.clone();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i] instanceof ITextComponent) shown[i] = ((ITextComponent) shown[i]).getFormattedText();
        }
        return I18n.translateToLocalFormatted(key, shown);
    }

    @Override public String toString() { return getFormattedText(); }
}
