package android.databinding;

/**
 * The mapper DataBindingUtil looks up, as the data binding compiler generates it: it hands each
 * layout to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalsavel.mangarock.android.app.DataBinderMapperImpl());
    }
}
