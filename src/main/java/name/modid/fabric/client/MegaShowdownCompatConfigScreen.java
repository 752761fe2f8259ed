/*
 * Builds a scrollable settings screen for the Mega Showdown compatibility config. The constructor
 * loads a MegaShowdownCompatConfig, and method_25426 lays out a centred panel, fills an
 * OptionsList with section headers, ON/OFF toggle rows and +/- number rows, and adds Done and
 * Cancel buttons. Every row holds lambdas that read or write fields of that one config object, so
 * a click changes it in place and the next frame redraws from the current values. Done calls save
 * before going back to the parent screen, while Cancel goes back without saving. All drawing is
 * custom, with colors packed by color().
 */
package name.modid.fabric.client;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import name.modid.CobblemonBattleInfoClient;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_6379;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

public class MegaShowdownCompatConfigScreen extends class_437 {
    /**
     * ARGB colors packed once by color(); the TOGGLE_ and STEP_ groups below style the row
     * buttons, while the rest serve the panel, header and Done/Cancel buttons.
     */
    private static final int PANEL_BG = color(12, 18, 12, 250);
    private static final int HEADER_BG = color(20, 34, 16, 255);
    private static final int SECTION_BG = color(25, 42, 20, 255);
    private static final int BORDER_COLOR = color(132, 104, 24, 255);
    private static final int BORDER_HIGHLIGHT = color(220, 196, 92, 255);
    private static final int ACCENT_COLOR = color(110, 195, 82, 255);
    private static final int TEXT_PRIMARY = color(255, 255, 255, 255);
    private static final int TEXT_SECONDARY = color(238, 230, 184, 255);
    private static final int TEXT_DIM = color(170, 184, 148, 255);
    private static final int COLOR_ON = color(140, 255, 120, 255);
    private static final int COLOR_OFF = color(255, 130, 120, 255);

    private static final int TOGGLE_ON_BG = color(34, 76, 28, 255);
    private static final int TOGGLE_OFF_BG = color(78, 32, 28, 255);
    private static final int TOGGLE_HOVER_BG = color(62, 86, 34, 255);
    private static final int TOGGLE_BORDER = color(212, 178, 74, 255);

    private static final int STEP_BG = color(28, 66, 24, 255);
    private static final int STEP_HOVER_BG = color(48, 84, 30, 255);
    private static final int STEP_TEXT = color(238, 230, 184, 255);
    private static final int CONTROL_RIGHT_PADDING = 20;

    /**
     * Screen shown again by both Done and Cancel.
     */
    private final class_437 parent;
    /**
     * The single object that every row's getter, setter and step lambda reads and writes; save on
     * Done persists it.
     */
    private final MegaShowdownCompatConfig config;

    /**
     * These fields are set in method_25426 and read by the render pass, so they follow the current
     * window size.
     */
    private OptionsList optionsList;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    public MegaShowdownCompatConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Mega Showdown Config"));
        this.parent = parent;
        // Loaded once per screen instance, so toggles and steps edit this object until Done saves
        // it.
        this.config = MegaShowdownCompatConfig.load();
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Worked example: a 480x300 window gives panelWidth min(380, 440) = 380, panelHeight 260
        // and panelX (480 - 380) / 2 = 50. A window narrower than 420 makes the panel 40 px
        // narrower than the window.
        this.panelWidth = Math.min(380, this.field_22789 - 40);
        this.panelHeight = this.field_22790 - 40;
        this.panelX = (this.field_22789 - this.panelWidth) / 2;
        this.panelY = 20;

        // The list starts just under the header divider drawn at panelY + 36. It ends 45 px above
        // the panel bottom to leave room for the buttons. With panelHeight 260 that is 58 to 235,
        // a list 177 px tall, 360 px wide at x 60.
        int listTop = this.panelY + 38;
        int listBottom = this.panelY + this.panelHeight - 45;
        int listLeft = this.panelX + 10;
        int listWidth = this.panelWidth - 20;

        // The final 22 is the row height that every entry is drawn in; SectionHeaderEntry's accent
        // bar geometry depends on it.
        this.optionsList = new OptionsList(this.field_22787, listWidth, listBottom - listTop, listTop, 22);
        this.optionsList.method_46421(listLeft);
        populateOptions();
        method_25429(this.optionsList);

        int buttonWidth = 100;
        // Done and Cancel sit 6 px either side of the panel centre. With panelX 50 and width 380
        // the centre is 240, so Done spans 134 to 234 and Cancel 246 to 346, both 32 px above the
        // panel bottom.
        method_37063(new StyledButton(this.panelX + this.panelWidth / 2 - buttonWidth - 6, this.panelY + this.panelHeight - 32, buttonWidth, 18, class_2561.method_43470("Done"), button -> {
            try {
                this.config.save();
            } catch (Exception e) {
                CobblemonBattleInfoClient.LOGGER.error("Could not save the Mega Showdown config", e);
                // On a failed save the screen stays open with the edits still in the config
                // object, so the user can retry or cancel.
                return;
            }
            this.field_22787.method_1507(this.parent);
        }));
        // Cancel never calls save, so edits made in this session are not written out.
        method_37063(new StyledButton(this.panelX + this.panelWidth / 2 + 6, this.panelY + this.panelHeight - 32, buttonWidth, 18, class_2561.method_43470("Cancel"), button -> this.field_22787.method_1507(this.parent)));
    }

    /**
     * Rows appear in the order of these calls. Each toggle pairs a getter and a setter on one
     * boolean field, and each number row pairs a display supplier with decrement and increment
     * actions.
     */
    private void populateOptions() {
        this.optionsList.addSectionHeader("Battle HUD");
        this.optionsList.addToggle("Show Battle HUD", "Show Mega Showdown's battle HUD.", () -> this.config.showBattleHUD, v -> this.config.showBattleHUD = v);
        this.optionsList.addToggle("Show Stat Changes", "Show Mega Showdown stat badges.", () -> this.config.showStatChanges, v -> this.config.showStatChanges = v);
        this.optionsList.addToggle("Show Move Tooltips", "Show Mega Showdown move tooltips.", () -> this.config.showMoveTooltips, v -> this.config.showMoveTooltips = v);

        this.optionsList.addSectionHeader("Core Gimmicks");
        this.optionsList.addToggle("Enable Mega Evolution", "Enable Mega Evolution battles.", () -> this.config.mega, v -> this.config.mega = v);
        this.optionsList.addToggle("Enable Z-Moves", "Enable Z-Moves battles.", () -> this.config.zMoves, v -> this.config.zMoves = v);
        this.optionsList.addToggle("Enable Terastallization", "Enable Terastallization battles.", () -> this.config.teralization, v -> this.config.teralization = v);
        this.optionsList.addToggle("Enable Dynamax", "Enable Dynamax battles.", () -> this.config.dynamax, v -> this.config.dynamax = v);
        this.optionsList.addToggle("Allow Multiple Megas", "Allow multiple Mega Evolutions per battle.", () -> this.config.multipleMegas, v -> this.config.multipleMegas = v);
        this.optionsList.addToggle("Outside Mega Evolution", "Allow Mega Evolution outside battle.", () -> this.config.outSideMega, v -> this.config.outSideMega = v);
        this.optionsList.addToggle("Outside Ultra Burst", "Allow Ultra Burst outside battle.", () -> this.config.outSideUltraBurst, v -> this.config.outSideUltraBurst = v);
        this.optionsList.addToggle("Showdown Files Loading", "Load bundled Showdown data files.", () -> this.config.showdownFilesLoading, v -> this.config.showdownFilesLoading = v);

        this.optionsList.addSectionHeader("General");
        this.optionsList.addToggle("Tera Hats", "Show Terastallization hats.", () -> this.config.teraHats, v -> this.config.teraHats = v);
        this.optionsList.addToggle("Legacy Tera Effect", "Use the legacy Tera visual effect.", () -> this.config.legacyTeraEffect, v -> this.config.legacyTeraEffect = v);
        this.optionsList.addToggle("Dynamax Anywhere", "Allow Dynamax outside Power Spots.", () -> this.config.dynamaxAnywhere, v -> this.config.dynamaxAnywhere = v);
        this.optionsList.addToggle("Debug Mode", "Enable Mega Showdown debug logging.", () -> this.config.debugMode, v -> this.config.debugMode = v);

        this.optionsList.addSectionHeader("Values");
        // Integer values step by 1, floored at 0 by Math.max and unbounded above. Pressing minus
        // at 0 gives max(0, -1) = 0.
        this.optionsList.addNumber("Tera Shards Required", () -> String.valueOf(this.config.teraShardRequired), () -> this.config.teraShardRequired = Math.max(0, this.config.teraShardRequired - 1), () -> this.config.teraShardRequired++);
        this.optionsList.addNumber("Power Spot Range", () -> String.valueOf(this.config.powerSpotRange), () -> this.config.powerSpotRange = Math.max(0, this.config.powerSpotRange - 1), () -> this.config.powerSpotRange++);
        // Float values step by 0.1 and pass through roundTenths so repeated steps do not drift.
        // The scale factor floors at 0.1: from 0.1, minus gives max(0.1, 0.0) = 0.1, so it can
        // never reach zero. The drop rates below floor at 0.0 instead.
        this.optionsList.addNumber("Dynamax Scale Factor", () -> formatFloat(this.config.dynamaxScaleFactor), () -> this.config.dynamaxScaleFactor = Math.max(0.1F, roundTenths(this.config.dynamaxScaleFactor - 0.1F)), () -> this.config.dynamaxScaleFactor = roundTenths(this.config.dynamaxScaleFactor + 0.1F));
        this.optionsList.addNumber("Tera Shard Drop Rate", () -> formatFloat(this.config.teraShardDropRate), () -> this.config.teraShardDropRate = Math.max(0.0F, roundTenths(this.config.teraShardDropRate - 0.1F)), () -> this.config.teraShardDropRate = roundTenths(this.config.teraShardDropRate + 0.1F));
        this.optionsList.addNumber("Stellar Shard Drop Rate", () -> formatFloat(this.config.stellarShardDropRate), () -> this.config.stellarShardDropRate = Math.max(0.0F, roundTenths(this.config.stellarShardDropRate - 0.1F)), () -> this.config.stellarShardDropRate = roundTenths(this.config.stellarShardDropRate + 0.1F));
        // Steps of 20 here and 5 below, still floored at 0. A value such as 10 goes to max(0, -10)
        // = 0 on minus rather than going negative.
        this.optionsList.addNumber("Liko Pendant Duration", () -> String.valueOf(this.config.likoPendentDuration), () -> this.config.likoPendentDuration = Math.max(0, this.config.likoPendentDuration - 20), () -> this.config.likoPendentDuration += 20);
        this.optionsList.addNumber("Min Bonding Required", () -> String.valueOf(this.config.minBondingRequired), () -> this.config.minBondingRequired = Math.max(0, this.config.minBondingRequired - 5), () -> this.config.minBondingRequired += 5);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, color(0, 0, 0, 180));
        drawPanel(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        drawHeader(graphics, this.panelX, this.panelY, this.panelWidth);
        this.optionsList.method_25394(graphics, mouseX, mouseY, partialTick);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * A 1 px translucent black frame just outside the panel, the panel fill, 2 px BORDER_COLOR
     * edges on the top and left, 2 px darker edges on the bottom and right, and a 1 px highlight
     * line just under the top edge.
     */
    private void drawPanel(class_332 graphics, int x, int y, int width, int height) {
        graphics.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, color(0, 0, 0, 100));
        graphics.method_25294(x, y, x + width, y + height, PANEL_BG);
        graphics.method_25294(x, y, x + width, y + 2, BORDER_COLOR);
        graphics.method_25294(x, y + height - 2, x + width, y + height, color(30, 40, 60, 255));
        graphics.method_25294(x, y, x + 2, y + height, BORDER_COLOR);
        graphics.method_25294(x + width - 2, y, x + width, y + height, color(30, 40, 60, 255));
        graphics.method_25294(x + 2, y + 2, x + width - 2, y + 3, BORDER_HIGHLIGHT);
    }

    /**
     * A header band from y + 2 to y + 36 with a 3 px accent bar, a title with shadow, a dimmer
     * subtitle 12 px lower, and a 1 px divider at y + 36 inset 8 px each side.
     */
    private void drawHeader(class_332 graphics, int x, int y, int width) {
        graphics.method_25294(x + 2, y + 2, x + width - 2, y + 36, HEADER_BG);
        graphics.method_25294(x + 8, y + 8, x + 11, y + 30, ACCENT_COLOR);
        graphics.method_51433(this.field_22793, "Mega Showdown Config", x + 18, y + 11, TEXT_PRIMARY, true);
        graphics.method_51433(this.field_22793, "Battle Extras compatibility config screen", x + 18, y + 23, TEXT_DIM, false);
        graphics.method_25294(x + 8, y + 36, x + width - 8, y + 37, BORDER_COLOR);
    }

    /**
     * Packs channels as alpha, red, green, blue from the high byte down. For example color(0, 0,
     * 0, 180) is 0xB4000000. Any alpha of 128 or more sets the sign bit, so the int is negative,
     * but the bits are still right. Each argument must be 0 to 255, or it spills into the next
     * channel.
     */
    private static int color(int r, int g, int b, int a) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Rounds to one decimal place through an int. For example 0.2F + 0.1F gives about 0.3000001,
     * times 10 is about 3.000001, which rounds to 3 and yields 0.3F.
     */
    private static float roundTenths(float value) {
        return Math.round(value * 10.0F) / 10.0F;
    }

    /**
     * Near-whole values print without decimals, so 2.0 shows as "2". Others print with one decimal
     * and Locale.ROOT, so 1.5 shows as "1.5" with a dot in every locale.
     */
    private static String formatFloat(float value) {
        if (Math.abs(value - Math.round(value)) < 0.0001F) {
            return String.format("%d", Math.round(value));
        }
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * Common base for all row types. It returns an empty list from method_37025 for every entry.
     */
    private abstract static class OptionEntry extends class_4265.class_4266<OptionEntry> {
        public List<? extends class_6379> method_37025() {
            return List.of();
        }
    }

    /**
     * Holds the rows. The inner class uses the screen's font and colors when its entries draw.
     */
    private final class OptionsList extends class_4265<OptionEntry> {
        OptionsList(class_310 minecraft, int width, int height, int y, int itemHeight) {
            super(minecraft, width, height, y, itemHeight);
        }

        void addSectionHeader(String title) {
            method_25321(new SectionHeaderEntry(title));
        }

        void addToggle(String label, String tooltip, Supplier<Boolean> getter, Consumer<Boolean> setter) {
            method_25321(new ToggleEntry(label, tooltip, getter, setter));
        }

        void addNumber(String label, Supplier<String> valueSupplier, Runnable decrement, Runnable increment) {
            method_25321(new NumberEntry(label, valueSupplier, decrement, increment));
        }

        /**
         * Returns 20 less than the list width, so with a 360 px list this gives 340.
         */
        @Override
        public int method_25322() {
            return this.field_22758 - 20;
        }

        /**
         * Returns a position 6 px inside the list's right edge, measured from its x set in
         * method_25426.
         */
        @Override
        protected int method_25329() {
            return this.method_46426() + this.field_22758 - 6;
        }

        /**
         * Passes through whatever super.method_25336 returns, which may be null as the annotation
         * marks.
         */
        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }
    }

    /**
     * A row that shows only a title and owns no widgets.
     */
    private final class SectionHeaderEntry extends OptionEntry {
        private final String title;

        private SectionHeaderEntry(String title) {
            this.title = title;
        }

        /**
         * Fills the row with a 2 px inset at top and bottom. The accent bar runs from top + 10 to
         * top + height - 10, so with 22 px rows it is 2 px tall.
         */
        @Override
        public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
            graphics.method_25294(left, top + 2, left + width, top + height - 2, SECTION_BG);
            graphics.method_25294(left + 4, top + 10, left + 6, top + height - 10, ACCENT_COLOR);
            graphics.method_51433(field_22793, title, left + 12, top + 5, TEXT_SECONDARY, false);
        }

        /**
         * An empty child list, so the header row has nothing to click or focus.
         */
        @Override
        public List<? extends class_364> method_25396() {
            return List.of();
        }
    }

    /**
     * A row with a label on the left and one StyledToggleButton on the right.
     */
    private final class ToggleEntry extends OptionEntry {
        private final String label;
        private final Supplier<Boolean> getter;
        private final class_4185 button;

        private ToggleEntry(String label, String tooltip, Supplier<Boolean> getter, Consumer<Boolean> setter) {
            this.label = label;
            this.getter = getter;
            // The button is made at 0,0 and only gets its real place when the row is drawn.
            this.button = new StyledToggleButton(0, 0, 90, 18, getter, setter, tooltip);
        }

        /**
         * The button is moved every frame, because rows shift as the list scrolls. It is 90 px
         * wide at left + width - 104, so its right edge sits 14 px inside the row.
         */
        @Override
        public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
            graphics.method_51433(field_22793, label, left + 4, top + 7, TEXT_PRIMARY, false);
            this.button.method_46421(left + width - 104);
            this.button.method_46419(top + 2);
            this.button.method_25394(graphics, mouseX, mouseY, partialTick);
        }

        /**
         * Exposing the button as a child is what lets clicks on the row reach it.
         */
        @Override
        public List<? extends class_364> method_25396() {
            return List.of(this.button);
        }
    }

    /**
     * A row with a label, a minus button, the current value, and a plus button.
     */
    private final class NumberEntry extends OptionEntry {
        private final String label;
        private final Supplier<String> valueSupplier;
        private final class_4185 minusButton;
        private final class_4185 plusButton;

        /**
         * Both buttons start at 0,0 and are placed on each draw, like the toggle row's button.
         */
        private NumberEntry(String label, Supplier<String> valueSupplier, Runnable decrement, Runnable increment) {
            this.label = label;
            this.valueSupplier = valueSupplier;
            this.minusButton = new StyledStepButton(0, 0, 20, 18, class_2561.method_43470("-"), decrement);
            this.plusButton = new StyledStepButton(0, 0, 20, 18, class_2561.method_43470("+"), increment);
        }

        @Override
        public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
            graphics.method_51433(field_22793, label, left + 4, top + 7, TEXT_PRIMARY, false);
            // Controls are measured from 4 px inside the row's right edge. Plus spans
            // controlsRight - 30 to - 10 and minus spans controlsRight - 110 to - 90.
            int controlsRight = left + width - 4;
            this.plusButton.method_46421(controlsRight - 30);
            this.plusButton.method_46419(top + 2);
            this.minusButton.method_46421(controlsRight - 110);
            this.minusButton.method_46419(top + 2);
            this.minusButton.method_25394(graphics, mouseX, mouseY, partialTick);
            this.plusButton.method_25394(graphics, mouseX, mouseY, partialTick);
            // value text is centered between the minus and plus buttons
            String value = this.valueSupplier.get();
            // The supplier is read every frame, so a step shows at once. A value 12 px wide starts
            // at controlsRight - 76.
            int valueWidth = field_22793.method_1727(value);
            graphics.method_51433(field_22793, value, controlsRight - 70 - valueWidth / 2, top + 7, TEXT_SECONDARY, false);
        }

        /**
         * Minus comes before plus, so that is their order as children.
         */
        @Override
        public List<? extends class_364> method_25396() {
            return List.of(this.minusButton, this.plusButton);
        }
    }

    /**
     * Draws the Done/Cancel look. The fill is HEADER_BG while method_25367 is true and SECTION_BG
     * otherwise, with light top and left edges, dark bottom and right edges, and the message
     * centred 5 px from the top.
     */
    private static final class StyledButton extends class_4185 {
        private StyledButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }

        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            int fill = method_25367() ? HEADER_BG : SECTION_BG;
            graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, fill);
            graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + 1, BORDER_HIGHLIGHT);
            graphics.method_25294(method_46426(), method_46427() + field_22759 - 1, method_46426() + field_22758, method_46427() + field_22759, BORDER_COLOR);
            graphics.method_25294(method_46426(), method_46427(), method_46426() + 1, method_46427() + field_22759, BORDER_HIGHLIGHT);
            graphics.method_25294(method_46426() + field_22758 - 1, method_46427(), method_46426() + field_22758, method_46427() + field_22759, BORDER_COLOR);
            graphics.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + 5, TEXT_PRIMARY);
        }
    }

    private static final class StyledToggleButton extends class_4185 {
        private final Supplier<Boolean> getter;
        private final Consumer<Boolean> setter;

        private StyledToggleButton(int x, int y, int width, int height, Supplier<Boolean> getter, Consumer<Boolean> setter, String tooltip) {
            // The message is empty because the draw code writes ON or OFF itself. The press
            // handler flips the value by passing the negation of the getter to the setter.
            super(x, y, width, height, class_2561.method_43473(), button -> setter.accept(!getter.get()), field_40754);
            this.getter = getter;
            this.setter = setter;
            method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
        }

        /**
         * This override performs the same flip as the handler given to super.
         */
        @Override
        public void method_25306() {
            this.setter.accept(!this.getter.get());
        }

        /**
         * The state is read from the getter each frame, so the label and colors always match the
         * config field. Hovering swaps in a lighter fill of the same hue: TOGGLE_HOVER_BG when on,
         * a lighter red when off.
         */
        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            boolean enabled = this.getter.get();
            int fill = enabled ? TOGGLE_ON_BG : TOGGLE_OFF_BG;

            if (method_25367()) {
                fill = enabled ? TOGGLE_HOVER_BG : color(104, 42, 36, 255);
            }

            graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, fill);
            graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + 1, BORDER_HIGHLIGHT);
            graphics.method_25294(method_46426(), method_46427() + field_22759 - 1, method_46426() + field_22758, method_46427() + field_22759, BORDER_COLOR);
            graphics.method_25294(method_46426(), method_46427(), method_46426() + 1, method_46427() + field_22759, TOGGLE_BORDER);
            graphics.method_25294(method_46426() + field_22758 - 1, method_46427(), method_46426() + field_22758, method_46427() + field_22759, TOGGLE_BORDER);

            String state = enabled ? "ON" : "OFF";
            int textColor = enabled ? COLOR_ON : COLOR_OFF;
            graphics.method_25300(class_310.method_1551().field_1772, state, method_46426() + field_22758 / 2, method_46427() + 5, textColor);
        }
    }

    /**
     * A small button that runs its step action on press. Both the handler given to super and the
     * method_25306 override call action.run.
     */
    private static final class StyledStepButton extends class_4185 {
        private final Runnable action;

        private StyledStepButton(int x, int y, int width, int height, class_2561 message, Runnable action) {
            super(x, y, width, height, message, button -> action.run(), field_40754);
            this.action = action;
        }

        @Override
        public void method_25306() {
            this.action.run();
        }

        /**
         * The same edge pattern as the toggle, with the STEP_ fills and the message centred in
         * STEP_TEXT.
         */
        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            int fill = method_25367() ? STEP_HOVER_BG : STEP_BG;
            graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, fill);
            graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + 1, BORDER_HIGHLIGHT);
            graphics.method_25294(method_46426(), method_46427() + field_22759 - 1, method_46426() + field_22758, method_46427() + field_22759, BORDER_COLOR);
            graphics.method_25294(method_46426(), method_46427(), method_46426() + 1, method_46427() + field_22759, TOGGLE_BORDER);
            graphics.method_25294(method_46426() + field_22758 - 1, method_46427(), method_46426() + field_22758, method_46427() + field_22759, TOGGLE_BORDER);
            graphics.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + 5, STEP_TEXT);
        }
    }
}
