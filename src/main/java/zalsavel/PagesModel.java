/*
 * Model wrapping a non-null list of CreditPage entries; the list is stored as given, not copied.
 */
package zalsavel;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PagesModel extends Model {
    public PagesModel(ArrayList<CreditPage> pages) {
        Intrinsics.checkParameterIsNotNull(pages, "pages");
        
        this.pages = pages;
    }

    public final ArrayList<CreditPage> pages;

}
