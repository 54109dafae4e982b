package zalsavel;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.databinding.MergedDataBinderMapper;

/**
 * What a view's binding is made from: the app's default binding component and the mapper from
 * layouts (and their root tags) to bindings, as DataBindingUtil uses them.
 */
public final class DataBindings {
    private DataBindings() {
    }

    public static final BindingComponent defaultComponent = (BindingComponent) DataBindingUtil.getDefaultComponent();

    public static final DataBinderMapper mapper = createMapper();

    private static DataBinderMapper createMapper() {
        MergedDataBinderMapper merged = new MergedDataBinderMapper();
        merged.addMapper(new com.zalsavel.mangarock.android.app.DataBinderMapperImpl());
        return merged;
    }
}
