package androidx.databinding;

/**
 * What the databinding compiler generates: the mapper DataBindingUtil loads, joining the app's
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new flc.ast.DataBinderMapperImpl());
    }
}
