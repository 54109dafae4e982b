package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReadingBreakPlacementListToken extends TypeToken<List<ArticleRef>>{}
