/*
 * Shows one stack's stats full-screen, with a spinning item preview on the left third and a
 * searchable list on the rest. The list builds a flat list of entries once from the stat map; each
 * registry-mapped stat is followed by indented child rows drawn with tree-style T and L
 * connectors. Every search query rebuilds the visible rows from that flat list. The search box
 * survives re-initialisation, such as a resize, so its text is reapplied to the new list.
 */
package dev.obretec.itemstats.impl.client.screen;

import dev.obretec.itemstats.api.ItemStat;
import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatValue;
import dev.obretec.itemstats.api.StatsComponent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class StatsScreen extends Screen {

    private static final Component SEARCH_HINT = Component.translatable("gui.recipebook.search_hint")
            .withStyle(EditBox.SEARCH_HINT_STYLE);

    private final ItemStack stack;
    /**
     * Holds the component's own map when one is present, otherwise an empty map, so the list
     * simply shows no rows.
     */
    private final Map<ItemStat<?>, StatValue> stats;

    /**
     * Null until the first init; later inits reuse it so the typed query is kept.
     */
    private EditBox searchBox;

    public StatsScreen(final ItemStack stack) {
        super(Component.literal("Item stats"));
        final StatsComponent component = stack.get(ItemStats.STATS_COMPONENT);
        if (component == null) {
            stats = new HashMap<>();
        } else {
            stats = component.stats();
        }
        this.stack = stack;
    }

    @Override
    protected void init() {
        super.init();
        final var searchBoxHeight = 14;
        // The list takes 66.6% of the width, truncated. For example, a width of 300 gives 199 for
        // the list and 101 for the item preview.
        final var listWidth = (int) (width * 0.666);
        final var itemWidth = width - listWidth;
        final var statList = new StatList(minecraft, listWidth, height - searchBoxHeight, itemWidth, searchBoxHeight, 14, stats);
        if (searchBox == null) {
            this.searchBox = new EditBox(minecraft.font, itemWidth, 0, listWidth, searchBoxHeight, Component.literal("Search stats"));
            searchBox.setHint(SEARCH_HINT);
        } else {
            this.searchBox.setX(itemWidth);
            this.searchBox.setWidth(listWidth);
            // A fresh list starts unfiltered, so the kept query must be applied to it.
            statList.setSearchQuery(searchBox.getValue());
        }
        // Rebound on every init, because each init creates a new list and discards the old one.
        searchBox.setResponder(statList::setSearchQuery);

        this.addRenderableWidget(statList);
        this.addRenderableWidget(searchBox);
        this.addRenderableWidget(new SpinnyItemWidget(0, 0, itemWidth, height, this.stack));
    }

    /**
     * Closes the screen when the player presses the 'inventory' key, unless the search box
     * is focused, so that typing a search query for the stats list doesn't close the screen.
     */
    @Override
    public boolean keyPressed(@NotNull KeyEvent event) {
        if (this.minecraft.options.keyInventory.matches(event) && !this.searchBox.isFocused()) {
            this.onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    public class StatList extends ObjectSelectionList<StatList.StatEntry> {

        private final List<StatEntry> allEntries;
        public StatList(final Minecraft minecraft, final int width, final int height, final int x, final int y, final int itemHeight, final Map<ItemStat<?>, StatValue> stats) {
            super(minecraft, width, height, y, itemHeight);
            this.setX(x);
            this.allEntries = new ArrayList<>();
            final var statEntries = stats.entrySet().stream()
                    .sorted(Comparator.comparing(e -> e.getKey().name().getString()))
                    .toList();
            for (final var entry : statEntries) {
                final var stat = entry.getKey();
                final var value = entry.getValue();
                this.allEntries.add(new StatEntry(stat, value));
                // If this is a map stat, add each sub-stat
                if (stat instanceof ItemStat.RegistryMapped<?, ?> registryStat
                        && value instanceof StatValue.RegistryMapped<?> registryValue) {
                    final Map<Identifier, ?> values = registryValue.values();
                    final List<MutableComponent> formattedValues = values.entrySet().stream()
                            // Format key/values using the stat's formatter
                            .map(e -> registryStat.formatEntry(e.getKey(), e.getValue()))
                            // Sort alphabetically
                            .sorted(Comparator.comparing(Component::getString))
                            .toList();
                    for (final var formattedValue : formattedValues) {
                        // Child rows start with three spaces and are marked T until the last one
                        // is changed to L below.
                        final var e = new StatEntry(Component.literal("   ").append(formattedValue));
                        e.decoration = StatEntry.DECORATION_T;
                        this.allEntries.add(e);
                    }
                    // Without this guard, an empty map would make getLast return the parent row
                    // and mark it as L.
                    if (!values.isEmpty()) {
                        this.allEntries.getLast().decoration = StatEntry.DECORATION_L;
                    }
                }
            }
            this.setSearchQuery("");
        }

        /**
         * Rebuilds the visible rows from allEntries using case-insensitive substring matching. A
         * matching child pulls in its non-matching parent, which waits in bufferedEntry and is
         * added only once; children that don't match are dropped. Example: a parent "Blocks Mined"
         * has children dirt (T) and stone (L), and the query is "dirt". The parent is buffered,
         * dirt matches so the parent and dirt are added, stone is skipped, and the final fix-up
         * turns dirt's T into L. An empty query keeps every row.
         */
        public void setSearchQuery(final String query) {
            final String q = query.toLowerCase();

            final var filteredEntries = new ArrayList<StatEntry>();
            StatEntry bufferedEntry = null;
            for (final var entry : this.allEntries) {
                // A new group starts here, so mark the previous entry as the last of its group
                if (entry.decoration == StatEntry.DECORATION_NONE && !filteredEntries.isEmpty()) {
                    final var previous = filteredEntries.getLast();
                    if (previous.decoration == StatEntry.DECORATION_T) {
                        // withDecoration makes a copy, so allEntries keeps its original
                        // decorations for later queries.
                        filteredEntries.set(filteredEntries.size() - 1, previous.withDecoration(StatEntry.DECORATION_L));
                    }
                }
                if (entry.text.getString().toLowerCase().contains(q)) {
                    if (entry.decoration == StatEntry.DECORATION_NONE) {
                        // A matching parent clears the buffer, so its matching children follow it
                        // without a second copy of the parent.
                        bufferedEntry = null;
                    } else if (bufferedEntry != null) {
                        // If this is a child stat, add the parent entry
                        filteredEntries.add(bufferedEntry);
                        bufferedEntry = null;
                    }
                    filteredEntries.add(entry);
                } else if (entry.decoration == StatEntry.DECORATION_NONE) {
                    // Keeps a non-matching parent in case one of its children matches; the next
                    // parent overwrites it.
                    bufferedEntry = entry;
                }
            }
            // Mark the final entry as the last of its group
            if (!filteredEntries.isEmpty()) {
                final var previous = filteredEntries.getLast();
                if (previous.decoration == StatEntry.DECORATION_T) {
                    filteredEntries.set(filteredEntries.size() - 1, previous.withDecoration(StatEntry.DECORATION_L));
                }
            }
            this.clearEntries();
            for (final var entry : filteredEntries) {
                this.addEntry(entry);
            }
        }

        public class StatEntry extends ObjectSelectionList.Entry<StatEntry> {

            /**
             * Connector kinds drawn left of the row: none for top-level stats, T for a child with
             * more rows below it, L for the last child of a group.
             */
            static final int DECORATION_NONE = 0;
            static final int DECORATION_T = 1;
            static final int DECORATION_L = 2;

            final Component text;
            /**
             * Mutable so the StatList constructor can set T and L after creating the entry;
             * setSearchQuery uses copies instead.
             */
            int decoration = DECORATION_NONE;

            /**
             * Constructs an entry with the given text.
             */
            StatEntry(final Component text) {
                this.text = text;
            }

            /**
             * Constructs an entry showing a stat's formatted value.
             */
            StatEntry(final ItemStat<?> stat, final StatValue value) {
                this(stat.format(value));
            }

            @Override
            public @NotNull Component getNarration() {
                return this.text;
            }

            /**
             * Constructs a new {@link StatEntry} with the same text and
             * the specified decoration.
             */
            public StatEntry withDecoration(final int decoration) {
                final var entry = new StatEntry(this.text);
                entry.decoration = decoration;
                return entry;
            }

            @Override
            public void extractContent(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
                // Draw the text
                final int contentYMiddle = this.getContentYMiddle();
                // Centres the text vertically; for example, a line height of 9 puts it 4 pixels
                // above the row's middle.
                final int textY = contentYMiddle - (Objects.requireNonNull(StatsScreen.this.font).lineHeight / 2);
                graphics.text(StatsScreen.this.font, this.text, this.getContentX(), textY, -1);
                if (this.decoration != DECORATION_NONE) {
                    // Render T or L decorations
                    final int decorLeft = this.getX() + 5;
                    final int decorRight = decorLeft + 5;
                    final int decorTop = this.getY();
                    // A 2-pixel-tall stub at the row's middle, 5 to 10 pixels from its left edge,
                    // joins each decorated row to the vertical bar.
                    graphics.fill(decorLeft, this.getContentYMiddle() - 1, decorRight, this.getContentYMiddle() + 1, -1);
                    if (this.decoration == DECORATION_T) {
                        // For T, the vertical bar covers the full row height, so it continues into
                        // the next row.
                        graphics.fill(decorLeft, decorTop, decorLeft + 2, decorTop + this.getHeight(), -1);
                    } else if (this.decoration == DECORATION_L) {
                        // For L, the bar stops at the row's middle, ending the branch here.
                        graphics.fill(decorLeft, decorTop, decorLeft + 2, decorTop + (this.getHeight() / 2), -1);
                    }
                }
            }
        }

    }

}
