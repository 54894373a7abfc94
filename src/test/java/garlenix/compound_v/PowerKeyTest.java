/*
 * Checks how the power key reaches the server: a held key fires some abilities every tick, while
 * others act once on press or release. Each test then checks one effect, cooldown or refusal
 * message. hero() moves the shared client player to a fresh x and grants the power before each
 * case.
 */
package garlenix.compound_v;

import static garlenix.compound_v.ModHost.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1309;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class PowerKeyTest {

    @Test
    void heldKeyFiresEveryTickAndReleaseOnce() {
        hero(1000.5, "telekinesis");
        String held = run("key down", "tick 3");
        // Three held ticks give three activation messages.
        assertEquals(3, count(held, "[Hero] action bar: §e[Compound V] Способность Телекинез активирована!"), held);

        hero(1000.5, "laser_eyes");
        run("key down", "tick 2", "key up");
        String released = run("tick 3");
        // The recharge message comes once on release, not on each of the three following ticks.
        assertEquals(1, count(released, "Перезарядка лазера: 3.0 сек."), released);
    }

    @Test
    void teleportMoves14BlocksAlongTheLookThenWaitsForItsCooldown() {
        class_3222 hero = hero(2000.5, "teleport");
        // Yaw -90 faces +x, so the 14-block jump goes from 2000.5 to 2014.5 with z unchanged.
        run("look Hero -90 0", "key down", "tick", "key up");
        assertEquals(2014.5, hero.method_23317(), 1e-6);
        assertEquals(0.5, hero.method_23321(), 1e-6);
        // 200 ticks is ten seconds.
        assertEquals(200, data(CLIENT).getAbilityCooldown("teleport"));

        String again = run("tick 9", "key down", "tick", "key up");
        // 200 minus the ten ticks just run leaves 190, shown as 9.5 seconds.
        assertTrue(again.contains("[Hero] action bar: §c[Кулдаун] Способность §eТелепортация §cперезаряжается! Осталось: §e9.5 сек."), again);
        // The refused press leaves the position unchanged.
        assertEquals(2014.5, hero.method_23317(), 1e-6);
    }

    @Test
    void flightTogglesOnEachPress() {
        class_3222 hero = hero(3000.5, "creative_flight");
        String on = run("key down", "tick", "key up", "tick");
        // field_7479 is flying and field_7478 may-fly; a press turns both on, and the next press
        // turns flying off.
        assertTrue(hero.method_31549().field_7479 && hero.method_31549().field_7478);
        assertTrue(on.contains("Статус полёта: §eВКЛ"), on);
        String off = run("key down", "tick", "key up", "tick");
        assertFalse(hero.method_31549().field_7479);
        assertTrue(off.contains("Статус полёта: §cВЫКЛ"), off);
    }

    @Test
    void headPopHitsTheMobInSightOnly() {
        hero(4000.5, "head_pop");
        class_1309 ahead = HOST.spawnMob(4000.5, 64, 8.5);
        class_1309 aside = HOST.spawnMob(4010.5, 64, 8.5);
        String out = run("key down", "tick", "key up");
        assertEquals(0.0F, ahead.getHealth());
        // The mob ten blocks aside is outside the line of sight and keeps full health.
        assertEquals(20.0F, aside.getHealth());
        assertTrue(out.contains("[Взрыв голов] Цель уничтожена!"), out);
    }

    @Test
    void noActivePowerAndDisabledAnswers() {
        hero(5000.5, "telekinesis");
        run("/powers player Hero clear");
        // clear leaves NONE, which answers with the no-active-power message.
        assertTrue(run("key down", "tick", "key up").contains("[Hero] action bar: §7У вас нет активной суперсилы!"));

        // With telekinesis disabled for the player, the grant leaves no active power.
        run("/powers player Hero disablepower telekinesis", "/powers player Hero grant telekinesis");
        assertTrue(run("key down", "tick", "key up").contains("§7У вас нет активной суперсилы!"));
        run("/powers player Hero enablepower telekinesis", "/powers player Hero grant telekinesis");

        run("/powers player Hero disable");
        // The output is kept and the player is re-enabled before asserting, so a failure cannot
        // leave the shared hero blocked.
        String blocked = run("key down", "tick", "key up");
        run("/powers player Hero enable");
        assertTrue(blocked.contains("[Hero] action bar: §cВаши суперсилы перманентно заблокированы администратором."), blocked);

        try {
            run("/powers disable");
            assertTrue(run("key down", "tick", "key up").contains("[Hero] action bar: §cСуперсилы глобально выключены!"));
        } finally {
            run("/powers enable");
        }
    }

    @Test
    void serverTickCountsCooldownsDownAndChargesFlight() {
        class_3222 hero = hero(6000.5, "creative_flight");
        // 30 minus the pressed tick and ten more ticks leaves 19.
        data(CLIENT).setAbilityCooldown("teleport", 30);
        run("key down", "tick", "key up");
        float before = hero.method_7344().getExhaustion();
        run("tick 10");
        assertEquals(19, data(CLIENT).getAbilityCooldown("teleport"));
        // Charged flight adds 0.045 exhaustion a tick, 0.45 over ten ticks.
        assertEquals(before + 10 * 0.045F, hero.method_7344().getExhaustion(), 1e-4);

        // In the End the server turns flying and may-fly off and reports it.
        String end = run("tp Hero 0.5 64 0.5 the_end", "tick");
        assertFalse(hero.method_31549().field_7479);
        assertFalse(hero.method_31549().field_7478);
        assertTrue(end.contains("[Hero] action bar: §c[Ошибка] Полёт запрещен в измерении Энд!"), end);
        assertTrue(run("key down", "tick", "key up").contains("Полёт запрещен"));
        // The hero is returned to the overworld for the following tests.
        run("tp Hero 0.5 64 0.5 overworld");
    }
}
