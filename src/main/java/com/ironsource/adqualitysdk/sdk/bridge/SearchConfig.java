/*
 * Holds what a search needs: a Predicate, an optional FieldsProvider, tags, a level, and integer
 * thresholds. For a given depth, the thresholds decide whether the search may match, how far it
 * climbs superclasses, and whether it enters collections, maps or static fields. Builder fills one
 * shared Options object, and build adds the collaborators. A threshold of -1 lets every
 * non-negative depth pass, and Integer.MAX_VALUE blocks every depth below it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Configuration assembled by {@link Builder}: the collaborators, their classes and a set of threshold gates.
 */
public final class SearchConfig {
    private Predicate adapter;
    private FieldsProvider helper;
    private Options options = new Options();

    private SearchConfig() {
    }

    public Predicate getPredicate() {
        return adapter;
    }

    public FieldsProvider getFieldsProvider() {
        return helper;
    }

    public List<String> getTags() {
        return options.tags;
    }

    public int getLevel() {
        return options.level;
    }

    /**
     * Passes when depth is at least levelOne; with the default -1, every depth from -1 up passes.
     */
    public boolean canMatchAt(final int depth) {
        return isAtLeast(depth, options.levelOne);
    }

    /**
     * Returns the fallback value when the level-two gate is met, otherwise 0.
     */
    public int getSuperclassDepth(final int depth) {
        // With setLevelTwo(3) and setFallback(2), depth 2 gives 0 and depth 3 gives 2. With both
        // defaults, every depth from -1 up gives -1.
        return isAtLeast(depth, options.levelTwo) ? options.fallback : 0;
    }

    public boolean entersCollectionsAt(final int depth) {
        return isAtLeast(depth, options.levelThree);
    }

    /**
     * Maps use levelFive and static fields use levelFour, so the setter names match these gates,
     * not their order in this class.
     */
    public boolean entersMapsAt(final int depth) {
        return isAtLeast(depth, options.levelFive);
    }

    public boolean entersStaticFieldsAt(final int depth) {
        return isAtLeast(depth, options.levelFour);
    }

    public boolean isEnabled() {
        return options.enabled;
    }

    /**
     * Changes the shared Options in place and returns it, so this Options object's equals and
     * hashCode change from then on.
     */
    public Options setTargetClass(Class mediationClass) {
        options.requestClass = mediationClass;
        return options;
    }

    private static boolean isAtLeast(final int value, final int threshold) {
        return value >= threshold;
    }

    /**
     * Equality covers every field: two searches with the same thresholds, tags, level, classes and
     * extra have equal options.
     */
    static final class Options {
        private int levelOne = -1;
        private int levelTwo = -1;
        private int fallback = -1;
        private int levelThree = -1;
        /**
         * The maps and static-fields gates start closed; the other gates start open.
         */
        private int levelFour = Integer.MAX_VALUE;
        private int levelFive = Integer.MAX_VALUE;
        private boolean enabled = false;
        private int level;
        private List<String> tags;
        private Class adapterClass;
        private Class helperClass;
        private Class requestClass;
        private Object extra;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final Options options3 = (Options) o;

            if (level != options3.level) return false;
            if (levelOne != options3.levelOne) return false;
            if (levelTwo != options3.levelTwo) return false;
            if (fallback != options3.fallback) return false;
            if (levelThree != options3.levelThree) return false;
            if (levelFour != options3.levelFour) return false;
            if (levelFive != options3.levelFive) return false;
            if (enabled != options3.enabled) return false;
            // Classes and tags are compared with null-aware equals: two nulls match, but null and
            // non-null do not.
            if (requestClass != null ? !requestClass.equals(options3.requestClass) : options3.requestClass != null)
                return false;
            if (adapterClass != null ? !adapterClass.equals(options3.adapterClass) : options3.adapterClass != null)
                return false;
            if (helperClass != null ? !helperClass.equals(options3.helperClass) : options3.helperClass != null)
                return false;
            if (tags != null ? !tags.equals(options3.tags) : options3.tags != null) return false;
            return extra != null ? extra.equals(options3.extra) : options3.extra == null;
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, in a 31-multiplier chain, so equal
            // options give equal hashes.
            int result = requestClass != null ? requestClass.hashCode() : 0;
            result = 31 * result + (adapterClass != null ? adapterClass.hashCode() : 0);
            result = 31 * result + (helperClass != null ? helperClass.hashCode() : 0);
            result = 31 * result + (tags != null ? tags.hashCode() : 0);
            result = 31 * result + level;
            result = 31 * result + levelOne;
            result = 31 * result + levelTwo;
            result = 31 * result + fallback;
            result = 31 * result + levelThree;
            result = 31 * result + levelFour;
            result = 31 * result + levelFive;
            result = 31 * result + (enabled ? 1 : 0);
            result = 31 * result + (extra != null ? extra.hashCode() : 0);
            return result;
        }
    }

    public static final class Builder {
        /**
         * One SearchConfig serves each builder. Every build fills and returns this same instance,
         * so a second build also changes the first result.
         */
        private SearchConfig config = new SearchConfig();

        public Builder setLevelOne(final int levelOne) {
            config.options.levelOne = levelOne;
            return this;
        }

        public Builder setLevelTwo(final int levelTwo) {
            config.options.levelTwo = levelTwo;
            return this;
        }

        public Builder setFallback(final int fallback) {
            config.options.fallback = fallback;
            return this;
        }

        public Builder setLevelThree(final int levelThree) {
            config.options.levelThree = levelThree;
            return this;
        }

        public Builder setLevelFive(final int levelFive) {
            config.options.levelFive = levelFive;
            return this;
        }

        public Builder setLevelFour(final int levelFour) {
            config.options.levelFour = levelFour;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            config.options.enabled = enabled;
            return this;
        }

        public Builder setExtra(Object extra) {
            config.options.extra = extra;
            return this;
        }

        public SearchConfig build(Predicate adapter, List<String> tags, int level) {
            return build(adapter, null, tags, level);
        }

        /**
         * adapter must be non-null, because its class is read. helper may be null, and then its
         * class is recorded as null too.
         */
        public SearchConfig build(Predicate adapter, FieldsProvider helper, List<String> tags, int level) {
            config.adapter = adapter;
            config.helper = helper;
            config.options.tags = tags;
            config.options.level = level;
            // Recording the collaborators' classes in Options lets equals and hashCode tell
            // searches apart by the kind of predicate and provider, not by the instance.
            config.options.adapterClass = adapter.getClass();
            config.options.helperClass = helper != null ? helper.getClass() : null;

            return config;
        }

        /**
         * The enabled setters overwrite any threshold set by setLevelTwo and the like, so the last
         * call wins: true gives -1, always open, and false gives Integer.MAX_VALUE.
         */
        public Builder setLevelTwoEnabled(final boolean enabled) {
            config.options.levelTwo = enabled ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public Builder setLevelThreeEnabled(final boolean enabled) {
            config.options.levelThree = enabled ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public Builder setLevelFiveEnabled(final boolean enabled) {
            config.options.levelFive = enabled ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public Builder setLevelFourEnabled(final boolean enabled) {
            config.options.levelFour = enabled ? -1 : Integer.MAX_VALUE;
            return this;
        }
    }
}
