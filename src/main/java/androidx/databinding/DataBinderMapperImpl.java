package androidx.databinding;

/**
 * The mapper that {@link DataBindingUtil} loads: it hands every layout on to the app's mapper,
 * {@link com.ixrivik.android.DataBinderMapperImpl}.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixrivik.android.DataBinderMapperImpl());
  }
}
