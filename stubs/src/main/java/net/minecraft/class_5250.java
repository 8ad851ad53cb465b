// Stand-in for Minecraft's MutableComponent (intermediary class_5250), written for this project; plain behaviour only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formats = EnumSet.noneOf(class_124.class);
    private Integer color;

    private class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static class_5250 literal(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    static class_5250 translatable(String key, Object[] args) {
        return new class_5250(null, key, args == null ? new Object[0] : args.clone());
    }

    public class_5250 method_27692(class_124 formatting) {
        formats.add(formatting);
        if (formatting.color() != null) color = formatting.color();
        return this;
    }

    public class_5250 method_54663(int rgb) {
        color = rgb & 0xFFFFFF;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    @Override public List<class_2561> method_10855() { return Collections.unmodifiableList(siblings); }

    @Override public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args.clone());
        copy.siblings.addAll(siblings);
        copy.formats.addAll(formats);
        copy.color = color;
        return copy;
    }

    public String getKey() { return key; }

    public Object[] getArgs() { return args.clone(); }

    public Set<class_124> getFormats() { return Collections.unmodifiableSet(formats); }

    public Integer getColor() { return color; }

    private String ownText() {
        if (key == null) return literal;
        String pattern = class_2477.method_10517().method_48307(key);
        return format(pattern, args);
    }

    private static String argText(Object arg) {
        return arg instanceof class_2561 c ? c.getString() : String.valueOf(arg);
    }

    private static String format(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                i++;
                continue;
            }
            char d = pattern.charAt(i + 1);
            if (d == '%') { out.append('%'); i += 2; continue; }
            if (d == 's') {
                // A missing argument becomes an empty string here, while Minecraft treats the
                // pattern as invalid and shows it unformatted.
                out.append(next < args.length ? argText(args[next]) : "");
                next++;
                i += 2;
                continue;
            }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (j > i + 1 && j + 2 < pattern.length() + 1 && pattern.startsWith("$s", j)) {
                int index = Integer.parseInt(pattern.substring(i + 1, j)) - 1;
                out.append(index >= 0 && index < args.length ? argText(args[index]) : "");
                i = j + 2;
                continue;
            }
            // Any other percent sequence is copied as text, while Minecraft rejects specifiers
            // such as %d and shows the raw pattern.
            out.append(c);
            i++;
        }
        return out.toString();
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    @Override public String toString() {
        return key == null ? "literal{" + literal + "}" + siblingsString() : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}" + siblingsString();
    }

    private String siblingsString() { return siblings.isEmpty() ? "" : siblings.toString(); }
}
