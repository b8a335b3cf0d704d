// What the data-binding compiler generates for the app module: the mapper that DataBindingUtil
// asks, holding the app's own mapper (which brings its library mappers).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zennorio.xianjian.mi.DataBinderMapperImpl());
    }
}
