/*
 * Collapses a list of authors into one entry per oid, keeping first-seen order. Later duplicates
 * are folded into the first entry with that oid by joining their roles through the author_role_and
 * string resource. Entries from the input are edited in place.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;

import java.util.ArrayList;
import java.util.List;

public final class AuthorMerger {

    // Merges authors sharing an oid into one entry with combined roles
    public static List<Author> mergeAuthors(List<Author> authors) {
        List uniqueAuthors = new ArrayList();
        boolean found;
        // The first author is read without a check, so an empty list throws
        // IndexOutOfBoundsException.
        uniqueAuthors.add(authors.get(0));
        Context appContext = Injector.instance.appInjector.getContext();
        for (int i = 1; i < authors.size(); i++) {
            Author newAuthor = (Author) authors.get(i);
            found = false;
            for (int j = 0; j < uniqueAuthors.size(); j++) {
                Author oldAuthor = (Author) uniqueAuthors.get(j);
                if (oldAuthor.getOid().equals(newAuthor.getOid())) {
                    // contains is a substring test on the role text. For roles "Story" then "Art",
                    // the kept entry's role becomes author_role_and formatted with ("Story",
                    // "Art"). A repeat of "Story" leaves it as it is.
                    if (!oldAuthor.getRole().contains(newAuthor.getRole())) {
                        oldAuthor.setRole(appContext.getString(R.string.author_role_and, new Object[]{oldAuthor.getRole(), newAuthor.getRole()}));
                        found = true;
                        break;
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                uniqueAuthors.add(newAuthor);
            }
        }
        return uniqueAuthors;
    }
}
