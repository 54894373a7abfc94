/*
 * Builds a guide book item stack by writing title, author, resolution and generation tags, plus
 * six pages of formatted text, into its NBT. Each call returns a new stack.
 */
package garlenix.compound_v.util;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;

public class InstructionBook {

    public static class_1799 createGuideBook() {
        class_1799 bookStack = new class_1799(class_1802.field_8360);
        // method_7948 returns the stack's NBT compound, creating it if needed, so everything
        // written to tag ends up on bookStack.
        class_2487 tag = bookStack.method_7948();

        tag.method_10582("title", "§6Инструкция: Compound V");
        tag.method_10582("author", "Sample Studio");
        // Marks the book's text as already resolved and sets generation to 0, the first
        // generation.
        tag.method_10556("resolved", true);
        tag.method_10569("generation", 0);

        // Each page is a string tag holding the JSON form of a literal text. The § formatting
        // codes inside are stored as they are, and the Russian wording is shown as-is rather than
        // through a translation key.
        class_2499 pages = new class_2499();

        // Страница 1
        pages.add(class_2519.method_23256(class_2561.class_2562.method_10867(class_2561.method_43470("§1§lCompound V Fabric§r\n\n§0Мод полностью воссоздаёт суперсилы из сериала «Пацаны» для Fabric 1.20.1!\n\nВы получите уникальные способности: от лазерного зрения и полёта до ядерного луча Солдатика."))));
        
        // Страница 2
        pages.add(class_2519.method_23256(class_2561.class_2562.method_10867(class_2561.method_43470("§1§lУправление и Лазеры§r\n\n§0[R] — Активация способности.\n\nЗажатие [R] — Непрерывная стрельба лазерами.\n\nВнимание! Лазеры перегреваются за 3.0 секунды зажима! Индикатор выводится снизу экрана."))));
        
        // Страница 3
        pages.add(class_2519.method_23256(class_2561.class_2562.method_10867(class_2561.method_43470("§1§lПоджог и Ломка Блоков§r\n\n§0Лазеры Хоумлендера и обычное лазерное зрение наносят урон мобам, поджигают блоки на пути и быстро разрушают листву, стекло, дерево и шерсть!"))));
        
        // Страница 4
        pages.add(class_2519.method_23256(class_2561.class_2562.method_10867(class_2561.method_43470("§1§lМеханика Смерти§r\n\n§0После смены силы включается 30-мин кулдаун. Если умереть после него — запустится 3D-рулетка со звуками кликера и выпадет новая сила (80% сила / 20% человек)."))));
        
        // Страница 5
        pages.add(class_2519.method_23256(class_2561.class_2562.method_10867(class_2561.method_43470("§1§lРецепты Крафта§r\n\n§0Вирус V:\nCompound V + Гнилая плоть + Паучий глаз.\n\nВирусная стрела (8x):\nВирус V + Стрела.\n\nАнти-V:\nCompound V + Молоко + Золотое яблоко."))));
        
        // Страница 6
        pages.add(class_2519.method_23256(class_2561.class_2562.method_10867(class_2561.method_43470("§1§lГде Искать V?§r\n\n§0Препарат V и Временный V спавнятся в сундуках Заброшенных шахт, Сокровищниц, Древних городов, Адских крепостей и Замков Энда."))));

        // The page list is attached only after all six pages are added, and the returned stack
        // carries the full tag.
        tag.method_10566("pages", pages);
        return bookStack;
    }
}
