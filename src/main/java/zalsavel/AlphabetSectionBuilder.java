/*
 * Counts cursor rows into 27 buckets, '#' then A to Z, by the first character of one string
 * column, and turns each non-empty bucket into a DownloadTarget holding its count and letter. One
 * cursor position moves forward across all letters and is never reset, so the rows must already be
 * in bucket order.
 */
package zalsavel;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for building alphabetical section headers (A-Z grouping).
 */
public final class AlphabetSectionBuilder {
    /**
     * Returns null, not an empty list, when the cursor is null or has no rows.
     */
    public static List<DownloadTarget> buildSectionIndex(Cursor cursor, String columnName) {
        List<DownloadTarget> sections = null;

        if (cursor != null && cursor.getCount() != 0) {
            sections = new ArrayList<>();
            int[] counts = new int[27]; // # + A-Z
            int columnIndex = cursor.getColumnIndex(columnName);
            int totalCount = cursor.getCount();
            char[] letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            int cursorPos = 0;

            for (char letter : letters) {
                // cursorPos carries over between letters, and the row that breaks the loop is read
                // again for the next letter. Example: rows '#1', 'apple', 'Avocado', 'bean' give #
                // = 1, A = 2, B = 1, and the later letters find no rows left.
                for (; cursorPos < totalCount; cursorPos++) {
                    cursor.moveToPosition(cursorPos);
                    String value = cursor.getString(columnIndex);
                    String firstChar;

                    if (TextUtils.isEmpty(value)) {
                        firstChar = "#";
                    } else {
                        firstChar = value.substring(0, 1).toUpperCase();
                    }

                    // A null or empty value, a digit, punctuation or a non-Latin first character
                    // all go to '#'.
                    if (!"#ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstChar)) {
                        firstChar = "#";
                    }

                    // On the 'Z' pass every remaining row is counted under Z, whatever its first
                    // letter.
                    if (firstChar.charAt(0) == letter || letter == 'Z') {
                        counts["#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter)]++;
                    } else {
                        break;
                    }
                }
            }

            for (int i = 0; i < counts.length; i++) {
                if (counts[i] > 0) {
                    String sectionName = i > 0 ? "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) + "" : "#";
                    String displayText = i > 0 ? "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) + "" : "#";
                    sections.add(new DownloadTarget(counts[i], sectionName, displayText));
                }
            }
        }

        return sections;
    }
}
