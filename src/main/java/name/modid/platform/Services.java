/*
 * Holds one implementation of each platform service, chosen through Java's ServiceLoader when this
 * class initialises.
 */
package name.modid.platform;

import java.util.ServiceLoader;

import name.modid.platform.services.IEventHelper;

/**
 * The platform's implementations of the common services, found through META-INF/services.
 */
public final class Services {
    public static final IEventHelper EVENTS = load(IEventHelper.class);

    private Services() {
    }

    private static <T> T load(Class<T> type) {
        // Takes the first provider found. With none, static initialisation fails, so the first use
        // of EVENTS throws.
        return ServiceLoader.load(type).findFirst()
                .orElseThrow(() -> new IllegalStateException("No platform service for " + type.getName()));
    }
}
