package name.modid.client;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import name.modid.CobblemonBattleInfoClient;
import name.modid.platform.Services;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Renders animated popup notifications when Pokemon use abilities.
 *
 * Features:
 * - Slide-in animation from side
 * - Fancy styled background with gradient
 * - Configurable position (side or center)
 * - Separate positioning for player vs opponent Pokemon
 */
public class AbilityPopupRenderer {

    /**
     * Centered popups start this many pixels below the vertical middle. Each later one stacks one
     * box height plus 6 px higher.
     */
    private static final int CENTERED_POPUP_Y_OFFSET = 12;

    /**
     * Z offset applied inside a pushed matrix for each popup. The matching pop at the end of
     * renderFancyPopup keeps it from affecting later drawing.
     */
    private static final int POPUP_Z_LAYER = 8000;

    /**
     * Insertion order is stacking order: side popups grow downward and centered popups grow
     * upward.
     */
    private static final List<AbilityPopup> activePopups = new ArrayList<>();

    /**
     * Holds the dedup key of every popup still in activePopups. Keys are removed only when
     * renderPopups expires the matching popup, so the same Pokemon:ability pair stays blocked
     * while rendering is skipped.
     */
    private static final Set<String> recentlyShown = new HashSet<>();
    private static final long DUPLICATE_COOLDOWN_MS = 5000L;

    // Animation timings
    private static final long SLIDE_IN_DURATION_MS = 300L;
    /**
     * Upper bound on slide-out time. The actual slide-out uses the smaller of this and the final
     * third of the duration.
     */
    private static final long SLIDE_OUT_DURATION_MS = 400L;

    // Colors
    private static final int BG_COLOR = 0xE0101828;
    private static final int BORDER_TOP = 0xDDFFD700; // Gold
    private static final int BORDER_BOTTOM = 0xDDCC9900;
    private static final int HEADER_COLOR = 0xFFFFD700; // Gold
    private static final int ACCENT_COLOR = 0xFFFFAA00; // Orange
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int GLOW_COLOR = 0x40FFD700;

    /**
     * Initialize the ability popup renderer.
     */
    public static void init() {
        // Register with HUD render callback
        Services.EVENTS.registerHudRender((guiGraphics, tickDelta) -> {
            // Any exception from drawing is swallowed here. The render state is still reset by the
            // finally block in renderPopups.
            try {
                // Don't render on top of GUI screens
                if (class_310.method_1551().field_1755 != null) {
                    // The HUD pass is skipped while a screen is open; the screen hook below covers
                    // the battle screen, so popups are not drawn twice in one frame.
                    return;
                }
                renderPopups(guiGraphics);
            } catch (Throwable ignored) {
                // Ignore rendering errors
            }
        });

        // Also register with screen render for when battle GUI is open
        Services.EVENTS.registerScreenRender((screen, guiGraphics, mouseX, mouseY, tickDelta) -> {
            try {
                // Only render when it's the battle GUI
                if (isBattleGUI(screen)) {
                    renderPopups(guiGraphics);
                }
            } catch (Throwable ignored) {
                // Ignore rendering errors
            }
        });

        CobblemonBattleInfoClient.debug("Ability popup renderer initialized");
    }

    /**
     * Check if the screen is the Cobblemon battle GUI.
     */
    private static boolean isBattleGUI(Object screen) {
        if (screen == null) return false;
        String className = screen.getClass().getName();
        // Matched by class name substring, not by type, so any screen class whose name contains
        // "BattleGUI" qualifies.
        return className.contains("BattleGUI");
    }

    /**
     * Show an ability popup for a Pokemon.
     *
     * @param pokemonComponent The Pokemon's display name component
     * @param abilityComponent The ability name component
     */
    public static void showAbilityPopup(class_2561 pokemonComponent, class_2561 abilityComponent) {
        // Get display names for debug output (safe for any component type)
        String pokemonDisplayName = pokemonComponent != null ? pokemonComponent.getString() : "Unknown";
        // A null component becomes "Unknown" for logging and as the fallback dedup name.
        String abilityDisplayName = abilityComponent != null ? abilityComponent.getString() : "Unknown";

        CobblemonBattleInfoClient.debug("[AbilityPopup] Pokemon: '{}', Ability: '{}'",
                pokemonDisplayName, abilityDisplayName);

        // Debug: Log component type
        if (abilityComponent != null) {
            CobblemonBattleInfoClient.debug("[AbilityPopup] Ability Component type: {}",
                    abilityComponent.method_10851().getClass().getSimpleName());
            if (abilityComponent.method_10851() instanceof class_2588 translatable) {
                CobblemonBattleInfoClient.debug("[AbilityPopup] Ability translation key: {}",
                        translatable.method_11022());
            }
        }

        // Get keys for deduplication (handles both translatable and plain text)
        String pokemonKey = pokemonDisplayName;
        // For a species translation key, the dedup name is the third dot segment:
        // "cobblemon.species.pinsir.name" gives "pinsir", independent of language. Otherwise the
        // display string is used, so plain and translatable forms of one Pokemon produce different
        // keys.
        if (pokemonComponent != null && pokemonComponent.method_10851() instanceof class_2588 translatable) {
            String key = translatable.method_11022();
            if (key != null && key.startsWith("cobblemon.species.")) {
                String[] parts = key.split("\\.");
                if (parts.length >= 3) {
                    pokemonKey = parts[2];
                }
            }
        }

        String abilityKey = abilityDisplayName;
        // Same rule for abilities: a "cobblemon.ability." key contributes its third segment, and
        // anything else contributes the display string.
        if (abilityComponent != null && abilityComponent.method_10851() instanceof class_2588 abilityTranslatable) {
            String key = abilityTranslatable.method_11022();
            if (key != null && key.startsWith("cobblemon.ability.")) {
                String[] parts = key.split("\\.");
                if (parts.length >= 3) {
                    abilityKey = parts[2];
                }
            }
        }

        // Skip if the same popup is still showing
        String dedupKey = pokemonKey + ":" + abilityKey;
        // A pair already on screen is dropped. It is neither queued nor restarted.
        if (recentlyShown.contains(dedupKey)) {
            return; // Skip duplicate
        }

        // Add to recently shown
        recentlyShown.add(dedupKey);

        // Get duration from config
        float durationSeconds = BattleExtrasConfig.getAbilityPopupDurationSeconds();
        // Seconds are truncated to milliseconds: 2.5 s gives 2500 ms. A result of 0 or less makes
        // the popup expire on its first render.
        long durationMs = (long) (durationSeconds * 1000);

        // Determine if this is the player's Pokemon
        boolean isPlayer = isPlayerPokemon(pokemonDisplayName);

        // Create popup
        AbilityPopup popup = new AbilityPopup(
            pokemonComponent,
            abilityComponent,
            durationMs,
            dedupKey,
            isPlayer
        );

        // Appended last, so it appears below existing side popups or above existing centered ones.
        activePopups.add(popup);
    }

    /**
     * Show an ability popup with a string ability name.
     */
    public static void showAbilityPopup(class_2561 pokemonComponent, String abilityName) {
        // Format ability name: PersonifiedTorrent -> Personified Torrent
        abilityName = formatAbilityName(abilityName);
        // Wrapped as a literal component, so the formatted name is shown as-is and not translated.
        showAbilityPopup(pokemonComponent, class_2561.method_43470(abilityName));
    }

    /**
     * Show an ability popup with plain string names.
     */
    public static void showAbilityPopup(String pokemonName, String abilityName) {
        // Capitalize the first letter of Pokemon name
        if (pokemonName != null && !pokemonName.isEmpty()) {
            // Only the first UTF-16 char is upper-cased, using the default locale.
            pokemonName = pokemonName.substring(0, 1).toUpperCase() + pokemonName.substring(1);
        }

        // Format ability name
        abilityName = formatAbilityName(abilityName);

        class_2561 pokemonComponent = class_2561.method_43470(pokemonName);
        class_2561 abilityComponent = class_2561.method_43470(abilityName);

        showAbilityPopup(pokemonComponent, abilityComponent);
    }

    /**
     * Capitalize the first letter of a string.
     */
    private static String capitalizeName(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Determine if the Pokemon belongs to the player or opponent.
     * Matches the name against the active Pokemon on each battle side.
     */
    private static boolean isPlayerPokemon(String pokemonName) {
        try {
            ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
            // With no client battle, every popup is placed on the player side.
            if (battle == null) return true; // Default to player side

            // Strip trainer prefix from the popup event name
            String strippedPokemonName = stripTrainerPrefix(pokemonName);

            // An exact name on the opponent's side wins over a loose match on the player's side
            ClientBattleSide opponentSide = battle.getSide2();
            // Computed before side 1 is scanned. When an opponent has exactly this display name
            // (ignoring case), side 1 may only match exactly, so a loose stripped or substring
            // match there cannot claim that opponent's popup.
            boolean opponentExact = opponentSide != null && opponentSide.getActors().stream()
                    .flatMap(actor -> actor.getActivePokemon().stream())
                    .anyMatch(active -> active != null && active.getBattlePokemon() != null
                            && active.getBattlePokemon().getDisplayName().getString().equalsIgnoreCase(pokemonName));

            // Check side1 (player's side)
            ClientBattleSide playerSide = battle.getSide1();
            if (playerSide != null) {
                for (ClientBattleActor actor : playerSide.getActors()) {
                    for (ActiveClientBattlePokemon activePokemon : actor.getActivePokemon()) {
                        if (activePokemon == null) continue;
                        ClientBattlePokemon battlePokemon = activePokemon.getBattlePokemon();
                        if (battlePokemon != null) {
                            String battleName = battlePokemon.getDisplayName().getString();
                            // Strip trainer prefix from battle name too
                            String strippedName = stripTrainerPrefix(battleName);

                            // Match exact, stripped (e.g. "Trainer's Pinsir" vs "Pinsir") or contained names
                            if (battleName.equalsIgnoreCase(pokemonName) || !opponentExact
                                    && (strippedName.equalsIgnoreCase(strippedPokemonName)
                                    || pokemonName.contains(battleName) || pokemonName.contains(strippedName))) {
                                CobblemonBattleInfoClient.debug("[AbilityPopup] Matched player Pokemon: '{}' (stripped: '{}') vs battle name: '{}' (stripped: '{}')",
                                        battleName, strippedName, pokemonName, strippedPokemonName);
                                return true;
                            }
                        }
                    }
                }
            }

            // Check side2 (opponent's side)
            if (opponentSide != null) {
                for (ClientBattleActor actor : opponentSide.getActors()) {
                    for (ActiveClientBattlePokemon activePokemon : actor.getActivePokemon()) {
                        if (activePokemon == null) continue;
                        ClientBattlePokemon battlePokemon = activePokemon.getBattlePokemon();
                        if (battlePokemon != null) {
                            String battleName = battlePokemon.getDisplayName().getString();
                            // Strip trainer prefix from battle name too
                            String strippedName = stripTrainerPrefix(battleName);

                            // Match exact, stripped or contained names
                            if (battleName.equalsIgnoreCase(pokemonName)
                                    || strippedName.equalsIgnoreCase(strippedPokemonName)
                                    || pokemonName.contains(battleName) || pokemonName.contains(strippedName)) {
                                CobblemonBattleInfoClient.debug("[AbilityPopup] Matched opponent Pokemon: '{}' (stripped: '{}') vs battle name: '{}' (stripped: '{}')",
                                        battleName, strippedName, pokemonName, strippedPokemonName);
                                return false;
                            }
                        }
                    }
                }
            }

            // Default to player side if not found
            CobblemonBattleInfoClient.debug("[AbilityPopup] No match found for '{}' (stripped: '{}'), defaulting to player side",
                    pokemonName, strippedPokemonName);
        } catch (Throwable t) {
            // Any failure while reading battle state falls through to the player-side default.
            CobblemonBattleInfoClient.debug("[AbilityPopup] Exception in isPlayerPokemon: {}", t.getMessage());
        }

        return true; // Default to player side
    }

    /**
     * Strip trainer prefix from Pokemon name.
     * Handles formats like: "TrainerName's Pokemon", "TrainerName NPC's Pokemon", "Mon de Trainer"
     */
    private static String stripTrainerPrefix(String pokemonName) {
        // Null yields "" rather than null, so callers can call string methods on the result.
        if (pokemonName == null) return "";

        // Try to find "'s " pattern and extract the Pokemon name after it
        int apostropheIdx = pokemonName.lastIndexOf("'s ");
        if (apostropheIdx >= 0) {
            return pokemonName.substring(apostropheIdx + 3).trim();
        }

        apostropheIdx = pokemonName.lastIndexOf("'s ");
        if (apostropheIdx >= 0) {
            return pokemonName.substring(apostropheIdx + 3).trim();
        }

        // Handle Portuguese "Pokemon de Trainer" or "Pokemon do/da"
        // Find the Pokemon name (before " de ")
        int deIdx = pokemonName.indexOf(" de ");
        if (deIdx >= 0) {
            return pokemonName.substring(0, deIdx).trim();
        }

        int doIdx = pokemonName.indexOf(" do ");
        if (doIdx >= 0) {
            return pokemonName.substring(0, doIdx).trim();
        }

        int daIdx = pokemonName.indexOf(" da ");
        if (daIdx >= 0) {
            return pokemonName.substring(0, daIdx).trim();
        }

        return pokemonName.trim();
    }

    /**
     * Format ability name from camelCase to title case.
     * PersonifiedTorrent -> Personified Torrent
     */
    private static String formatAbilityName(String abilityName) {
        // Null or empty input is returned unchanged.
        if (abilityName == null || abilityName.isEmpty()) {
            return abilityName;
        }

        // If already has spaces, return as-is
        if (abilityName.contains(" ")) {
            // Any name that already contains a space is not re-split.
            return abilityName;
        }

        // Insert space before uppercase letters (except the first character)
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < abilityName.length(); i++) {
            char c = abilityName.charAt(i);
            // A space is inserted only at a lower-to-upper boundary, so runs of capitals stay
            // together: "SwiftSwim" becomes "Swift Swim", but "HPBoost" is unchanged.
            if (i > 0 && Character.isUpperCase(c) &&
                Character.isLowerCase(abilityName.charAt(i - 1))) {
                formatted.append(' ');
            }
            formatted.append(c);
        }

        return formatted.toString();
    }

    /**
     * Show an ability.
     */
    public static void showAbility(String pokemonName, String abilityName) {
        showAbilityPopup(pokemonName, abilityName);
    }

    /**
     * Render all active ability popups.
     */
    private static void renderPopups(class_332 gui) {
        // Returning early also skips expiry, so popups and their dedup keys persist while the
        // config flag is off.
        if (activePopups.isEmpty()) return;
        if (!BattleExtrasConfig.isAbilityPopupsEnabled()) return;

        class_310 mc = class_310.method_1551();
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        gui.method_51452();
        // Enable blending for transparency and disable depth test for HUD rendering
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // The finally block restores the depth test and blending even if a popup throws partway
        // through.
        try {
            boolean centered = BattleExtrasConfig.isAbilityPopupCentered();
            // Both side stacks start 40 px above the screen middle and move down by box height
            // plus 6 per popup.
            int playerY = screenHeight / 2 - 40;
            int opponentY = screenHeight / 2 - 40;
            int centeredY = screenHeight / 2 + CENTERED_POPUP_Y_OFFSET;

            long currentTime = System.currentTimeMillis();

            Iterator<AbilityPopup> iterator = activePopups.iterator();
            while (iterator.hasNext()) {
                AbilityPopup popup = iterator.next();
                // Measured with the same wall clock as startTime, which is set when the popup is
                // shown, not at its first render.
                long elapsed = currentTime - popup.startTime;
                long remaining = popup.durationMs - elapsed;

                // Remove expired popups
                if (remaining <= 0) {
                    // Expiry is the only point where the dedup key is released, so a repeat is
                    // allowed once this popup is gone.
                    recentlyShown.remove(popup.key);
                    iterator.remove();
                    continue;
                }

                // Calculate animation progress with easing
                float slideProgress = Math.min(1.0f, (float) elapsed / SLIDE_IN_DURATION_MS);
                // Ease out cubic
                slideProgress = 1.0f - (1.0f - slideProgress) * (1.0f - slideProgress) * (1.0f - slideProgress);

                // Slide out towards the end
                long fadeStartTime = popup.durationMs * 2L / 3L;
                // The fade begins at two thirds of the duration. For 3000 ms, alpha falls linearly
                // from 2000 ms to 0 at 3000 ms, while the slide-out runs min(1000, 400) = 400 ms
                // with t² easing. fadeDuration is at least 2 here, so the division is safe.
                float alpha = 1.0f;
                float slideOutProgress = 0.0f;
                if (elapsed > fadeStartTime) {
                    long fadeElapsed = elapsed - fadeStartTime;
                    long fadeDuration = popup.durationMs - fadeStartTime;
                    alpha = 1.0f - ((float) fadeElapsed / fadeDuration);
                    slideOutProgress = (float) fadeElapsed / Math.min(fadeDuration, SLIDE_OUT_DURATION_MS);
                    slideOutProgress = Math.min(1.0f, slideOutProgress);
                    // Ease in for slide out
                    slideOutProgress = slideOutProgress * slideOutProgress;
                }

                // Calculate text sizes for box dimensions using translatable keys
                class_2561 headerComp = class_2561.method_43471("ability.popup.header");
                class_2561 abilityComp = class_2561.method_43469("ability.popup.message", popup.pokemonComponent, popup.abilityComponent);
                int headerWidth = mc.field_1772.method_27525(headerComp);
                int abilityWidth = mc.field_1772.method_27525(abilityComp);
                int maxWidth = Math.max(headerWidth, abilityWidth);

                // 12 px padding on each side of the wider line. The fixed height of 28 fits the
                // header at y+4 and the ability line at y+16.
                int padding = 12;
                int boxWidth = maxWidth + padding * 2;
                int boxHeight = 28;

                // Calculate position based on centered mode
                int x, y;

                if (centered) {
                    // Calculate X position (always centered horizontally)
                    int targetX = (screenWidth - boxWidth) / 2;

                    // Calculate Y position for centered vertical layout
                    int startY = screenHeight + 10;
                    // Centered popups rise from 10 px below the bottom edge to their slot.
                    y = (int) (startY + (centeredY - startY) * slideProgress);

                    if (slideOutProgress > 0) {
                        // Slide-out moves the popup from its current y toward 20 px below the
                        // bottom edge.
                        y = (int) (y + (screenHeight - y + 20) * slideOutProgress);
                    }

                    x = targetX;
                    centeredY -= (boxHeight + 6);
                } else {
                    // Calculate target positions and start positions
                    int targetX, startX;

                    // Position based on Pokemon side (left for player, right for opponent)
                    if (popup.isPlayer) {
                        // Player Pokemon - position on left side
                        targetX = 10;
                        // Starting a further 20 px past the box width keeps it fully hidden at
                        // progress 0.
                        startX = -boxWidth - 20; // Start off-screen to the left
                        y = playerY;
                        // The slot stays reserved during fade-out, so popups below do not move up
                        // until this one is removed.
                        playerY += boxHeight + 6;
                    } else {
                        // Opponent Pokemon - position on right side
                        targetX = screenWidth - boxWidth - 10;
                        startX = screenWidth + 20; // Start off-screen to the right
                        y = opponentY;
                        opponentY += boxHeight + 6;
                    }

                    // Animate slide in
                    if (popup.isPlayer) {
                        // Slide from left
                        x = (int) (startX + (targetX - startX) * slideProgress);
                        if (slideOutProgress > 0) {
                            // Slide-out carries the box until its right edge is 20 px left of the
                            // screen.
                            x = (int) (x - (x + boxWidth + 20) * slideOutProgress);
                        }
                    } else {
                        // Slide from right
                        x = (int) (startX + (targetX - startX) * slideProgress);
                        if (slideOutProgress > 0) {
                            // Slide-out carries the box toward 20 px past the right screen edge.
                            x = (int) (x + (screenWidth - x + 20) * slideOutProgress);
                        }
                    }
                }

                // Render the fancy popup box
                renderFancyPopup(gui, mc, x, y, boxWidth, boxHeight,
                               headerComp, abilityComp, alpha, popup.isPlayer);
            }
        } finally {
            // Ensure blend state is reset
            gui.method_51452();
            RenderSystem.enableDepthTest();
            RenderSystem.disableBlend();
        }
    }

    /**
     * Render a fancy ability popup box with styling.
     */
    private static void renderFancyPopup(class_332 gui, class_310 mc, int x, int y,
                                         int width, int height, class_2561 header, class_2561 ability,
                                         float alpha, boolean isPlayer) {
        // Fully faded popups draw nothing, and the matrix push/pop below is skipped along with
        // them, so it stays balanced.
        if (alpha <= 0) return;

        gui.method_51448().method_22903();
        gui.method_51448().method_46416(0.0F, 0.0F, POPUP_Z_LAYER);

        int borderRadius = 3;
        // Each alpha is scaled by the fade while the RGB parts stay fixed. At alpha 0.5 the
        // background becomes 0x70 and the text 0x7F.
        int alphaInt = (int)(alpha * 0xE0);
        int borderAlpha = (int)(alpha * 0xDD);
        int textAlpha = (int)(alpha * 0xFF);

        // Create colors with proper alpha
        int bgColor = (alphaInt << 24) | 0x101828;
        int borderTopColor = (borderAlpha << 24) | 0xFFD700;
        int borderBottomColor = (borderAlpha << 24) | 0xCC9900;
        int headerColor = (textAlpha << 24) | 0xFFD700;
        int textColor = (textAlpha << 24) | 0xFFFFFF;
        int accentColor = (borderAlpha << 24) | 0xFFAA00;

        // Draw main background with slight transparency
        drawRoundedRect(gui, x, y, width, height, bgColor, borderRadius);

        // Draw gradient border (top to bottom)
        drawGradientBorder(gui, x, y, width, height, borderTopColor, borderBottomColor, borderRadius);

        // Draw accent line on edge (left for player, right for opponent)
        if (isPlayer) {
            // Left accent line
            gui.method_25294(x + 3, y + 4, x + 5, y + height - 4, accentColor);
        } else {
            // Right accent line
            gui.method_25294(x + width - 5, y + 4, x + width - 3, y + height - 4, accentColor);
        }

        // Draw subtle glow behind header
        int glowAlpha = (int)(alpha * 0x40);
        int glowColor = (glowAlpha << 24) | 0xFFD700;
        int headerGlowX = x + (width - mc.field_1772.method_27525(header)) / 2;
        // The glow spans the header width plus 4 px on each side, over rows y+2 to y+12.
        gui.method_25294(headerGlowX - 4, y + 2, headerGlowX + mc.field_1772.method_27525(header) + 4, y + 12, glowColor);

        // Draw header text (centered)
        int headerX = x + (width - mc.field_1772.method_27525(header)) / 2;
        gui.method_51439(mc.field_1772, header, headerX, y + 4, headerColor, true);

        // Draw ability text (centered)
        int abilityX = x + (width - mc.field_1772.method_27525(ability)) / 2;
        int abilityTextEnd = abilityX + mc.field_1772.method_27525(ability); // Right edge of ability text
        gui.method_51439(mc.field_1772, ability, abilityX, y + 16, textColor, true);

        // Draw small decorative diamonds to the right of ability text
        int diamondColor = (borderAlpha << 24) | 0xFFD700;

        // Right diamonds: positioned just outside the right edge of ability text
        int diamondSpacing = 6;
        // With 12 px padding, a diamond 6 px past the text stays inside the box when the ability
        // line is the wider one.
        int rightDiamondX = abilityTextEnd + diamondSpacing;
        drawSmallDiamond(gui, rightDiamondX, y + 4, diamondColor);
        drawSmallDiamond(gui, rightDiamondX, y + height - 6, diamondColor);

        gui.method_51448().method_22909();
    }

    /**
     * Draw a rounded rectangle.
     */
    private static void drawRoundedRect(class_332 g, int x, int y, int w, int h, int color, int r) {
        // Main body
        g.method_25294(x + r, y, x + w - r, y + h, color);
        // The two crossed rectangles leave r×r corners empty. The corner fills start one pixel in,
        // so each corner's outer row and column stay uncovered.
        g.method_25294(x, y + r, x + w, y + h - r, color);

        // Corners (simple approximation)
        g.method_25294(x + 1, y + 1, x + r, y + r, color);
        g.method_25294(x + w - r, y + 1, x + w - 1, y + r, color);
        g.method_25294(x + 1, y + h - r, x + r, y + h - 1, color);
        g.method_25294(x + w - r, y + h - r, x + w - 1, y + h - 1, color);
    }

    /**
     * Draw a gradient border (top to bottom).
     */
    private static void drawGradientBorder(class_332 g, int x, int y, int w, int h,
                                           int topColor, int bottomColor, int r) {
        // Top border
        g.method_25294(x + r, y, x + w - r, y + 1, topColor);
        // Bottom border
        g.method_25294(x + r, y + h - 1, x + w - r, y + h, bottomColor);

        // Left border gradient
        for (int i = r; i < h - r; i++) {
            // Progress is i/h, so the side edges never reach the pure end colors: with h=28 and
            // r=3 they run from about 0.11 to 0.86.
            float progress = (float) i / h;
            int color = mixColors(topColor, bottomColor, progress);
            g.method_25294(x, y + i, x + 1, y + i + 1, color);
        }

        // Right border gradient
        for (int i = r; i < h - r; i++) {
            float progress = (float) i / h;
            int color = mixColors(topColor, bottomColor, progress);
            g.method_25294(x + w - 1, y + i, x + w, y + i + 1, color);
        }

        // Corner pixels
        g.method_25294(x + 1, y + 1, x + 2, y + 2, topColor);
        g.method_25294(x + w - 2, y + 1, x + w - 1, y + 2, topColor);
        g.method_25294(x + 1, y + h - 2, x + 2, y + h - 1, bottomColor);
        g.method_25294(x + w - 2, y + h - 2, x + w - 1, y + h - 1, bottomColor);
    }

    /**
     * Draw a small diamond shape.
     */
    private static void drawSmallDiamond(class_332 g, int cx, int cy, int color) {
        g.method_25294(cx, cy - 1, cx + 1, cy + 2, color);
        g.method_25294(cx - 1, cy, cx + 2, cy + 1, color);
    }

    /**
     * Mix two colors by ratio (0.0 = color1, 1.0 = color2).
     */
    private static int mixColors(int color1, int color2, float ratio) {
        // Masking after the shift removes the sign extension that >> gives when alpha is 0x80 or
        // more.
        int a1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int a2 = (color2 >> 24) & 0xFF;
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        // For ratios in [0, 1], each channel stays within 0 to 255, so the repacked value cannot
        // spill into a neighbouring channel.
        int a = (int)(a1 + (a2 - a1) * ratio);
        int r = (int)(r1 + (r2 - r1) * ratio);
        int g = (int)(g1 + (g2 - g1) * ratio);
        int b = (int)(b1 + (b2 - b1) * ratio);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Represents a single ability popup notification.
     */
    private static class AbilityPopup {
        class_2561 pokemonComponent; // Kept as component for translatable support
        class_2561 abilityComponent; // Kept as component for translatable support
        long startTime;
        long durationMs;
        String key; // For deduplication
        boolean isPlayer; // Which side this Pokemon belongs to

        AbilityPopup(class_2561 pokemonComponent, class_2561 abilityComponent, long durationMs, String key, boolean isPlayer) {
            this.pokemonComponent = pokemonComponent;
            this.abilityComponent = abilityComponent;
            // Start time is taken at construction, so time spent before the first render counts
            // against the duration.
            this.startTime = System.currentTimeMillis();
            this.durationMs = durationMs;
            this.key = key;
            this.isPlayer = isPlayer;
        }
    }
}
