package garlenix.compound_v;

import garlenix.compound_v.power.PlayerData;
import garlenix.compound_v.power.PowerManager;

import java.io.File;

import net.minecraft.class_3222;
import standin.Host;

/**
 * The one stand-in host of the test run, started as the README's start does. The game's statics
 * live once in a JVM, so every test shares it: each uses its own players and its own spot.
 */
final class ModHost {
    static final String CLIENT = "Hero";
    static final Host HOST = start();

    private static Host start() {
        new File("config/compound_v_fabric.json").delete();
        Host host = new Host(line -> { });
        host.run("join " + CLIENT);
        return host;
    }

    /** Runs the input lines and returns all they printed, one line each. */
    static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            for (String printed : HOST.run(line)) out.append(printed).append('\n');
        }
        return out.toString();
    }

    static class_3222 player(String name) { return HOST.player(name); }

    static PlayerData data(String name) { return PowerManager.get(player(name)); }

    /** Puts the client's player at (x, 64, 0.5) looking along +z, with that power and no cooldowns. */
    static class_3222 hero(double x, String power) {
        run("key up", "tick", "tp Hero " + x + " 64 0.5", "look Hero 0 0", "/powers player Hero grant " + power);
        data(CLIENT).setAbilityCooldown(power, 0);
        data(CLIENT).setLaserOverheatTicks(0);
        data(CLIENT).setLaserHeatTicks(0.0F);
        return player(CLIENT);
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
