/*
 * Runs /powers through the host's dispatcher and checks its effect on player data, status effects
 * and messages. Those messages are player chat and the command source's feedback, printed as
 * [Server]. The global and per-player switches are always set back in finally or before asserting,
 * because every test shares the host's players and state.
 */
package garlenix.compound_v;

import static garlenix.compound_v.ModHost.*;
import static org.junit.jupiter.api.Assertions.*;

import garlenix.compound_v.power.PowerType;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import org.junit.jupiter.api.Test;

class PowersCommandTest {

    @Test
    void disableStripsAndTellsEveryPlayerAndEnableGivesPowersBack() {
        run("join Gia", "/powers player Gia grant invincible");
        String off;
        try {
            off = run("/powers disable");
            // Global disable strips the effects of online players.
            assertTrue(player("Gia").getStatusEffects().isEmpty());
            assertTrue(off.contains("[Server] §cСуперсилы глобально выключены!"), off);
            assertTrue(off.contains("[Gia] chat: §cСуперсилы глобально выключены!"), off);
            // The shared Hero also gets the message, so it reaches every online player.
            assertTrue(off.contains("[Hero] chat: §cСуперсилы глобально выключены!"), off);
        } finally {
            off = run("/powers enable");
        }
        assertTrue(off.contains("[Server] §aСуперсилы глобально включены!"), off);
        // Invincible's two effects are applied again on enable.
        assertEquals(2, player("Gia").getStatusEffects().size());
    }

    @Test
    void listNamesEveryPowerWithItsId() {
        String list = run("/powers list");
        for (PowerType power : PowerType.values()) {
            // Each power is listed as its id followed by its display name.
            assertTrue(list.contains("§e- " + power.getId() + " (§f" + power.getDisplayName() + "§e)"), power.getId());
        }
    }

    @Test
    void grantLockUnlockAndClear() {
        run("join Pam");
        String granted = run("/powers player Pam grant speedster");
        assertEquals(PowerType.SPEEDSTER, data("Pam").getCurrentPower());
        assertTrue(granted.contains("[Pam] chat: §a[Админ] Вам была выдана способность: §eСверхскорость"), granted);
        // The count of players the grant reached is reported to the source.
        assertTrue(granted.contains("[Server] §aСпособность Сверхскорость выдана 1 игрокам."), granted);

        run("/powers player Pam lock density");
        run("/powers player Pam grant speedster");
        // A lock wins over a later grant.
        assertEquals(PowerType.DENSITY, data("Pam").getCurrentPower(), "a lock wins over a later grant");

        String unlocked = run("/powers player Pam unlock", "/powers player Pam grant speedster");
        assertTrue(unlocked.contains("[Pam] chat: §a[Замок силы] Закрепление суперсилы снято."), unlocked);
        assertEquals(PowerType.SPEEDSTER, data("Pam").getCurrentPower());

        run("/powers player Pam lock density");
        String cleared = run("/powers player Pam clear");
        assertEquals(PowerType.NONE, data("Pam").getCurrentPower());
        // clear also removes the lock.
        assertFalse(data("Pam").isPowerLocked());
        assertTrue(player("Pam").getStatusEffects().isEmpty());
        assertTrue(cleared.contains("[Pam] chat: §eВаши способности были сброшены."), cleared);
    }

    @Test
    void rerollStartsTheRouletteAtOnce() {
        run("join Rex", "/powers player Rex grant speedster");
        run("/powers player Rex reroll");
        // 61 ticks cover the 60-tick spin plus the result tick, with no respawn needed.
        assertTrue(run("tick 61").contains("[Rex] title: §aСпособность выбрана!"));
    }

    @Test
    void disableAndEnableThePlayer() {
        run("join Dot", "/powers player Dot grant invincible");
        String off = run("/powers player Dot disable");
        assertTrue(data("Dot").isPermanentlyDisabled());
        assertTrue(player("Dot").getStatusEffects().isEmpty());
        assertTrue(off.contains("[Dot] chat: §c[Админ] Ваши суперсилы были перманентно заблокированы администратором."), off);
        data("Dot").setLastPowerChangeTime(0L);
        run("respawn Dot");
        // Even past the cooldown a blocked player gets no roulette.
        assertFalse(run("tick 61").contains("[Dot] title"), "a blocked player gets no roulette");

        String on = run("/powers player Dot enable");
        assertFalse(data("Dot").isPermanentlyDisabled());
        // Enabling the player applies the power's two effects again.
        assertEquals(2, player("Dot").getStatusEffects().size());
        assertTrue(on.contains("[Server] §aБлокировка снята для игрока: Dot"), on);
    }

    @Test
    void disablepowerResetsOnlyItsHolderAndEnablepowerAllowsItAgain() {
        run("join Eve", "join Fay", "/powers player Eve grant cryokinesis", "/powers player Fay grant speedster");
        // The upper-case id is accepted and echoed as typed. Only the holder Eve is reset, and no
        // source feedback is printed.
        String out = run("/powers player @a disablepower CRYOKINESIS");
        assertEquals(PowerType.NONE, data("Eve").getCurrentPower());
        assertEquals(PowerType.SPEEDSTER, data("Fay").getCurrentPower());
        assertTrue(data("Fay").isPowerDisabledForPlayer("cryokinesis"));
        assertTrue(out.contains("[Fay] chat: §c[Админ] Способность CRYOKINESIS была для вас перманентно заблокирована."), out);
        assertFalse(out.contains("[Server]"), out);

        run("/powers player @a enablepower cryokinesis");
        assertFalse(data("Eve").isPowerDisabledForPlayer("cryokinesis"));
        // Enabling the power again does not restore it to Eve.
        assertEquals(PowerType.NONE, data("Eve").getCurrentPower());
    }

    @Test
    void unknownPlayerUnknownPowerAndLowPermission() throws Exception {
        assertTrue(run("/powers player Nobody grant speedster").contains("Error: No player was found"));
        run("join Ivy", "/powers player Ivy grant speedster");
        run("/powers player Ivy grant flying_pigs");
        // An unknown id resolves to NONE and replaces the earlier grant.
        assertEquals(PowerType.NONE, data("Ivy").getCurrentPower(), "an unknown id is NONE");
        // A player target with no subcommand is incomplete.
        assertTrue(run("/powers player Ivy").startsWith("Error: Unknown or incomplete command"));

        // A source at permission level 1 is refused, while level 2 runs the command and returns 1.
        class_2168 player = new class_2168(HOST.server, 1, "Ivy");
        assertThrows(CommandSyntaxException.class, () -> HOST.dispatcher.execute("powers list", player));
        assertEquals(1, HOST.dispatcher.execute("powers list", new class_2168(HOST.server, 2, "Op")));
    }
}
