/*
 * Lists six manga attributes, each tagged with the JSON name given in its JsonField annotation.
 */
package zalsavel;

public enum MangaField {
  @JsonField(value = "name") NAME,
  @JsonField(value = "author") AUTHOR,
  @JsonField(value = "read_date") READ_DATE,
  @JsonField(value = "last_modified") LAST_MODIFIED,
  @JsonField(value = "readDate") READ_DATE_LEGACY,
  @JsonField(value = "last_updated") LAST_UPDATED;
}
