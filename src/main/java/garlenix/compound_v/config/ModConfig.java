/*
 * Holds the mod's tunable settings and chat texts as public fields that Gson maps one-to-one onto
 * a pretty-printed JSON file. load creates the config directory, reads the file, and falls back to
 * a fresh default instance that it writes at once. save writes the current instance over the same
 * file. save does not create the directory itself, so it relies on load having run first.
 */
package garlenix.compound_v.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The path is relative, so the file lands under whatever directory the process was started in.
     */
    private static final File CONFIG_FILE = new File("config/compound_v_fabric.json");

    public boolean globalPowersEnabled = true;
    public int deathCooldownMinutes = 30;
    public int noPowerChancePercent = 20;
    public boolean blockFlightInEnd = true;
    public float flightHungerMultiplier = 3.0F;
    public float flightDamagePenaltyMultiplier = 0.5F;
    public float laserCooldownSeconds = 2.5F;
    public float laserMaxHeatSeconds = 8.0F;
    public int laserOverheatDurationSeconds = 60; // Блокировка 1 минута при перегреве

    public String msgPowersDisabled = "§cСуперсилы глобально выключены!";
    public String msgPowersEnabled = "§aСуперсилы глобально включены!";
    public String msgDeathCooldownActive = "§c[Блокировка силы] Вы умерли слишком быстро! Ваша сила не изменилась.";
    public String msgFlightEndForbidden = "§c[Ошибка] Полёт запрещен в измерении Энд!";
    public String msgNormalHuman = "§7Вы обычный человек!";
    public String msgPowerReceivedPrefix = "§aВы получили: ";
    public String msgLaserOverheat = "§c[ПЕРЕГРЕВ] Блокировка на 60 сек!";

    /**
     * Returns the saved settings, or new defaults that are written back to disk when the file is
     * missing, cannot be read or is not valid JSON.
     */
    public static ModConfig load() {
        if (!CONFIG_FILE.getParentFile().exists()) {
            CONFIG_FILE.getParentFile().mkdirs();
        }

        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson builds the object through the implicit no-argument constructor, so keys
                // missing from the JSON keep the field defaults above. An empty file yields null,
                // which falls through to the defaults path.
                ModConfig config = GSON.fromJson(reader, ModConfig.class);
                if (config != null) return config;
            } catch (IOException | JsonParseException e) {
                // A read or parse failure is only printed, and the default save below then
                // overwrites the unreadable file.
                e.printStackTrace();
            }
        }

        ModConfig defaultConfig = new ModConfig();
        defaultConfig.save();
        return defaultConfig;
    }

    public void save() {
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
