/*
 * Shows an item's stats as a spinning item widget on the left and, on the right, a searchable,
 * name-sorted list where multi-value stats get indented child rows with tree connectors. The
 * constructor reads the stats map from the stack, init lays out the widgets from the screen size,
 * and each search-box change calls StatList.setSearchQuery, which rebuilds the shown rows from the
 * full entry list. The search box is kept across init calls so its typed query carries over.
 */
package dev.obretec.itemstats.impl.client.screen;

import dev.obretec.itemstats.api.ItemStat;
import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatValue;
import dev.obretec.itemstats.api.StatsComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4280;
import net.minecraft.class_437;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StatsScreen extends class_437 {
    private static final class_2561 SEARCH_HINT = class_2561.method_43471("gui.recipebook.search_hint")
            .method_54663(0xE0E0E0);
    private final class_1799 stack;
    /**
     * The component's map, or an empty HashMap when the stack has no stats component, so the list
     * never sees null.
     */
    private final Map<ItemStat<?>, StatValue> stats;
    /**
     * Null only until the first init; reused after that.
     */
    private class_342 searchBox;

    public StatsScreen(class_1799 stack) {
        super(class_2561.method_43470("Item stats"));

        StatsComponent statsComponent = stack.method_57824(ItemStats.STATS_COMPONENT);
        if (statsComponent == null) {
            stats = new HashMap<>();
        } else {
            stats = statsComponent.stats();
        }
        this.stack = stack;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int rowHeight = 14;
        // Two thirds of the width, truncated; e.g. width 480 gives 319 and spinnyItemWidth 161.
        // statListWidth is the width of the list and search box, and spinnyItemWidth is both their
        // x position and the item widget's width.
        int statListWidth = (int) (this.field_22789 * 0.666);
        int spinnyItemWidth = this.field_22789 - statListWidth;

        // The list starts below the 14-pixel search row, fills the rest of the height, and uses 14
        // both as its top and as each row height.
        StatList statList = new StatList(
                field_22787,
                statListWidth,
                this.field_22790 - rowHeight,
                spinnyItemWidth,
                rowHeight,
                rowHeight,
                stats
        );

        // The first init creates the box; later inits only move and resize it and push its current
        // text into the new list, so the query survives a re-layout.
        if (searchBox == null) {
            searchBox = new class_342(
                    field_22787.field_1772,
                    spinnyItemWidth,
                    0,
                    statListWidth,
                    rowHeight,
                    class_2561.method_43470("Search stats")
            );
            searchBox.method_47404(SEARCH_HINT);
        } else {
            searchBox.method_46421(spinnyItemWidth);
            searchBox.method_25358(statListWidth);
            statList.setSearchQuery(searchBox.method_1882());
        }
        // Replaced on every init so typing filters the list built in this init, not one from an
        // earlier init.
        this.searchBox.method_1863(statList::setSearchQuery);

        method_37063(statList);
        method_37063(searchBox);

        method_37063(new OldSpinnyItemWidget(
                0,
                0,
                spinnyItemWidth,
                this.field_22790,
                stack
        ));
    }

    /**
     * Every row is built once into allEntries and a filtered subset is shown; top-level rows have
     * decoration NONE, child rows T or L.
     */
    public class StatList extends class_4280<StatList.StatEntry> {
        private final List<StatEntry> allEntries;

        public StatList(class_310 minecraft, int width, int height, int left, int y, int itemHeight, Map<ItemStat<?>, StatValue> stats) {
            super(minecraft, width, height, y, itemHeight);

            this.method_46421(left);

            allEntries = new ArrayList<>();
            // Sorted by the plain string of each stat name, using case-sensitive String order.
            List<Map.Entry<ItemStat<?>, StatValue>> sortedStats = stats.entrySet()
                    .stream()
                    .sorted(Comparator.comparing(e -> e.getKey().name().getString()))
                    .toList();

            for (Map.Entry<ItemStat<?>, StatValue> entry : sortedStats) {
                ItemStat<?> itemStat = entry.getKey();
                StatValue statValue = entry.getValue();

                allEntries.add(new StatEntry(itemStat, statValue));

                // Children are appended right after their parent row, which setSearchQuery relies
                // on to find each child's parent.
                if (itemStat instanceof ItemStat.MultiValue<?, ?> multiItemStat) {
                    addMultiValueEntries(multiItemStat, statValue);
                }
            }
            // An empty query is contained in every text, so all rows start visible.
            setSearchQuery("");
        }

        private <V> void addMultiValueEntries(ItemStat.MultiValue<V, ?> multiValueItemStat, StatValue statValue) {
            @SuppressWarnings("unchecked")
            Collection<V> values = multiValueItemStat.getValues(statValue);
            // Returning early keeps the entry before, the parent row itself, from being turned
            // into an L below.
            if (values.isEmpty()) return;

            values.stream()
                    .map(multiValueItemStat::formatValue)
                    .sorted(Comparator.comparing(class_2561::getString))
                    .forEachOrdered(formattedValue -> {
                        // Three leading spaces indent each child's text under its parent.
                        StatEntry statEntry = new StatEntry(class_2561.method_43470("   ").method_10852(formattedValue));
                        statEntry.decoration = StatEntry.DECORATION_T;
                        allEntries.add(statEntry);
                    });
            // The last child of the group closes the tree with an L.
            allEntries.get(allEntries.size() - 1).decoration = StatEntry.DECORATION_L;
        }

        /**
         * Case-insensitive substring filter that keeps the tree shape: a matching child brings in
         * its held parent ahead of it, and connectors are repaired because hidden rows can leave a
         * T as the visible end of a group.
         */
        public void setSearchQuery(String query) {
            String lowerQuery = query.toLowerCase();
            List<StatEntry> filteredEntries = new ArrayList<>();
            StatEntry lastTopLevelEntry = null;

            for (StatEntry entry : allEntries) {
                // A new top-level row ends the previous group, so a trailing T there becomes an L.
                if (entry.decoration == StatEntry.DECORATION_NONE && !filteredEntries.isEmpty()) {
                    StatEntry decoratedEntry = filteredEntries.get(filteredEntries.size() - 1);
                    if (decoratedEntry.decoration == StatEntry.DECORATION_T) {
                        // A copy from withDecoration, not a change in place, so allEntries keeps
                        // its original T for later queries.
                        filteredEntries.set(filteredEntries.size() - 1, decoratedEntry.withDecoration(StatEntry.DECORATION_L));
                    }
                }

                if (entry.text.getString().toLowerCase().contains(lowerQuery)) {
                    // Example: query "iron" over Mined, "   iron ore" (T), "   coal" (L): Mined
                    // fails and is held, iron ore matches so Mined then iron ore are added, coal
                    // is skipped, and the final check turns iron ore into L.
                    if (lastTopLevelEntry != null && entry.decoration != StatEntry.DECORATION_NONE) {
                        filteredEntries.add(lastTopLevelEntry);
                    }
                    lastTopLevelEntry = null;

                    filteredEntries.add(entry);
                } else if (entry.decoration == StatEntry.DECORATION_NONE) {
                    lastTopLevelEntry = entry;
                }
            }

            // The same T-to-L repair for the last group, since no later top-level row triggers it.
            if (!filteredEntries.isEmpty()) {
                StatEntry decoratedEntry = filteredEntries.get(filteredEntries.size() - 1);
                if (decoratedEntry.decoration == StatEntry.DECORATION_T) {
                    filteredEntries.set(filteredEntries.size() - 1, decoratedEntry.withDecoration(StatEntry.DECORATION_L));
                }
            }

            // method_25339 runs before every filtered row is added with method_25321, so each call
            // starts the shown rows over from filteredEntries.
            this.method_25339();
            for (StatEntry entry : filteredEntries) {
                method_25321(entry);
            }
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }

        public class StatEntry extends class_4280.class_4281<StatEntry> {
            /**
             * NONE for top-level rows, T for a child with a visible sibling below, L for the last
             * visible child of a group.
             */
            static final int DECORATION_NONE = 0;
            static final int DECORATION_T = 1;
            static final int DECORATION_L = 2;
            final class_2561 text;
            int decoration = DECORATION_NONE;

            StatEntry(class_2561 text) {
                this.text = text;
            }

            StatEntry(ItemStat<?> itemStat, StatValue statValue) {
                this(itemStat.format(statValue));
            }

            @NotNull
            public class_2561 method_37006() {
                return text;
            }

            /**
             * Returns a new entry with the same text and the given decoration, leaving this one
             * unchanged.
             */
            public StatEntry withDecoration(int decoration) {
                StatEntry entry = new StatEntry(text);
                entry.decoration = decoration;
                return entry;
            }

            /**
             * Content is inset 2 pixels from left and top and loses 4 from the height; e.g. top
             * 100, height 14 gives content y 102, height 10 and middle 107.
             */
            public int getContentX(int left) {
                return left + 2;
            }

            public int getContentY(int top) {
                return top + 2;
            }

            public int getContentHeight(int height) {
                return height - 4;
            }

            public int getContentYMiddle(int top, int height) {
                return getContentY(top) + getContentHeight(height) / 2;
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
                int textMiddleOffset = Objects.requireNonNull(StatsScreen.this.field_22793).field_2000 / 2;
                // Centres text by taking half of the font's field_2000 off the content middle.
                int textBaseline = getContentYMiddle(top, height) - textMiddleOffset;
                graphics.method_27535(StatsScreen.this.field_22793, text, getContentX(left), textBaseline, 0xFFFFFFFF);

                if (decoration != DECORATION_NONE) {
                    int tX = left + 5; // t stem x
                    int tLX = tX + 5; // t stem x + line t x

                    // Horizontal arm from left+5 to left+10, two pixels tall around the row
                    // middle.
                    graphics.method_25294(
                            tX,
                            getContentYMiddle(top, height) - 1,
                            tLX,
                            getContentYMiddle(top, height) + 1,
                            0xFFFFFFFF
                    );

                    // T draws a 2-pixel stem through the full row height so it meets the next row;
                    // L stops at half height, where the arm joins it.
                    if (decoration == DECORATION_T) {
                        graphics.method_25294(
                                tX,
                                top,
                                tX + 2,
                                top + height,
                                0xFFFFFFFF
                        );
                    } else if (decoration == DECORATION_L) {
                        graphics.method_25294(
                                tX,
                                top,
                                tX + 2,
                                top + height / 2,
                                0xFFFFFFFF
                        );
                    }
                }
            }
        }
    }
}
