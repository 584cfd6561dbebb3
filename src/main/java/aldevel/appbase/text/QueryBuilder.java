/*
 * Builds immutable joiners that turn map entries into one string of key/value pairs. A
 * QueryBuilder holds only the entry separator and the rule for turning a part into text.
 * useForNull returns a copy that replaces null parts with fixed text, and withKeyValueSeparator
 * pairs the builder with a MapJoiner that does the appending.
 */
package aldevel.appbase.text;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Joins values with a separator; {@link MapJoiner} joins map entries as key/value pairs.
 */
public class QueryBuilder {
    private final String separator;

    private QueryBuilder(String separator) {
        this.separator = Assertions.checkNotNull(separator);
    }

    private QueryBuilder(QueryBuilder builder) {
        this.separator = builder.separator;
    }

    public static QueryBuilder of(String separator) {
        return new QueryBuilder(separator);
    }

    /**
     * The returned subclass copies the separator and hands non-null parts to this builder's
     * conversion; calling useForNull on it again throws.
     */
    public QueryBuilder useForNull(final String nullText) {
        Assertions.checkNotNull(nullText);
        return new QueryBuilder(this) {

            @Override
            CharSequence toCharSequence(Object part) {
                return part == null ? nullText : QueryBuilder.this.toCharSequence(part);
            }

            @Override
            public QueryBuilder useForNull(String nullText) {
                throw new UnsupportedOperationException("already specified useForNull");
            }
        };
    }

    public MapJoiner withKeyValueSeparator(String keyValueSeparator) {
        return new MapJoiner(this, keyValueSeparator);
    }

    /**
     * Without useForNull, a null part goes to Assertions.checkNotNull. CharSequences are appended
     * as they are, and other objects through toString.
     */
    CharSequence toCharSequence(Object part) {
        Assertions.checkNotNull(part);
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }

    /**
     * Joins map entries as key, key/value separator, value; entries are separated by the
     * separator of the owning {@link QueryBuilder}.
     */
    public static final class MapJoiner {
        private final QueryBuilder queryBuilder;
        private final String keyValueSeparator;

        private MapJoiner(QueryBuilder queryBuilder, String keyValueSeparator) {
            this.queryBuilder = queryBuilder;
            this.keyValueSeparator = Assertions.checkNotNull(keyValueSeparator);
        }


        public String join(Map<?, ?> map) {
            return join(map.entrySet());
        }


        /**
         * The first entry is written bare and each later one is preceded by the separator. So
         * of("&") with "=" over a=1, b=2 gives a=1&b=2, and an empty iterator appends nothing.
         */
        public <A extends Appendable> A appendTo(A appendable, Iterator<? extends Map.Entry<?, ?>> parts) throws IOException {
            Assertions.checkNotNull(appendable);
            if (parts.hasNext()) {
                Map.Entry<?, ?> entry = parts.next();
                appendable.append(queryBuilder.toCharSequence(entry.getKey()));
                appendable.append(keyValueSeparator);
                appendable.append(queryBuilder.toCharSequence(entry.getValue()));
                while (parts.hasNext()) {
                    appendable.append(queryBuilder.separator);
                    Map.Entry<?, ?> entry2 = parts.next();
                    appendable.append(queryBuilder.toCharSequence(entry2.getKey()));
                    appendable.append(keyValueSeparator);
                    appendable.append(queryBuilder.toCharSequence(entry2.getValue()));
                }
            }
            return appendable;
        }

        /**
         * StringBuilder.append never throws IOException, so the checked exception from the general
         * overload is turned into an AssertionError.
         */
        public StringBuilder appendTo(StringBuilder builder, Iterator<? extends Map.Entry<?, ?>> entries) {
            try {
                appendTo((Appendable) builder, entries);
            } catch (IOException impossible) {
                throw new AssertionError(impossible);
            }
            return builder;
        }

        public String join(Iterable<? extends Map.Entry<?,?>> entries ) {
            return join(entries.iterator());
        }

        /**
         * Entries appear in the iterator's order; for join(Map) that is the map's own iteration
         * order.
         */
        public String join(Iterator<? extends Map.Entry<?,?>> entries ) {
            return appendTo(new StringBuilder(), entries).toString();
        }

        /**
         * Nulls in both keys and values then become nullText, and the new joiner keeps the same
         * two separators.
         */
        public MapJoiner useForNull(String nullText){
            return new MapJoiner(queryBuilder.useForNull(nullText), keyValueSeparator);
        }
    }
}
