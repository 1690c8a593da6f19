// Stand-in for Minecraft 1.12.2: net.minecraft.client.gui.FontRenderer (plain working replacement, see README: every visible character is CHAR_WIDTH wide).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public static final int CHAR_WIDTH = 6;
    /** Every string drawn (read by tests). */
    public final List<String> drawnStrings = new ArrayList<>();

    public int getStringWidth(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else w += CHAR_WIDTH;
        }
        return w;
    }

    public int func_175063_a(String text, float x, float y, int color) {
        drawnStrings.add(text);
        return (int) x + getStringWidth(text);
    }

    public int func_78276_b(String text, int x, int y, int color) { return func_175063_a(text, x, y, color); }

    /** Breaks the text into lines no wider than width, at spaces (inside over-long words if needed) and at
     *  newlines; each following line starts with the colour and styles active at the break. */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<>();
        String format = "";
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder(format);
            boolean empty = true;
            for (String word : paragraph.split(" ", -1)) {
                String candidate = empty ? line + word : line + " " + word;
                if (empty || getStringWidth(candidate) <= width) {
                    line.setLength(0);
                    line.append(candidate);
                } else {
                    lines.add(line.toString());
                    format = formatAt(line.toString());
                    line.setLength(0);
                    line.append(format).append(word);
                }
                empty = false;
                while (getStringWidth(line.toString()) > width && getStringWidth(line.toString()) > CHAR_WIDTH) {
                    int cut = fitLength(line.toString(), width);
                    lines.add(line.substring(0, cut));
                    format = formatAt(line.substring(0, cut));
                    String rest = line.substring(cut);
                    line.setLength(0);
                    line.append(format).append(rest);
                }
            }
            lines.add(line.toString());
            format = formatAt(line.toString());
        }
        return lines;
    }

    private int fitLength(String s, int width) {
        int w = 0, i = 0;
        while (i < s.length()) {
            if (s.charAt(i) == '\u00a7' && i + 1 < s.length()) { i += 2; continue; }
            if (w > 0 && w + CHAR_WIDTH > width) break;
            w += CHAR_WIDTH;
            i++;
        }
        return i;
    }

    /** The colour and style codes in effect at the end of s. */
    private static String formatAt(String s) {
        String color = "", styles = "";
        for (int i = s.indexOf('\u00a7'); i >= 0 && i + 1 < s.length(); i = s.indexOf('\u00a7', i + 2)) {
            char c = Character.toLowerCase(s.charAt(i + 1));
            if ("0123456789abcdef".indexOf(c) >= 0) { color = "\u00a7" + c; styles = ""; }
            else if ("klmno".indexOf(c) >= 0) styles += "\u00a7" + c;
            else if (c == 'r') { color = ""; styles = ""; }
        }
        return color + styles;
    }
}
