package app.compat;

import androidx.collection.ArraySet;
import androidx.core.app.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * The people lists of a notification before API 28: Persons as legacy uri strings, merged with the
 * plain people strings without duplicates.
 */
public final class NotificationLists {

    private NotificationLists() {
    }

    public static List<String> toPersonStrings(List<Person> persons) {
        if (persons == null) {
            return null;
        }
        ArrayList<String> strings = new ArrayList<>(persons.size());
        for (Person person : persons) {
            strings.add(person.resolveToLegacyUri());
        }
        return strings;
    }

    public static List<String> merge(List<String> first, List<String> second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        ArraySet<String> merged = new ArraySet<>(first.size() + second.size());
        merged.addAll(first);
        merged.addAll(second);
        return new ArrayList<>(merged);
    }
}
