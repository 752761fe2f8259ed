package name.modid;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import name.modid.client.BattleExtrasConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The host's part in tests: start the client, set options, press screen buttons, call mixin handlers. */
public final class TestHost {
    /**
     * One client is shared by every test. The open screen, options and window size carry over
     * unless a test resets them.
     */
    public static final class_310 CLIENT = class_310.method_1551();

    private TestHost() {
    }

    public static void start() {
        // Runs every client entrypoint, as a game start would. Calling it again runs them again.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** Writes the mod's config file and loads it, as a start would. */
    public static void configure(String json) throws IOException {
        // Must name the same file as BattleExtrasConfig's CONFIG_PATH, or load() would not see it.
        Path file = FabricLoader.getInstance().getConfigDir().resolve("cobblemon-battle-extras.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
        // load() replaces the current options, so they apply at once without going through a
        // screen.
        BattleExtrasConfig.load();
    }

    /** Renders the open screen and clicks the text drawn as label, or the control drawn on its row. */
    public static void press(String label, String control) {
        // Positions come from this one frame, rendered with the mouse at 0,0.
        List<class_332.Drawn> texts = CLIENT.renderFrame(0, 0).texts();
        class_332.Drawn row = texts.stream().filter(text -> text.text().equals(label)).findFirst().orElseThrow(() -> new AssertionError("no " + label + " in " + texts));
        // A control counts only on the label's row, with the same top y and to its right. For
        // example, "+" on the duration row. The first match wins.
        class_332.Drawn target = control == null ? row : texts.stream()
                .filter(text -> text.y1() == row.y1() && text.x1() > row.x1() && text.text().equals(control)).findFirst().orElseThrow();
        // Clicks 1 px inside the text's top-left corner with button 0, on the screen that is open.
        CLIENT.field_1755.method_25402(target.x1() + 1, target.y1() + 1, 0);
    }

    /** Calls a handler of a mixin that the mod's mixin config lists, as Mixin would; true when it cancelled. */
    public static boolean cancels(String mixin, String handler, Object target, Object... args) throws Exception {
        // Matched by simple class name; if two listed mixins share a name, the first listed wins.
        Class<?> type = Class.forName(mixinClassNames().stream().filter(name -> name.endsWith("." + mixin)).findFirst().orElseThrow());
        List<Object> arguments = new ArrayList<>(List.of(args));
        // Cancellable, so the handler's cancel() is recorded instead of throwing.
        CallbackInfo ci = new CallbackInfo(handler, true);
        // CallbackInfo goes last, after the target method's arguments, as Mixin passes it.
        arguments.add(ci);
        // Chosen by name only; the parameter types are not checked.
        Method method = List.of(type.getDeclaredMethods()).stream().filter(m -> m.getName().equals(handler)).findFirst().orElseThrow();
        method.setAccessible(true);
        method.invoke(target, arguments.toArray());
        return ci.isCancelled();
    }

    private static List<String> mixinClassNames() throws IOException {
        List<String> names = new ArrayList<>();
        // Every mixin config listed in fabric.mod.json is read, but only its "client" array is
        // used.
        for (JsonElement config : read("fabric.mod.json").getAsJsonArray("mixins")) {
            JsonObject mixins = read(config.getAsString());
            mixins.getAsJsonArray("client").forEach(name -> names.add(mixins.get("package").getAsString() + "." + name.getAsString()));
        }
        return names;
    }

    private static JsonObject read(String resource) throws IOException {
        // The resource comes from the classpath. If it is absent, getResourceAsStream gives null
        // and the reader throws.
        try (Reader reader = new InputStreamReader(TestHost.class.getClassLoader().getResourceAsStream(resource))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
