/*
 * Drives the shared host through join and respawn inputs and checks each player's resulting power,
 * effects, inventory and printed messages. The cases covered are a first-join draw with the
 * six-page book, a lock that holds through join and respawn, a global disable that skips the whole
 * join, and the death cooldown. That cooldown either keeps the old power or starts a 60-tick
 * roulette. Output is the host's printed lines, matched by substring or counted.
 */
package garlenix.compound_v;

import static garlenix.compound_v.ModHost.*;
import static org.junit.jupiter.api.Assertions.*;

import garlenix.compound_v.power.PowerManager;
import garlenix.compound_v.power.PowerType;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class JoinAndRespawnTest {

    @Test
    void firstJoinDrawsAStandardPowerAndGivesTheSixPageBook() {
        String out = run("join Ann");
        class_3222 ann = player("Ann");
        PowerType power = data("Ann").getCurrentPower();
        // isSuperpower rules out NONE, and a first join draws from the standard pool, so an
        // exclusive power must not appear.
        assertTrue(power.isSuperpower() && !power.isExclusiveOp(), power.name());
        assertTrue(out.contains("[Ann] chat: §a[Compound V] Вам выдана книга-инструкция и начальная способность: §e" + power.getDisplayName()), out);
        class_1799 book = ann.method_31548().main.get(0);
        assertSame(class_1802.field_8360, book.getItem());
        // Type 8 is the NBT string tag, so this counts the book's string pages.
        assertEquals(6, book.getNbt().method_10554("pages", 8).size());
        // A power counts as applied when it leaves a status effect or the flight ability; either
        // one satisfies this.
        assertFalse(ann.getStatusEffects().isEmpty() && !ann.method_31549().field_7478, "the power is applied");
    }

    @Test
    void lockedPlayerJoinsWithTheLockedPower() {
        // Name-based UUID in offline-player form, the id Lok gets on join, so the lock is stored
        // before the player exists.
        UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Lok".getBytes(StandardCharsets.UTF_8));
        PowerManager.get(uuid).setLockedPower("homelander");
        String out = run("join Lok");
        assertEquals(PowerType.HOMELANDER, data("Lok").getCurrentPower());
        assertTrue(out.contains("способность: §eХоумлендер (Бог войны)"), out);
        assertTrue(player("Lok").method_31549().field_7478);
    }

    @Test
    void withPowersDisabledJoinStripsAndDrawsNothing() {
        // The global switch is shared by every test on the host, so finally turns it back on even
        // when an assertion fails.
        try {
            run("/powers disable");
            String out = run("join Dis");
            assertEquals(PowerType.NONE, data("Dis").getCurrentPower());
            // The first-join flag stays set because the join was skipped; that flag lets enabling
            // run the join later.
            assertTrue(data("Dis").isFirstJoin());
            assertTrue(player("Dis").method_31548().main.isEmpty());
            assertFalse(out.contains("[Dis] chat: §a[Compound V]"), out);
        } finally {
            run("/powers enable");
        }
        // Enabling reruns the join, so the book comes now.
        assertEquals(1, player("Dis").method_31548().main.size());
    }

    @Test
    void respawnInsideTheCooldownKeepsThePower() {
        run("join Cody", "/powers player Cody grant speedster");
        // The grant has just set the change time, so this respawn falls inside the death cooldown.
        String out = run("respawn Cody");
        assertEquals(PowerType.SPEEDSTER, data("Cody").getCurrentPower());
        assertTrue(out.contains("[Cody] action bar: §c[Блокировка силы] Вы умерли слишком быстро!"), out);
        assertTrue(out.contains("[Cody] chat: §c[Блокировка силы]"), out);
        assertFalse(player("Cody").getStatusEffects().isEmpty(), "the kept power is applied to the new player");
        // Seventy ticks cover the whole 60-tick spin plus margin, and no roulette title may show.
        assertFalse(run("tick 70").contains("Выбор способности"));
    }

    @Test
    void respawnAfterTheCooldownSpinsTheRouletteFor60TicksThenApplies() {
        run("join Rita", "/powers player Rita grant speedster");
        // A zero change time puts the respawn past the cooldown whatever its length.
        data("Rita").setLastPowerChangeTime(0L);
        run("respawn Rita");
        String spin = run("tick 60");
        // Sixty ticks print twenty spin titles, one per three ticks, and the old power stays until
        // the spin ends.
        assertEquals(20, count(spin, "[Rita] title: §eВыбор способности..."), spin);
        assertFalse(spin.contains("Способность выбрана"));
        assertEquals(PowerType.SPEEDSTER, data("Rita").getCurrentPower());

        // The 61st tick ends the spin, prints the result and applies the drawn power.
        String result = run("tick");
        assertTrue(result.contains("[Rita] title: §aСпособность выбрана!"), result);
        PowerType drawn = data("Rita").getCurrentPower();
        String subtitle = drawn == PowerType.NONE ? "§7Вы обычный человек!" : "§aВы получили: " + drawn.getDisplayName();
        assertTrue(result.contains("[Rita] subtitle: " + subtitle), result);
        assertTrue(result.contains("[Rita] action bar: " + subtitle), result);
        assertTrue(data("Rita").getLastPowerChangeTime() > 0);
        // The roll may draw NONE, which must leave no effects and no flight; any other draw must
        // leave one of them.
        assertEquals(drawn == PowerType.NONE, player("Rita").getStatusEffects().isEmpty() && !player("Rita").method_31549().field_7478);
    }

    @Test
    void lockedPlayerKeepsTheLockOnRespawn() {
        run("join Lars", "/powers player Lars lock invincible");
        data("Lars").setLastPowerChangeTime(0L);
        String out = run("respawn Lars");
        assertTrue(out.contains("[Lars] chat: §a[Замок силы] Ваша способность §eНеуязвимость §aзаблокирована"), out);
        // No title within 61 ticks shows that the locked player got no roulette.
        assertFalse(run("tick 61").contains("[Lars] title"));
        assertEquals(PowerType.INVINCIBLE, data("Lars").getCurrentPower());
    }
}
