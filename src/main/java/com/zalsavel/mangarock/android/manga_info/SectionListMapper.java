/*
 * Builds the ordered block list for the info screen from the isNoRead flag that
 * FavoriteStateMapper emits, reading the manga through the parent LoadMangaMapper. A hidden HEADER
 * always comes first, and content-warning and broken-chapter blocks follow when their checks pass.
 * isNoRead decides the order of the hidden ALL_INFO and CHAPTER blocks. The source id then adds at
 * most one RELATED_CONTENT or SOURCE_PROMOTION block at the end.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.ArrayList;

import zalsavel.BlockType;
import zalsavel.ForceUsedDialogs;
import io.reactivex.functions.Function;
import zalsavel.MangaBlock;
import zalsavel.ReaderLauncher;


final class SectionListMapper<T, R> implements Function {
  final LoadMangaMapper mapper;

  SectionListMapper(LoadMangaMapper mapper) { super(); this.mapper = mapper; }

  @Override
  public final Object apply(Object o) {
    Boolean isNoRead = (Boolean) o;
    MangaInfoViewModel model = mapper.model;
    final ArrayList <MangaBlock> sections = new ArrayList<>();
    // Relies on currentManga being non-null; FavoriteStateMapper assigns it just before this
    // mapper runs.
    final String mangaOid = model.currentManga.getOid();

    MangaBlock.Builder header = new MangaBlock.Builder(mapper.mangaId, mangaOid, BlockType.HEADER);
    // Hidden blocks are what LoadStateCallable checks when it reports LOADING or ERROR.
    header.hidden = true;
    sections.add(header.build());
    if (ReaderLauncher.requiresWarning(model.currentManga)) {
      sections.add(new MangaBlock.Builder(mapper.mangaId, mangaOid, BlockType.CONTENT_WARNING).build());
    }
    MangaSource currentSource = model.currentManga.getSource();
    if (ForceUsedDialogs.isForceUsedSource(currentSource.getId())) {
      sections.add(new MangaBlock.Builder(mapper.mangaId, mangaOid, BlockType.BROKEN_CHAPTER).build());
    }

    // Example ignoring the optional blocks: isNoRead true gives HEADER, ALL_INFO, CHAPTER, while
    // false gives HEADER, CHAPTER, ALL_INFO.
    if (isNoRead) {
      MangaBlock.Builder allInfo = new MangaBlock.Builder(mapper.mangaId, mangaOid, BlockType.ALL_INFO);
      allInfo.hidden = true;
      sections.add(allInfo.build());
      MangaBlock.Builder chapter = new MangaBlock.Builder(mapper.mangaId, mangaOid, BlockType.CHAPTER);
      chapter.hidden = true;
      sections.add(chapter.build());
    } else {
      MangaBlock.Builder chapter = new MangaBlock.Builder(mapper.mangaId, mangaOid, BlockType.CHAPTER);
      chapter.hidden = true;
      sections.add(chapter.build());
      MangaBlock.Builder allInfo = new MangaBlock.Builder(mapper.mangaId, mangaOid, BlockType.ALL_INFO);
      allInfo.hidden = true;
      sections.add(allInfo.build());
    }
    currentSource = model.currentManga.getSource();
    // Source 71 gets the related-content block and never the promotion. Other sources get the
    // promotion only when getMrsSeriesMid is positive.
    if (currentSource.getId() == 71) {
      sections.add(new MangaBlock.Builder(mapper.mangaId, mangaOid, BlockType.RELATED_CONTENT).build());
    }
    currentSource = model.currentManga.getSource();
    if (currentSource.getId() != 71) {
      Manga manga = model.currentManga;
      int mrsMid = manga.getMrsSeriesMid();
      if (mrsMid > 0) {
        sections.add(new MangaBlock.Builder(mapper.mangaId, mangaOid, BlockType.SOURCE_PROMOTION).build());
      }
    }
    return sections;
  }
}
