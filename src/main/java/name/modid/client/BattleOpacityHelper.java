/*
 * Works out the opacity used when drawing the battle HUD. A configured override for the minimised
 * battle wins first, then the live value read by reflection from Cobblemon's BattleGUI screen,
 * then a value pushed in through setCurrentOpacity, which counts for only ten seconds. Reflection
 * runs once, on the first getBattleOpacity call, and caches the class, a getter and a field in
 * static state. If that setup fails, each later call uses only the override or the pushed value.
 * applyOpacity and withOpacity fold a 0–1 opacity into an ARGB color's alpha byte.
 */
package name.modid.client;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import name.modid.CobblemonBattleInfoClient;

import net.minecraft.class_310;
import net.minecraft.class_437;

public class BattleOpacityHelper {

    /**
     * Filled by initializeReflection; either lookup may stay null, and getOpacityFromObject then
     * returns 1.0.
     */
    private static Field opacityField = null;
    private static Method getOpacityMethod = null;
    /**
     * Set before the lookups run, so a failed lookup is never retried.
     */
    private static boolean initialized = false;
    private static boolean reflectionFailed = false;
    private static Class<?> battleGUIClass = null;
    /**
     * Lets the HUD keep following the GUI's opacity after another screen replaces it, but only
     * while no fresh pushed value exists.
     */
    private static Object lastBattleGUI = null;
    private static final String BATTLE_GUI_CLASS = "com.cobblemon.mod.common.client.gui.battle.BattleGUI";

    private static float capturedOpacity = 1.0f;
    /**
     * Starts at 0, so the pushed value counts as stale until setCurrentOpacity is first called.
     */
    private static long lastOpacityUpdate = 0;
    private static final long CAPTURED_OPACITY_TTL_MS = 10_000;

    /**
     * Stored unclamped; clamping happens when the value is read.
     */
    public static void setCurrentOpacity(float opacity) {
        capturedOpacity = opacity;
        lastOpacityUpdate = System.currentTimeMillis();
    }

    public static float getBattleOpacity() {
        float capturedOpacityFallback = getCapturedOpacityFallback();

        try {
            class_310 mc = class_310.method_1551();
            class_437 currentScreen = mc.field_1755;
            Float forcedStandbyOpacity = getForcedStandbyHudOpacity(currentScreen);

            // Reflection is set up lazily here rather than at class load.
            if (!initialized && !reflectionFailed) {
                initializeReflection();
            }

            if (reflectionFailed) {
                // With no BattleGUI class, only the override or the pushed value can apply.
                return forcedStandbyOpacity != null ? forcedStandbyOpacity.floatValue() : capturedOpacityFallback;
            }

            if (forcedStandbyOpacity != null) {
                return forcedStandbyOpacity.floatValue();
            }

            if (currentScreen != null && battleGUIClass != null && battleGUIClass.isInstance(currentScreen)) {
                lastBattleGUI = currentScreen;
                return clampOpacity(getOpacityFromObject(currentScreen));
            }

            // A fresh pushed value takes priority over the remembered GUI.
            if (hasFreshCapturedOpacity()) {
                return capturedOpacityFallback;
            }

            if (lastBattleGUI == null || !battleGUIClass.isInstance(lastBattleGUI)) {
                // With no remembered GUI, this is 1.0 once the pushed value is stale.
                return capturedOpacityFallback;
            }

            return clampOpacity(getOpacityFromObject(lastBattleGUI));

        } catch (Throwable e) {
            // Any failure here, such as a missing client or battle instance, falls back to the
            // pushed value or 1.0.
            return capturedOpacityFallback;
        }
    }

    /**
     * The getter is preferred; the field is read when there is no getter or it returns a
     * non-number. Fully opaque 1.0 is returned when both are missing or either call throws.
     */
    private static float getOpacityFromObject(Object obj) {
        try {
            if (getOpacityMethod != null) {
                Object result = getOpacityMethod.invoke(obj);
                if (result instanceof Number number) {
                    return number.floatValue();
                }
            }
            if (opacityField == null) return 1.0f;

            Object value = opacityField.get(obj);
            if (!(value instanceof Number number)) {
                return 1.0f;
            }

            return number.floatValue();

        } catch (Throwable e) {
            return 1.0f;
        }
    }

    private static boolean hasFreshCapturedOpacity() {
        // Inclusive window: a value pushed at time t counts as fresh up to t + 10000 ms.
        return System.currentTimeMillis() - lastOpacityUpdate <= CAPTURED_OPACITY_TTL_MS;
    }

    private static float getCapturedOpacityFallback() {
        if (!hasFreshCapturedOpacity()) {
            return 1.0f;
        }

        return clampOpacity(capturedOpacity);
    }

    private static float clampOpacity(float opacity) {
        // Example: 1.4 gives 1.0 and -0.2 gives 0.0.
        return Math.max(0f, Math.min(1f, opacity));
    }

    /**
     * Returns null for no override. The screen test matches on the class name, so it works even
     * when reflection has failed.
     */
    private static Float getForcedStandbyHudOpacity(class_437 currentScreen) {
        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle == null || !battle.getMinimised()) {
            return null;
        }

        boolean isBattleGuiScreen = currentScreen != null
                && currentScreen.getClass().getName().contains("BattleGUI");
        if (isBattleGuiScreen) {
            return null; // Let Cobblemon's live BattleGUI opacity apply while the battle screen is open.
        }

        // Mode 1 forces the standby HUD fully transparent, mode 2 fully opaque.
        return switch (BattleExtrasConfig.getStandbyHudTransparencyMode()) {
            case 1 -> 0.0f;
            case 2 -> 1.0f;
            default -> null;
        };
    }

    /**
     * Tries a public getOpacity, then a declared one, then a field named "opacity", then the first
     * declared field whose name contains "opacity" in any case. A missing getter or field is only
     * logged; only a class-load or other failure sets reflectionFailed.
     */
    private static void initializeReflection() {
        if (initialized) return;
        initialized = true;

        try {
            battleGUIClass = Class.forName(BATTLE_GUI_CLASS);
            CobblemonBattleInfoClient.debug("[BattleOpacity] Found BattleGUI class");

            try {
                getOpacityMethod = battleGUIClass.getMethod("getOpacity");
                getOpacityMethod.setAccessible(true);
                CobblemonBattleInfoClient.debug("[BattleOpacity] Found getOpacity() method");
            } catch (NoSuchMethodException e) {
                try {
                    getOpacityMethod = battleGUIClass.getDeclaredMethod("getOpacity");
                    getOpacityMethod.setAccessible(true);
                    CobblemonBattleInfoClient.debug("[BattleOpacity] Found declared getOpacity() method");
                } catch (NoSuchMethodException e2) {
                    CobblemonBattleInfoClient.debug("[BattleOpacity] getOpacity() method not found");
                }
            }

            try {
                opacityField = battleGUIClass.getDeclaredField("opacity");
                opacityField.setAccessible(true);
                CobblemonBattleInfoClient.debug("[BattleOpacity] Found opacity field");
            } catch (NoSuchFieldException e) {
                for (Field field : battleGUIClass.getDeclaredFields()) {
                    if (field.getName().toLowerCase().contains("opacity")) {
                        field.setAccessible(true);
                        opacityField = field;
                        CobblemonBattleInfoClient.debug("[BattleOpacity] Found opacity field by search: {}", field.getName());
                        break;
                    }
                }
            }

            if (getOpacityMethod == null && opacityField == null) {
                CobblemonBattleInfoClient.LOGGER.warn("[BattleOpacity] Could not find opacity getter or field");
            }

        } catch (ClassNotFoundException e) {
            CobblemonBattleInfoClient.LOGGER.warn("[BattleOpacity] BattleGUI class not found");
            reflectionFailed = true;
        } catch (Throwable t) {
            CobblemonBattleInfoClient.LOGGER.warn("[BattleOpacity] Reflection failed", t);
            reflectionFailed = true;
        }
    }

    /**
     * Scales the existing alpha. Example: 0x80FF0000 at 0.5 gives alpha 128 × 0.5 = 64, so
     * 0x40FF0000. Opacity is expected in 0–1, as getBattleOpacity returns.
     */
    public static int applyOpacity(int color, float opacity) {
        int alpha = (color >> 24) & 0xFF;
        int newAlpha = (int) (alpha * opacity);
        return (newAlpha << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Replaces the alpha outright and ignores the old one. Example: 0xFF00FF00 at 0.5 gives (int)
     * 127.5 = 127, so 0x7F00FF00.
     */
    public static int withOpacity(int color, float opacity) {
        int rgb = color & 0x00FFFFFF;
        int alpha = (int) (255 * opacity);
        return (alpha << 24) | rgb;
    }
}
