/*
 * RxJava mapping function that turns an emitted List into items through the owner's buildItems,
 * then wraps them in a MangaGroupHolder inside a GroupResult.
 */
package zalsavel;

import io.reactivex.functions.Function;

import java.util.List;

final class ListMapper implements Function {
    private final DeleteChapterPresenter owner;
    
    public ListMapper(DeleteChapterPresenter loader) {
        owner = loader;
    }
    
    @Override
    public final Object apply(Object obj) {
        List t = owner.buildItems((List) obj);
        MangaGroupHolder variable = new MangaGroupHolder<List>(t);
        return new GroupResult(variable);
    }
}
