/*
 * Registers an operator-only command tree under "powers" that switches powers on or off
 * server-wide or edits per-player state held in PlayerData, reached through PowerManager. The
 * global enable and disable write ModConfig, save it, then walk every online player. Player
 * subcommands resolve the "targets" selector, change each matching player, message that player,
 * and return the number of targets as the command result. All player subcommands go through
 * runCatching so any exception reaches the caller as a command error instead of escaping.
 */
package garlenix.compound_v.command;

import garlenix.compound_v.config.ModConfig;
import garlenix.compound_v.power.PlayerData;
import garlenix.compound_v.power.PowerManager;
import garlenix.compound_v.power.PowerType;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PowersCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, ModConfig config) {
        // Permission level 2 is required for the whole tree. Note that the player "disable" branch
        // passes true and "enable" passes false, because setPlayerState's flag means disable, not
        // enable.
        dispatcher.register(class_2170.method_9247("powers")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("enable").executes(ctx -> setGlobalState(ctx, true, config)))
                .then(class_2170.method_9247("disable").executes(ctx -> setGlobalState(ctx, false, config)))
                .then(class_2170.method_9247("list").executes(PowersCommand::listPowers))
                .then(class_2170.method_9247("player")
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .then(class_2170.method_9247("disable").executes(ctx -> runCatching(ctx, () -> setPlayerState(ctx, true, config))))
                                .then(class_2170.method_9247("enable").executes(ctx -> runCatching(ctx, () -> setPlayerState(ctx, false, config))))
                                .then(class_2170.method_9247("reroll").executes(ctx -> runCatching(ctx, () -> rerollPlayer(ctx, config))))
                                .then(class_2170.method_9247("clear").executes(ctx -> runCatching(ctx, () -> clearPlayerPower(ctx))))
                                .then(class_2170.method_9247("unlock").executes(ctx -> runCatching(ctx, () -> unlockPlayerPower(ctx))))
                                .then(class_2170.method_9247("grant")
                                        .then(class_2170.method_9244("power", StringArgumentType.word())
                                                .executes(ctx -> runCatching(ctx, () -> grantPower(ctx)))))
                                .then(class_2170.method_9247("lock")
                                        .then(class_2170.method_9244("power", StringArgumentType.word())
                                                .executes(ctx -> runCatching(ctx, () -> lockPowerForPlayer(ctx)))))
                                .then(class_2170.method_9247("disablepower")
                                        .then(class_2170.method_9244("power", StringArgumentType.word())
                                                .executes(ctx -> runCatching(ctx, () -> togglePowerForPlayer(ctx, true)))))
                                .then(class_2170.method_9247("enablepower")
                                        .then(class_2170.method_9244("power", StringArgumentType.word())
                                                .executes(ctx -> runCatching(ctx, () -> togglePowerForPlayer(ctx, false))))))));
    }

    // Turns any exception from the action into a command error shown to the caller
    private static int runCatching(CommandContext<class_2168> ctx, CommandAction action) throws CommandSyntaxException {
        try {
            return action.run();
        } catch (Exception e) {
            // A null exception message falls back to a fixed text so the error is never blank;
            // only the message survives, the stack trace is not shown to the caller.
            throw new SimpleCommandExceptionType(class_2561.method_43470(e.getMessage() != null ? e.getMessage() : "Command execution failed")).create();
        }
    }

    @FunctionalInterface
    private interface CommandAction {
        int run() throws Exception;
    }

    private static int setGlobalState(CommandContext<class_2168> ctx, boolean enable, ModConfig config) {
        // The flag is saved before the loop runs; the feedback call passes true so other operators
        // are notified as well.
        config.globalPowersEnabled = enable;
        config.save();
        String msg = enable ? config.msgPowersEnabled : config.msgPowersDisabled;
        ctx.getSource().method_9226(() -> class_2561.method_43470(msg), true);

        // Enabling sends each online player through the same onPlayerJoin path a joining player
        // takes; disabling strips effects and also messages every player directly, not only the
        // command source.
        for (class_3222 player : ctx.getSource().method_9211().method_3760().method_14571()) {
            if (enable) {
                PowerManager.onPlayerJoin(player, config);
            } else {
                PowerManager.stripEffects(player);
                player.method_7353(class_2561.method_43470(config.msgPowersDisabled), false);
            }
        }
        // Returns 1 whatever the player count, unlike the player subcommands, which return how
        // many targets they touched.
        return 1;
    }

    /**
     * With disable true the permanent flag is set and effects are stripped; with false the flag is
     * cleared and onPlayerJoin runs again. Feedback is sent once per player, so a selector
     * matching three players produces three operator messages.
     */
    private static int setPlayerState(CommandContext<class_2168> ctx, boolean disable, ModConfig config) throws Exception {
        // The selector lookup can throw; runCatching turns that into the error the caller sees.
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
        for (class_3222 player : players) {
            PlayerData data = PowerManager.get(player);
            data.setPermanentlyDisabled(disable);
            if (disable) {
                PowerManager.stripEffects(player);
                player.method_7353(class_2561.method_43470("§c[Админ] Ваши суперсилы были перманентно заблокированы администратором."), false);
                ctx.getSource().method_9226(() -> class_2561.method_43470("§aПерманентная блокировка установлена для игрока: " + player.method_5477().getString()), true);
            } else {
                player.method_7353(class_2561.method_43470("§a[Админ] Перманентная блокировка суперсил снята!"), false);
                PowerManager.onPlayerJoin(player, config);
                ctx.getSource().method_9226(() -> class_2561.method_43470("§aБлокировка снята для игрока: " + player.method_5477().getString()), true);
            }
        }
        return players.size();
    }

    /**
     * The power is resolved once before the loop and shared by every target; each player gets it
     * both as the lock and as the current power, then it is applied so the lock and the live power
     * agree.
     */
    private static int lockPowerForPlayer(CommandContext<class_2168> ctx) throws Exception {
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
        String powerId = StringArgumentType.getString(ctx, "power");
        PowerType power = PowerType.fromId(powerId);

        for (class_3222 player : players) {
            PlayerData data = PowerManager.get(player);
            // Stores the resolved power's own id rather than the raw argument string;
            // unlockPlayerPower and clearPlayerPower reset this value.
            data.setLockedPower(power.getId());
            data.setCurrentPower(power);
            PowerManager.applyPower(player, power);
            player.method_7353(class_2561.method_43470("§a[Замок силы] Способность §e" + power.getDisplayName() + " §aзакреплена за вами навсегда!"), false);
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("§aСпособность " + power.getDisplayName() + " закреплена за " + players.size() + " игроками."), true);
        return players.size();
    }

    /**
     * Only the lock is reset; the current power and its applied effects stay in place until
     * something else replaces them.
     */
    private static int unlockPlayerPower(CommandContext<class_2168> ctx) throws Exception {
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
        for (class_3222 player : players) {
            PlayerData data = PowerManager.get(player);
            data.setLockedPower("");
            player.method_7353(class_2561.method_43470("§a[Замок силы] Закрепление суперсилы снято."), false);
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("§aЗакрепление суперсилы снято для " + players.size() + " игроков."), true);
        return players.size();
    }

    /**
     * Unlike lockPowerForPlayer, this leaves the locked power untouched, so any existing lock is
     * kept beside the newly granted current power.
     */
    private static int grantPower(CommandContext<class_2168> ctx) throws Exception {
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
        String powerId = StringArgumentType.getString(ctx, "power");
        PowerType power = PowerType.fromId(powerId);

        for (class_3222 player : players) {
            PlayerData data = PowerManager.get(player);
            data.setCurrentPower(power);
            PowerManager.applyPower(player, power);
            player.method_7353(class_2561.method_43470("§a[Админ] Вам была выдана способность: §e" + power.getDisplayName()), false);
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("§aСпособность " + power.getDisplayName() + " выдана " + players.size() + " игрокам."), true);
        return players.size();
    }

    /**
     * Works on the raw argument string with no PowerType lookup, so any word is recorded.
     * Disabling also drops the player to NONE and strips effects when the disabled id is the
     * current one; enabling only removes the record and restores nothing.
     */
    private static int togglePowerForPlayer(CommandContext<class_2168> ctx, boolean disable) throws Exception {
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
        String powerId = StringArgumentType.getString(ctx, "power");

        for (class_3222 player : players) {
            PlayerData data = PowerManager.get(player);
            if (disable) {
                data.disablePower(powerId);
                // The match ignores case, so a current id "abc" is caught by the argument "ABC".
                if (data.getCurrentPower().getId().equalsIgnoreCase(powerId)) {
                    data.setCurrentPower(PowerType.NONE);
                    PowerManager.stripEffects(player);
                }
                player.method_7353(class_2561.method_43470("§c[Админ] Способность " + powerId + " была для вас перманентно заблокирована."), false);
            } else {
                data.enablePower(powerId);
                player.method_7353(class_2561.method_43470("§a[Админ] Способность " + powerId + " снова доступна для вас."), false);
            }
        }
        // No feedback goes to the command source here, only the messages to each target.
        return players.size();
    }

    private static int rerollPlayer(CommandContext<class_2168> ctx, ModConfig config) throws Exception {
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
        for (class_3222 player : players) {
            PlayerData data = PowerManager.get(player);
            // The change time is zeroed first so that onPlayerRespawn, which runs next, reads 0
            // for it rather than the player's previous value.
            data.setLastPowerChangeTime(0L);
            PowerManager.onPlayerRespawn(player, config);
        }
        return players.size();
    }

    /**
     * Resets the lock and the current power together and strips effects, whereas unlockPlayerPower
     * keeps the current power.
     */
    private static int clearPlayerPower(CommandContext<class_2168> ctx) throws Exception {
        Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
        for (class_3222 player : players) {
            PlayerData data = PowerManager.get(player);
            data.setLockedPower("");
            data.setCurrentPower(PowerType.NONE);
            PowerManager.stripEffects(player);
            player.method_7353(class_2561.method_43470("§eВаши способности были сброшены."), false);
        }
        return players.size();
    }

    /**
     * Builds one message with a line per PowerType value, id followed by display name, and sends
     * it with broadcast off so only the caller sees it.
     */
    private static int listPowers(CommandContext<class_2168> ctx) {
        StringBuilder sb = new StringBuilder("§aДоступные способности:\n");
        for (PowerType power : PowerType.values()) {
            sb.append("§e- ").append(power.getId()).append(" (§f").append(power.getDisplayName()).append("§e)\n");
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470(sb.toString()), false);
        return 1;
    }

}
