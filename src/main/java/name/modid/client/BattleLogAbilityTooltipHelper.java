/*
 * Turns ability names in battle log text into tagged, colored components and builds tooltip lines
 * for them. tryCreateStyledAbilityReference derives an id from a component's translation key or
 * its plain string. createAbilityReferenceComponent writes that id, behind a fixed prefix, into
 * both the style's insertion and its hover text, so parseAbilityId can later recover it from
 * either. getTooltipData serves lines from a shared cache, which is emptied whenever the client
 * language code changes, and otherwise builds a title plus a wrapped description from translation
 * keys. Every id passes through normalizeAbilityId, so differently written names share one cache
 * key.
 */
package name.modid.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2588;
import net.minecraft.class_310;

public final class BattleLogAbilityTooltipHelper {

    /**
     * The ability id is appended directly after this prefix, and parseAbilityId rejects any string
     * that does not start with it.
     */
    private static final String ABILITY_INSERTION_PREFIX = "cobblemon-battle-extras:ability:";
    private static final int ABILITY_COLOR = 0xFFD700;
    /**
     * Width is counted in characters, not pixels.
     */
    private static final int DESCRIPTION_WRAP_CHARS = 34;
    private static final int DESCRIPTION_MAX_LINES = 6;
    /**
     * Keyed by normalized id and holding only successful lookups, so an id with no translation is
     * rebuilt on every call.
     */
    private static final Map<String, AbilityTooltipData> TOOLTIP_CACHE = new ConcurrentHashMap<>();
    private static String cachedLanguageCode = null;

    private BattleLogAbilityTooltipHelper() {
    }

    /**
     * The border color is always ABILITY_COLOR in the shown code.
     */
    public record AbilityTooltipData(List<class_2561> lines, int borderColor) {
    }

    /**
     * Returns null when no usable id can be derived, so callers can keep showing the original
     * component untouched.
     */
    public static class_2561 tryCreateStyledAbilityReference(class_2561 abilityComponent) {
        if (abilityComponent == null) {
            return null;
        }

        String abilityId = resolveAbilityId(abilityComponent);
        if (abilityId == null || abilityId.isBlank()) {
            return null;
        }

        return createAbilityReferenceComponent(abilityComponent, abilityId);
    }

    /**
     * A null display becomes an empty component, and an id that normalizes to null gives back that
     * copy with no styling.
     */
    public static class_2561 createAbilityReferenceComponent(class_2561 displayComponent, String abilityId) {
        class_2561 resolvedDisplay = displayComponent == null
                ? class_2561.method_43473()
                : displayComponent.method_27661();

        String resolvedAbilityId = normalizeAbilityId(abilityId);
        if (resolvedAbilityId == null) {
            return resolvedDisplay;
        }

        // The same prefixed id goes into the insertion and the hover text, so
        // parseAbilityId(style) still works if only one of them survives.
        class_2583 abilityStyle = class_2583.field_24360
                .method_36139(ABILITY_COLOR)
                .method_30938(true)
                .method_10975(ABILITY_INSERTION_PREFIX + resolvedAbilityId)
                .method_10949(new class_2568(
                        class_2568.class_5247.field_24342,
                        class_2561.method_43470(ABILITY_INSERTION_PREFIX + resolvedAbilityId)));

        return resolvedDisplay.method_27661().method_27696(abilityStyle);
    }

    /**
     * Example: the prefix followed by "Swift Swim" gives "swiftswim"; the prefix alone leaves a
     * blank remainder and gives null.
     */
    public static String parseAbilityId(String insertion) {
        if (insertion == null || insertion.isBlank() || !insertion.startsWith(ABILITY_INSERTION_PREFIX)) {
            return null;
        }

        return normalizeAbilityId(insertion.substring(ABILITY_INSERTION_PREFIX.length()));
    }

    public static String parseAbilityId(class_2583 style) {
        if (style == null) {
            return null;
        }

        // The insertion is checked first; the hover text is only a fallback.
        String abilityId = parseAbilityId(style.method_10955());
        if (abilityId != null) {
            return abilityId;
        }

        var hoverEvent = style.method_10969();
        if (hoverEvent == null) {
            return null;
        }

        class_2561 hoverText = hoverEvent.method_10891(class_2568.class_5247.field_24342);
        if (hoverText == null) {
            return null;
        }

        return parseAbilityId(hoverText.getString());
    }

    public static AbilityTooltipData getTooltipData(String abilityId) {
        // Runs before the cache lookup, so an entry built under the previous language is never
        // returned.
        ensureTooltipLocale();

        String normalizedAbilityId = normalizeAbilityId(abilityId);
        if (normalizedAbilityId == null) {
            return null;
        }

        AbilityTooltipData cached = TOOLTIP_CACHE.get(normalizedAbilityId);
        if (cached != null) {
            return cached;
        }

        AbilityTooltipData resolved = buildTooltipData(normalizedAbilityId);
        if (resolved != null) {
            TOOLTIP_CACHE.put(normalizedAbilityId, resolved);
        }
        return resolved;
    }

    private static void ensureTooltipLocale() {
        String languageCode = getCurrentLanguageCode();
        // With no client or options available the cache is left as it is.
        if (languageCode == null) {
            return;
        }

        if (!languageCode.equals(cachedLanguageCode)) {
            TOOLTIP_CACHE.clear();
            cachedLanguageCode = languageCode;
        }
    }

    private static String getCurrentLanguageCode() {
        class_310 minecraft = class_310.method_1551();
        if (minecraft != null && minecraft.field_1690 != null) {
            return minecraft.field_1690.field_1883;
        }
        return null;
    }

    private static AbilityTooltipData buildTooltipData(String abilityId) {
        String translationKey = "cobblemon.ability." + abilityId;
        class_2561 displayComponent = class_2561.method_43471(translationKey);
        // A translated string equal to its key means no translation exists, so null is returned
        // and nothing is cached.
        if (translationKey.equals(displayComponent.getString())) {
            return null;
        }

        List<class_2561> lines = new ArrayList<>();
        lines.add(displayComponent.method_27661().method_27694(style -> style.method_36139(ABILITY_COLOR).method_10982(true)));

        String descriptionKey = translationKey + ".desc";
        class_2561 descriptionComponent = class_2561.method_43471(descriptionKey);
        String description = descriptionComponent.getString();
        // Without a usable description the tooltip is just the title line.
        if (description == null || description.isBlank() || descriptionKey.equals(description)) {
            return new AbilityTooltipData(List.copyOf(lines), ABILITY_COLOR);
        }

        // Empty line separating the title from the description.
        lines.add(class_2561.method_43473());
        for (String wrappedLine : wrapDescription(description)) {
            lines.add(class_2561.method_43470(wrappedLine)
                    .method_27695(class_124.field_1068, class_124.field_1056));
        }

        return new AbilityTooltipData(List.copyOf(lines), ABILITY_COLOR);
    }

    /**
     * Splits on runs of whitespace and packs words greedily, up to DESCRIPTION_MAX_LINES lines;
     * any text beyond that is dropped.
     */
    private static List<String> wrapDescription(String text) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isBlank()) {
            return lines;
        }

        String[] words = text.trim().split("\\s+");
        StringBuilder currentLine = new StringBuilder();
        for (String word : words) {
            // currentLine always ends in a space, so a word is added only while the trimmed line
            // stays at most 33 characters; a single word longer than that still gets a line of its
            // own.
            if (currentLine.length() > 0 && currentLine.length() + word.length() + 1 > DESCRIPTION_WRAP_CHARS) {
                lines.add(currentLine.toString().trim());
                if (lines.size() >= DESCRIPTION_MAX_LINES) {
                    return lines;
                }
                currentLine = new StringBuilder();
            }

            currentLine.append(word).append(' ');
        }

        if (currentLine.length() > 0 && lines.size() < DESCRIPTION_MAX_LINES) {
            lines.add(currentLine.toString().trim());
        }

        return lines;
    }

    private static String resolveAbilityId(class_2561 abilityComponent) {
        if (abilityComponent == null) {
            return null;
        }

        // A translation key is preferred; otherwise the shown text is used, so "Swift Swim" also
        // becomes "swiftswim".
        if (abilityComponent.method_10851() instanceof class_2588 tc
                && tc.method_11022() != null
                && tc.method_11022().startsWith("cobblemon.ability.")) {
            return normalizeAbilityId(tc.method_11022().substring("cobblemon.ability.".length()));
        }

        return normalizeAbilityId(abilityComponent.getString());
    }

    private static String normalizeAbilityId(String abilityId) {
        if (abilityId == null || abilityId.isBlank()) {
            return null;
        }

        // Lowercases with the root locale and removes each run of characters outside a–z and 0–9,
        // so "Swift-Swim" becomes "swiftswim" and any non-ASCII letters are removed.
        return abilityId.toLowerCase(Locale.ROOT)
                .replaceAll("[^a-z0-9]+", "");
    }
}
