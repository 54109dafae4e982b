package zalsavel;

import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Lays the genre toggles out in lines no wider than maxLineWidth: each toggle takes its text
 * width plus its left and right padding and its left margin; a line holds at least one toggle.
 * Emits the lines (a list of lines of genres) and does not complete: the stream is sampled, and
 * ends with the dialog's lifecycle.
 */
public final class GenreLayoutCallable implements ObservableOnSubscribe<List<List<FilterGenre>>> {
    private final List<FilterGenre> genres;
    private final TextPaint paint;
    private final int paddingLeft;
    private final int marginLeft;
    private final int maxLineWidth;

    public GenreLayoutCallable(List<FilterGenre> genres, TextPaint paint, int paddingLeft, int marginLeft, int maxLineWidth) {
        this.genres = genres;
        this.paint = paint;
        this.paddingLeft = paddingLeft;
        this.marginLeft = marginLeft;
        this.maxLineWidth = maxLineWidth;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<List<FilterGenre>>> emitter) {
        List<List<FilterGenre>> lines = new ArrayList<>();
        List<FilterGenre> line = new ArrayList<>();
        int lineWidth = 0;
        for (FilterGenre genre : genres) {
            genre.width = (int) Math.ceil(paint.measureText(genre.toString())) + paddingLeft * 2 + marginLeft;
            if (!line.isEmpty() && lineWidth + genre.width > maxLineWidth) {
                lines.add(line);
                line = new ArrayList<>();
                lineWidth = 0;
            }
            line.add(genre);
            lineWidth += genre.width;
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        emitter.onNext(lines);
    }
}
