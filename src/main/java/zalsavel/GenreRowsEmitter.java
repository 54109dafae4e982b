package zalsavel;

import android.text.TextPaint;

import com.zalsavel.mangarock.android.common.lib.model.Genre;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Lays genre tags out in rows: each tag is its name's width (measured with the tag's paint) plus
 * the horizontal padding on both sides, and a row takes tags in order while they fit in maxWidth.
 * Emits the rows once.
 */
final class GenreRowsEmitter implements ObservableOnSubscribe<List<List<Genre>>> {
    private final List<? extends Genre> genres;
    private final TextPaint textPaint;
    private final int paddingVertical;
    private final int paddingHorizontal;
    private final int maxWidth;

    GenreRowsEmitter(List<? extends Genre> genres, TextPaint textPaint, int paddingVertical, int paddingHorizontal, int maxWidth) {
        this.genres = genres;
        this.textPaint = textPaint;
        this.paddingVertical = paddingVertical;
        this.paddingHorizontal = paddingHorizontal;
        this.maxWidth = maxWidth;
    }

    @Override
    public void subscribe(ObservableEmitter<List<List<Genre>>> emitter) {
        List<List<Genre>> rows = new ArrayList<>();
        List<Genre> row = new ArrayList<>();
        float rowWidth = 0f;
        for (Genre genre : genres) {
            String name = genre.getName() != null ? genre.getName() : "";
            float width = textPaint.measureText(name) + paddingHorizontal * 2;
            // A tag wider than a whole row still gets a row of its own.
            if (!row.isEmpty() && rowWidth + width > maxWidth) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0f;
            }
            row.add(genre);
            rowWidth += width;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        emitter.onNext(rows);
        emitter.onComplete();
    }
}
