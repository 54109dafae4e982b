/*
 * Places a promotion can be tied to, each bound to the lowercase JSON string given in its
 * SerializedName.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import com.google.gson.annotations.SerializedName;

public enum PromotionLocation {
    @SerializedName("foryou")
    FOR_YOU,
    @SerializedName("more")
    MORE,
    @SerializedName("favorites")
    FAVORITE,
    @SerializedName("recent")
    RECENT,
    @SerializedName("backup_restore")
    BACKUP_RESTORE,
    @SerializedName("import_export")
    IMPORT_EXPORT
}
