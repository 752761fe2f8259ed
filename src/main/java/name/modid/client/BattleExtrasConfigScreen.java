/*
 * Shows an editor for a private copy of the options, taken when the screen object is built, as a
 * centred column of buttons. Each button's label is recomputed from that copy every time it is
 * asked for. method_25426 lays out the rows from top to bottom through nextRowY, and wires each
 * button's action to one field of the copy. Done saves the copy through BattleExtrasConfig.save
 * and returns to the parent. Cancel returns without saving, so the shared options change only on a
 * successful Done.
 */
package name.modid.client;

import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import name.modid.CobblemonBattleInfoClient;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Edits a copy of {@link BattleExtrasConfig}: Done saves it, Cancel drops it.
 */
public class BattleExtrasConfigScreen extends class_437 {
    private static final int ROW_WIDTH = 220;
    private static final int ROW_HEIGHT = 22;
    private static final String[] STANDBY_MODES = {"Follow Cobblemon", "Transparent", "Opaque"};

    private final class_437 parent;
    /**
     * Taken once per screen object, so running method_25426 again keeps the edits made so far.
     * Only a new screen starts again from the current options.
     */
    private final BattleExtrasConfig config = BattleExtrasConfig.copy();
    private int rows;

    public BattleExtrasConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Cobblemon Battle Extras"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Resets the row counter so that a second run of this method places the buttons from the
        // top again, not below the earlier rows.
        this.rows = 0;
        addToggle("Ability Popups", () -> this.config.abilityPopups, v -> this.config.abilityPopups = v);
        addToggle("Centered Ability Popups", () -> this.config.abilityPopupCentered, v -> this.config.abilityPopupCentered = v);
        // Centres the 220-wide column; with field_22789 at 480, x is (480 - 220) / 2 = 130.
        int x = (this.field_22789 - ROW_WIDTH) / 2;
        int y = nextRowY();
        // Minus lowers the duration by 0.5 but not below 0.5: at 0.7 it gives max(0.5, 0.2) = 0.5.
        // The plus button on this row has no upper bound.
        method_37063(new LabelButton(x, y, 20, () -> "-", () -> this.config.abilityPopupDurationSeconds = Math.max(0.5F, this.config.abilityPopupDurationSeconds - 0.5F)));
        // This middle button only shows the value, and its action does nothing. Locale.ROOT keeps
        // a dot as the decimal mark, so the default reads Popup Duration: 3.0s.
        method_37063(new LabelButton(x + 24, y, ROW_WIDTH - 48, () -> String.format(Locale.ROOT, "Popup Duration: %.1fs", this.config.abilityPopupDurationSeconds), () -> {
        }));
        method_37063(new LabelButton(x + ROW_WIDTH - 20, y, 20, () -> "+", () -> this.config.abilityPopupDurationSeconds += 0.5F));
        addToggle("Hide Battle Tiles", () -> this.config.hideBattleTiles, v -> this.config.hideBattleTiles = v);
        addToggle("Custom Top Battle Tiles", () -> this.config.customTopBattleTiles, v -> this.config.customTopBattleTiles = v);
        // Each press cycles the mode 0, 1, 2, 0. The label indexes STANDBY_MODES directly, so the
        // stored mode must be 0, 1 or 2 when the label is built.
        method_37063(new LabelButton(x, nextRowY(), ROW_WIDTH, () -> "Standby HUD: " + STANDBY_MODES[this.config.standbyHudTransparencyMode],
                () -> this.config.standbyHudTransparencyMode = (this.config.standbyHudTransparencyMode + 1) % STANDBY_MODES.length));
        addToggle("Hide Mega Showdown Battle HUD", () -> this.config.suppressMegaShowdownBattleHud, v -> this.config.suppressMegaShowdownBattleHud = v);
        addToggle("Hide Mega Showdown Stat Changes", () -> this.config.suppressMegaShowdownStatChanges, v -> this.config.suppressMegaShowdownStatChanges = v);
        addToggle("Hide Mega Showdown Move Inspector", () -> this.config.suppressMegaShowdownMoveInspector, v -> this.config.suppressMegaShowdownMoveInspector = v);

        // This is the tenth row, so the Done and Cancel row sits 6 pixels lower at 30 + 9 * 22 + 6
        // = 234.
        int buttonY = nextRowY() + 6;
        // The screen is left only after save returns. If saving throws, the error is logged and
        // the screen stays open with its edits, and current is unchanged.
        method_37063(new LabelButton(x, buttonY, ROW_WIDTH / 2 - 4, () -> "Done", () -> {
            try {
                BattleExtrasConfig.save(this.config);
            } catch (Exception e) {
                CobblemonBattleInfoClient.LOGGER.error("Could not save the options", e);
                return;
            }
            this.field_22787.method_1507(this.parent);
        }));
        // Cancel drops the copy just by leaving, because nothing has been passed to
        // BattleExtrasConfig.
        method_37063(new LabelButton(x + ROW_WIDTH / 2 + 4, buttonY, ROW_WIDTH / 2 - 4, () -> "Cancel", () -> this.field_22787.method_1507(this.parent)));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The title is drawn after the super call, centred horizontally at y 12, which is above
        // the first row at y 30.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFFFF);
    }

    private int nextRowY() {
        // Post-increments rows, so the first call returns 30 and each later call returns 22 more:
        // 30, 52, 74, and so on.
        return 30 + this.rows++ * ROW_HEIGHT;
    }

    private void addToggle(String label, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        // The label reads the getter on every call, so the text flips between ON and OFF as soon
        // as the action inverts the field.
        method_37063(new LabelButton((this.field_22789 - ROW_WIDTH) / 2, nextRowY(), ROW_WIDTH,
                () -> label + ": " + (getter.get() ? "ON" : "OFF"), () -> setter.accept(!getter.get())));
    }

    /** A button whose message follows the value that it shows. */
    private static final class LabelButton extends class_4185 {
        /**
         * Asked for a fresh string each time method_25369 runs, instead of holding fixed text.
         */
        private final Supplier<String> label;

        private LabelButton(int x, int y, int width, Supplier<String> label, Runnable action) {
            // Height is fixed at 20, two less than ROW_HEIGHT, which leaves a 2-pixel gap between
            // rows. A press just runs action.
            super(x, y, width, 20, class_2561.method_43473(), button -> action.run(), field_40754);
            this.label = label;
        }

        @Override
        public class_2561 method_25369() {
            // Builds new text from label on each call, so the button reports the field's value at
            // that moment.
            return class_2561.method_43470(this.label.get());
        }
    }
}
