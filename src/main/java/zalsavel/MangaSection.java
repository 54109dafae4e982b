/*
 * Names the sections of a manga record. Each constant's label equals its @JsonName value, and
 * toString returns that label.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum MangaSection {
	@JsonName(value = "basic_info") BASIC_INFO("basic_info"),
	@JsonName(value = "summary") SUMMARY("summary"),
	@JsonName(value = "chapters") CHAPTERS("chapters"),
	@JsonName(value = "author") AUTHOR("author"),
	@JsonName(value = "artworks") ARTWORKS("artworks"),
	@JsonName(value = "sub_genres") SUB_GENRES("sub_genres"),
	@JsonName(value = "character") CHARACTERS("character"),
	@JsonName(value = "publisher") PUBLISHER("publisher"),
	@JsonName(value = "scanlator") SCANLATOR("scanlator"),
	@JsonName(value = "other_fact") OTHER_FACT("other_fact"),
	@JsonName(value = "related_series") RELATED_SERIES("related_series"),
	@JsonName(value = "same_author") SAME_AUTHOR("same_author"),
	@JsonName(value = "social_stats") SOCIAL_STATS("social_stats"),
	@JsonName(value = "feature_collections") FEATURE_COLLECTION("feature_collections");

	private String label;

	MangaSection(String label) {
		this.label = label;
	}

	/**
	 * Returns the label, not the constant name, so CHARACTERS prints as "character" in
	 * concatenation or logs.
	 */
	@Override
	public final String toString() {
		return label;
	}

	/**
	 * Copies the arguments into a new ArrayList, so the caller may add or remove entries, which
	 * the fixed-size Arrays.asList view would refuse. No arguments yields an empty list, and
	 * duplicates are kept.
	 */
	public static List<MangaSection> listOf(MangaSection... sections) {
		List<MangaSection> result = new ArrayList<>();
		result.addAll(Arrays.asList(sections));
		return result;
	}
}
