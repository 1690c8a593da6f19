// Stand-in for Minecraft 1.12.2: net.minecraft.util.text.TextFormatting (plain working replacement, see README).
package net.minecraft.util.text;

/** Formatting codes: each prints as the section sign followed by its code character. */
public enum TextFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'),
    GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), OBFUSCATED('k'), BOLD('l'), ITALIC('o'),
    RESET('r');

    private final String code;

    TextFormatting(char code) { this.code = "\u00a7" + code; }

    @Override public String toString() { return code; }

    /** The text with every formatting code (section sign plus one character) removed. */
    public static String getTextWithoutFormattingCodes(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
