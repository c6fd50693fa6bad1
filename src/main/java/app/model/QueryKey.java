/*
 * Value key of three nullable parts, compared field by field so it can be used in hash maps; two
 * keys match when each pair of parts is both null or equal.
 */
package app.model;

public final class QueryKey {
    public final k8.b_2 first, second;
    public final k8.c_2 third;

    public QueryKey(k8.b_2 first, k8.b_2 second, k8.c_2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof QueryKey
                && (first == null ? ((QueryKey)o).first == null : first.equals(((QueryKey)o).first))
                && (second == null ? ((QueryKey)o).second == null : second.equals(((QueryKey)o).second))
                && (third == null ? ((QueryKey)o).third == null : third.equals(((QueryKey)o).third));
    }

    @Override
    public final int hashCode() {
        // Null parts hash as 0, and XOR ignores order, so two keys with first and second swapped
        // share a hash while still comparing unequal.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode())
                ^ (third == null ? 0 : third.hashCode());
    }

    @Override
    public final String toString() {
        return "[ " + first + " , " + second + " : " + ((third == null) ? "null" : third.a) + " ]";
    }
}
