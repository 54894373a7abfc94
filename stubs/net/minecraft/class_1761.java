// Stand-in for Minecraft 1.20.1's ItemGroup (class_1761): a name and the collector of its entries.
package net.minecraft;

import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 entryCollector;

    private class_1761(class_2561 displayName, class_7914 entryCollector) {
        this.displayName = displayName;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() { return displayName; }

    public void collectEntries(class_7704 entries) { entryCollector.accept(new class_8128(), entries); }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private class_7914 entryCollector = (context, entries) -> { };

        /**
         * The icon supplier is ignored here, unlike Minecraft, where it sets the tab's icon.
         */
        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() { return new class_1761(displayName, entryCollector); }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public record class_8128() {
    }
}
