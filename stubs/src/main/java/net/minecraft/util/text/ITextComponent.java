// Stand-in for Minecraft 1.12.2: net.minecraft.util.text.ITextComponent (plain working replacement, see README).
package net.minecraft.util.text;

/** A chat/status text. */
public interface ITextComponent {
    /** The text as shown, formatting codes included. */
    String getFormattedText();

    /** The text with its formatting codes removed. */
    default String getUnformattedText() { return TextFormatting.getTextWithoutFormattingCodes(getFormattedText()); }
}
